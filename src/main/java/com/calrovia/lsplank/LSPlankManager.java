/*
 * Detects whether someone is in front of the front camera from the mean brightness of its preview
 * frames. startMeasure opens the camera into an offscreen texture with one reusable NV21 buffer.
 * The preview callback throttles frames, takes a baseline from frames 2 to 5, then reports each
 * later frame as inside or outside a 10% band around it. stopMeasure, which startMeasure also
 * calls first, releases the camera and resets the baseline counters.
 */
package com.calrovia.lsplank;

import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.view.Surface;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 通过前置摄像头画面的灰度均值检测平板支撑时是否有人
 */
public class LSPlankManager implements LSPlankManagerImpl {

    private Camera camera = null;

    /**
     * Offscreen preview target, so frames reach the callback without any visible view.
     */
    SurfaceTexture surfaceTexture = new SurfaceTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
    private int plankState = -2; // -2 没人 　 -1 有人

    private LSPlankListener listener;
    private byte[] frameBuffer;

    private long lastFrameTime;
    private int frameCount = 0;
    private int greySum = 0;

    private int lowerBound;

    private int upperBound;

    private float tolerance = 0.1f; //误差范围 ，10%

    private Matrix rotationMatrix;

    private LSPlankManager() {
    }

    /**
     * Enum initialization creates the single manager once, and does so thread-safely.
     */
    private enum Singleton {

        INSTANCE;

        private LSPlankManager instance = new LSPlankManager();

        public LSPlankManager getInstance() {
            return instance;
        }
    }

    public static LSPlankManager getInstance() {
        return Singleton.INSTANCE.getInstance();
    }

