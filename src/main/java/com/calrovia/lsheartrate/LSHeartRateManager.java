/*
 * Measures pulse with the camera. startMeasure opens the first back-facing camera (or camera 0)
 * with the torch on and sends each NV21 preview frame to previewCallback. The callback averages
 * the red channel with redAverage and stores that value with a monotonic timestamp in a 512-slot
 * ring buffer. computeBpm smooths the last 8 s of samples, counts upward crossings of their mean
 * and turns the spacing of those crossings into beats per minute, which reaches the listener at
 * most about once per second. A frame whose red average drops below 150 empties the buffer, so
 * measuring starts over. startMeasure, stopMeasure and the preview callback all touch the camera,
 * buffer and listener fields under the instance monitor.
 */
package com.calrovia.lsheartrate;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.util.List;

/**
 * 摄像头测心率：手指盖住后置摄像头和闪光灯，
 * 取每帧预览图（NV21）的平均红色亮度，亮度随脉搏起伏，统计一段时间内的波峰数换算成每分钟心跳。
 */
public class LSHeartRateManager {

    /**
     * 摄像头打开失败
     */
    public static final int ERROR_CAMERA = -1;

    private static final String TAG = "LSHeartRate";
    /**
     * 统计窗口（毫秒）
     */
    private static final long WINDOW_MS = 8000;
    /**
     * 开始出结果前至少采样的时长（毫秒）
     */
    private static final long MIN_SAMPLE_MS = 5000;
    /**
     * 平均红色低于该值认为手指没有盖住摄像头
     */
    private static final int MIN_RED_AVG = 150;
    /**
     * Ring capacity. computeBpm only reads samples within WINDOW_MS of the newest one, so older
     * samples are ignored even before the ring overwrites them.
     */
    private static final int MAX_SAMPLES = 512;

    /**
     * Current camera, or null when not measuring. The preview callback compares against it to drop
     * frames from a camera that has already been released.
     */
    private Camera camera;
    private SurfaceTexture surfaceTexture;
    /**
     * One reusable NV21 buffer, sized from the preview size the driver actually applied. It must
     * be handed back with addCallbackBuffer after every frame, or no further frames arrive.
     */
    private byte[] frameBuffer;
    private LSHeartRateListener listener;

    // 环形缓冲：时间戳与平均红色值
    private final long[] times = new long[MAX_SAMPLES];
    private final double[] values = new double[MAX_SAMPLES];
    /**
     * head is the next slot to write. count is the number of valid slots, at most MAX_SAMPLES.
     */
    private int head;
    private int count;
    /**
     * Time of the last reported rate. It is 0 after a reset, so the one-second throttle never
     * delays the first computation.
     */
    private long lastReportTime;

    private LSHeartRateManager() {
    }

    /**
     * The enum holder creates the single instance lazily and thread-safely when getInstance first
     * touches it.
     */
    private enum Singleton {
        INSTANCE;

        private final LSHeartRateManager instance = new LSHeartRateManager();

        public LSHeartRateManager getInstance() {
            return instance;
        }
    }

    public static LSHeartRateManager getInstance() {
        return Singleton.INSTANCE.getInstance();
    }