    @Override
    public boolean startMeasure(int screenOrientation, LSPlankListener listener) {

        stopMeasure();
        this.listener = listener;

        int index = -1;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        for (int camIdx = 0; camIdx < cameraCount; ++camIdx) {
            Camera.getCameraInfo(camIdx, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    index = camIdx;
                    // Orientation is set here because it needs the camera open; a
                    // RuntimeException, such as from a busy camera, makes startMeasure return
                    // false.
                    camera = Camera.open(index);
                    setCameraDisplayOrientation(screenOrientation, cameraInfo);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        if (camera == null) {
            return false;
        }

        Camera.Parameters parameters = camera.getParameters();

        parameters.setPreviewFormat(ImageFormat.NV21);
        // Small frames suffice for a brightness average and keep each pass over a frame cheap.
        Camera.Size preferPreviewSize = pickPreviewSize(320, 240, parameters);
        if (preferPreviewSize != null) {
            parameters.setPreviewSize(preferPreviewSize.width, preferPreviewSize.height);
        }
        // NV21 is 12 bits per pixel, a full luma plane followed by half as many chroma bytes:
        // 320x240 gives 76800 + 38400 = 115200 bytes. GreyAnalyzer reads only the luma part.
        frameBuffer = new byte[parameters.getPreviewSize().width * parameters.getPreviewSize().height * 3 / 2];// 一帧图像所占空间 //宽*高*3/2 原理

        camera.setParameters(parameters);

        try {
            camera.setPreviewTexture(surfaceTexture);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        // The camera fills only queued buffers, so this single buffer must be re-added after every
        // frame.
        camera.setPreviewCallbackWithBuffer(previewCallback);
        camera.addCallbackBuffer(frameBuffer);
        camera.startPreview();
        return true;
    }

    /**
     * Returns the first supported size that fits within width by height; if none fits, the last
     * size in the list; null only for an empty list.
     */
    private Camera.Size pickPreviewSize(int width, int height, Camera.Parameters parameters) {
        Camera.Size result = null;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            result = size;
            if (size.width <= width && size.height <= height) {
                break;
            }
        }
        return result;
    }

    @Override
    public void stopMeasure() {

        listener = null;
        frameCount = 0;
        greySum = 0;

        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallbackWithBuffer(null);
            camera.release();
            camera = null;
        }
    }

    private Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {

        private final AtomicBoolean busy = new AtomicBoolean(false);

        @Override
        public void onPreviewFrame(byte[] frameData, Camera camera) {

            // Re-queued before any early return, or a dropped frame would stall the preview.
            LSPlankManager.this.camera.addCallbackBuffer(frameBuffer); // 将这个缓存添加到回调缓冲队列中
            // At most one frame per 200 ms is analysed.
            if (frameData == null || frameData.length <= 0 || (System.currentTimeMillis() - lastFrameTime) <= 200) {
                return;
            }

            lastFrameTime = System.currentTimeMillis();

            frameCount++;
            // raw
            Camera.Size size = camera.getParameters().getPreviewSize(); // 获取预览大小
            @SuppressWarnings("ConstantConditions") final int w = size.width; // 宽度
            final int h = size.height;

            // Skips the frame while a previous one is still being analysed.
            if (!busy.compareAndSet(false, true)) {
                return;
            }

            final int greyValue = GreyAnalyzer.averageGrey(frameData, w, h);
            DebugLog.log("greyValue:" + greyValue + "  avgGrey:" + averageGrey);

            // Frame 1 is skipped; frames 2 to 5 are summed and divided by 4. Greys of 100, 104, 96
            // and 100 give a baseline of 100 and a band of 90 to 110.
            if (frameCount > 1 && frameCount <= 5) { // 第2~5帧累计灰度，第5帧算出基准

                greySum += greyValue;
                if (frameCount == 5) {
                    averageGrey = greySum / (frameCount - 1);

                    lowerBound = (int) (averageGrey * (1 - tolerance));
                    upperBound = (int) (averageGrey * (1 + tolerance));

                }
            } else if (frameCount > 5) {
                // Inside the band is state -1, outside it is -2; the listener gets the state on
                // every analysed frame, not only when it changes.
                if (greyValue <= upperBound && greyValue >= lowerBound) {
                    plankState = -1; // 有人

                } else {
                    plankState = -2; // 没人
                }
                if (null != listener) {

                    listener.onPlankStateChange(plankState);
                }
            }

            busy.set(false);
        }
    };

    /**
     * Baseline computed at frame 5 from frames 2 to 5.
     */
    private int averageGrey;

    /**
     * 用户摄像头处理的核心方法 ； 保证相机Preview预览的时候展示“正向效果”
     * 通过相机类Camera的setDisplayOrientation()方法来设置相机显示方向，相机显示方向是通过设置相机的旋转角度来实现的；
     * <p>
     * 计算后置摄像头旋转角度的方法为：rotateDegree = (info.orientation - rotateDegreeRelevantToNatural + 360)%360；
     * <p>
     * 前置摄像头旋转角度的计算方法为：
     * （360 - (info.orientation + rotateDegreeRelevantToNatural) % 360 ）%  360
     *
     * @param rotateDegreeRelevantToNatural 屏幕方向，Surface.ROTATION_0 ~ Surface.ROTATION_270
     * @param info                          系统相机信息类：CameraInfo
     */
    public void setCameraDisplayOrientation(int rotateDegreeRelevantToNatural, Camera.CameraInfo info) {
        // Unknown rotation values fall back to 0 degrees.
        int rotateDegreeRelevantToAndroidDisplayImpl;
        switch (rotateDegreeRelevantToNatural) {
            case Surface.ROTATION_0:
                rotateDegreeRelevantToAndroidDisplayImpl = 0;
                break;
            case Surface.ROTATION_90:
                rotateDegreeRelevantToAndroidDisplayImpl = 90;
                break;
            case Surface.ROTATION_180:
                rotateDegreeRelevantToAndroidDisplayImpl = 180;
                break;
            case Surface.ROTATION_270:
                rotateDegreeRelevantToAndroidDisplayImpl = 270;
                break;
            default:
                rotateDegreeRelevantToAndroidDisplayImpl = 0;
                break;
        }
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front images are mirrored, so the two angles add and are negated: orientation 270
            // with ROTATION_0 gives (360 - 270) % 360 = 90.
            result = (360 - (info.orientation + rotateDegreeRelevantToAndroidDisplayImpl) % 360) % 360;
        } else {
            result = (info.orientation - rotateDegreeRelevantToAndroidDisplayImpl + 360) % 360;
        }

        // 图像旋转矩阵取显示方向的反向
        int mRotationDegree = result;
        rotationMatrix = new Matrix();

        // Inverse of the display rotation: 90 and 270 swap, while 0 and 180 map to themselves.
        switch (mRotationDegree) {
            case 90:
                rotationMatrix.postRotate(270.0F);
                break;
            case 270:
                rotationMatrix.postRotate(90.0F);
                break;
            default:
                rotationMatrix.postRotate(mRotationDegree);
        }
        camera.setDisplayOrientation(result);
    }
}