    /**
     * 开始测量
     *
     * @return 摄像头是否成功开启；失败时同时回调 onHeartRateChange({@link #ERROR_CAMERA})
     */
    public synchronized boolean startMeasure(LSHeartRateListener listener) {
        // Releases any earlier session first, so a second start reopens the camera rather than
        // opening it twice.
        stopMeasure();
        this.listener = listener;
        resetSamples();
        try {
            // Camera.open() returns null when there is no back-facing camera, so camera id 0 is
            // tried next. If that gives nothing either, the following calls throw and the catch
            // reports ERROR_CAMERA.
            camera = Camera.open();
            if (camera == null) {
                camera = Camera.open(0);
            }
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewFormat(ImageFormat.NV21);
            // Only the average colour matters, so the smallest preview size keeps the per-pixel
            // loop in redAverage cheap.
            Camera.Size size = pickSmallestPreviewSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            List<String> flashModes = parameters.getSupportedFlashModes();
            // The torch lights the finger from behind. Devices without a torch still measure, just
            // without the light.
            if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            }
            camera.setParameters(parameters);
            // Reads back the size the driver really applied, because the buffer size and the frame
            // length check depend on it. NV21 needs width*height luma bytes plus half as many
            // chroma bytes, e.g. 176x144 gives 25344 + 12672 = 38016 bytes.
            Camera.Size previewSize = camera.getParameters().getPreviewSize();
            frameBuffer = new byte[previewSize.width * previewSize.height * 3 / 2];
            // The preview needs an output target even though frames are only read in the callback,
            // so an off-screen SurfaceTexture is used.
            surfaceTexture = new SurfaceTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
            camera.setPreviewTexture(surfaceTexture);
            camera.setPreviewCallbackWithBuffer(previewCallback);
            camera.addCallbackBuffer(frameBuffer);
            camera.startPreview();
            return true;
        } catch (RuntimeException | IOException e) {
            Log.e(TAG, "open camera failed", e);
            // Undoes the partial setup and clears the field. The error then goes to the listener
            // parameter, which shadows the field.
            releaseCamera();
            this.listener = null;
            if (listener != null) {
                listener.onHeartRateChange(ERROR_CAMERA);
            }
            return false;
        }
    }

    /**
     * Leaves the manager idle, with no listener, no camera and an empty ring. It can be called
     * when nothing is running, because releaseCamera checks for null and the reset only zeroes
     * counters.
     */
    public synchronized void stopMeasure() {
        listener = null;
        releaseCamera();
        resetSamples();
    }

    /**
     * Stopping the preview and turning off the torch may throw. That is only logged, and release
     * and nulling still run so the camera is not kept open.
     */
    private void releaseCamera() {
        if (camera != null) {
            try {
                camera.setPreviewCallbackWithBuffer(null);
                camera.stopPreview();
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
            } catch (RuntimeException e) {
                Log.w(TAG, "stop camera", e);
            }
            camera.release();
            camera = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    /**
     * Returns the size with the fewest pixels and keeps the earlier one on ties. A null or empty
     * list gives null, and the caller then keeps the default size.
     */
    private static Camera.Size pickSmallestPreviewSize(List<Camera.Size> sizes) {
        Camera.Size result = null;
        if (sizes == null) return null;
        for (Camera.Size size : sizes) {
            if (result == null || size.width * size.height < result.width * result.height) {
                result = size;
            }
        }
        return result;
    }

    /**
     * Sample bookkeeping happens under the manager's monitor. The listener is called only after
     * the lock is released, so listener code never runs while holding it.
     */
    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera cam) {
            int bpm = -1;
            LSHeartRateListener current;
            synchronized (LSHeartRateManager.this) {
                // Returning here skips addCallbackBuffer, because the frame belongs to a camera
                // that was released or replaced in the meantime.
                if (camera == null || cam != camera) return;
                Camera.Size size = cam.getParameters().getPreviewSize();
                // A missing or short buffer is skipped, but the buffer is still handed back below.
                if (data != null && data.length >= size.width * size.height * 3 / 2) {
                    double red = redAverage(data, size.width, size.height);
                    // 帧间隔用开机以来的单调时钟，不受系统时间调整影响
                    long now = SystemClock.elapsedRealtime();
                    if (red < MIN_RED_AVG) {
                        // 手指没有盖住，重新采样
                        resetSamples();
                    } else {
                        addSample(now, red);
                        // A rate is computed at most once per second after a report. A failed
                        // computation leaves lastReportTime unchanged, so the next frame tries
                        // again.
                        if (now - lastReportTime >= 1000) {
                            bpm = computeBpm();
                            if (bpm > 0) {
                                lastReportTime = now;
                            }
                        }
                    }
                }
                // Returns the single buffer to the camera. Without this the next preview frame
                // never arrives.
                cam.addCallbackBuffer(frameBuffer);
                current = listener;
            }
            // computeBpm returns -1 when there is no usable result, so only positive rates reach
            // the listener and no error code is sent from here.
            if (bpm > 0 && current != null) {
                current.onHeartRateChange(bpm);
            }
        }
    };

    /**
     * NV21 帧的平均红色分量（0~255）
     */
    static double redAverage(byte[] yuv, int width, int height) {
        // NV21 layout: width*height Y bytes, then rows of interleaved V,U pairs. Each chroma row
        // serves two pixel rows, and each pair serves two pixels.
        final int frameSize = width * height;
        long sum = 0;
        for (int j = 0, yp = 0; j < height; j++) {
            // Chroma row for pixel row j, so pixel rows 0 and 1 both read chroma row 0.
            int uvp = frameSize + (j >> 1) * width;
            int v = 0;
            for (int i = 0; i < width; i++, yp++) {
                int y = (0xff & yuv[yp]) - 16;
                if (y < 0) y = 0;
                // On even columns the code reads V, the first byte of the pair, and skips U, which
                // the red channel does not use. Odd columns reuse the same V.
                if ((i & 1) == 0) {
                    v = (0xff & yuv[uvp++]) - 128;
                    uvp++;
                }
                int y1192 = 1192 * y;
                int r = y1192 + 1634 * v;
                // Clamping r to 262143 keeps r >> 10 within 0..255. For example, Y 235 with V 128
                // gives y 219 and v 0, so r is 261048 and the pixel adds 254.
                if (r < 0) r = 0;
                else if (r > 262143) r = 262143;
                sum += r >> 10;
            }
        }
        // The sum is a long, and dividing it by the pixel count gives the mean red value.
        return (double) sum / frameSize;
    }

    /**
     * Only the indices are cleared. Old array contents are never read, because reads stay within
     * count.
     */
    private void resetSamples() {
        head = 0;
        count = 0;
        lastReportTime = 0;
    }

    private void addSample(long time, double value) {
        times[head] = time;
        values[head] = value;
        // Once the ring is full, head wraps onto the oldest sample and overwrites it while count
        // stays at MAX_SAMPLES.
        head = (head + 1) % MAX_SAMPLES;
        if (count < MAX_SAMPLES) count++;
    }

    /**
     * 统计窗口内平滑后的亮度曲线向上穿过均值的次数（即波峰数），换算为每分钟心跳
     */
    int computeBpm() {
        if (count < 3) return -1;
        // Index of the oldest stored sample. For example, head 5 with count 512 gives 5, and head
        // 5 with count 3 gives 2.
        int start = (head - count + MAX_SAMPLES) % MAX_SAMPLES;
        long newest = times[(head - 1 + MAX_SAMPLES) % MAX_SAMPLES];
        // 只用窗口内的样本
        int first = start;
        int n = count;
        // Skips samples more than WINDOW_MS older than the newest one, leaving n samples that
        // start at first.
        while (n > 0 && newest - times[first] > WINDOW_MS) {
            first = (first + 1) % MAX_SAMPLES;
            n--;
        }
        // The window must also span at least MIN_SAMPLE_MS, so no rate is produced during the
        // first five seconds after a reset.
        if (n < 3 || newest - times[first] < MIN_SAMPLE_MS) return -1;

        double[] smooth = new double[n];
        for (int k = 0; k < n; k++) {
            // 3 点滑动平均去掉噪声
            double sum = 0;
            int c = 0;
            for (int d = -1; d <= 1; d++) {
                int idx = k + d;
                // Samples at either end average only two values, so c is 2 there and 3 elsewhere.
                if (idx < 0 || idx >= n) continue;
                sum += values[(first + idx) % MAX_SAMPLES];
                c++;
            }
            smooth[k] = sum / c;
        }
        double mean = 0;
        for (double s : smooth) mean += s;
        mean /= n;

        int beats = 0;
        long firstBeat = -1;
        long lastBeat = -1;
        // A beat is a move from at-or-below the mean to above it in the smoothed curve.
        boolean above = smooth[0] > mean;
        for (int k = 1; k < n; k++) {
            boolean nowAbove = smooth[k] > mean;
            if (nowAbove && !above) {
                long t = times[(first + k) % MAX_SAMPLES];
                // 两次心跳间隔不少于 300ms（200 次/分）
                if (lastBeat < 0 || t - lastBeat >= 300) {
                    // firstBeat is the first accepted crossing. Rejected crossings leave lastBeat
                    // alone, so the minimum gap is measured from the last accepted beat.
                    if (firstBeat < 0) firstBeat = t;
                    lastBeat = t;
                    beats++;
                }
            }
            above = nowAbove;
        }
        if (beats < 2 || lastBeat <= firstBeat) return -1;
        // The rate comes from the intervals between counted beats. For example, 8 beats with the
        // first at 1000 ms and the last at 6000 ms give 7 * 60000 / 5000 = 84.
        int bpm = (int) Math.round((beats - 1) * 60000.0 / (lastBeat - firstBeat));
        // Rates outside 40..200 count as noise and give no result.
        if (bpm < 40 || bpm > 200) return -1;
        return bpm;
    }
}
