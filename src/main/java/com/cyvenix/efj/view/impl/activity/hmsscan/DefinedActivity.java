/*
 * Keeps the back camera open only while both the page is in the foreground and the preview surface
 * exists. mSurfaceReady tracks the surface: surfaceCreated opens the camera, onResume opens it
 * again after onPause released it, and surfaceDestroyed releases it. startPreview chooses focus
 * mode, preview size and rotation, then registers this activity for preview frames. Each frame
 * goes to onPreviewFrame, and a decoded text goes on to onScanResult. onScanResult ends the page
 * with RESULT_OK on the first code with text.
 */
package com.cyvenix.efj.view.impl.activity.hmsscan;

import android.content.Intent;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.cyvenix.efj.R;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.view.base.activity.BaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.hms.ml.scan.HmsScan;

import java.io.IOException;
import java.util.List;

/**
 * 扫码页（自定义扫码界面）：打开后置相机预览，识别到码后把结果放在 "scanResult"（HmsScan）里返回给调用页。
 * 华为 ScanKit 的识别器拿不到，预览帧由 ZXing 识别，识别结果交给 onScanResult。
 * 调用页需先取得相机权限。
 */
public class DefinedActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Extra key under which the caller reads the returned HmsScan from the result intent.
     */
    private static final String SCAN_RESULT = "scanResult";

    private SurfaceView mSurfaceView;
    private Camera mCamera;
    /**
     * True only between surfaceCreated and surfaceDestroyed; onResume checks it because a preview
     * cannot be attached to a surface that does not exist yet.
     */
    private boolean mSurfaceReady = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_defined_scan;
    }

    @Override
    protected boolean getTransparentState() {
        return true;
    }

    @Override
    protected void initView() {
        mSurfaceView = (SurfaceView) findViewById(R.id.sv_scan_preview);
        mSurfaceView.getHolder().addCallback(this);
        findViewById(R.id.iv_scan_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the surface is not ready yet, surfaceCreated opens the camera instead, so the camera
        // is opened in only one place either way.
        if (mSurfaceReady) {
            startPreview(mSurfaceView.getHolder());
        }
    }

    @Override
    protected void onPause() {
        // Releasing in onPause frees the camera while the page is hidden; since mCamera becomes
        // null, the next onResume or surfaceCreated can open it again.
        releaseCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The flag is cleared first so a later onResume does not attach a preview to a destroyed
        // surface.
        mSurfaceReady = false;
        releaseCamera();
    }

    /**
     * 识别结果：取第一个有内容的码返回给调用页
     */
    void onScanResult(HmsScan[] result) {
        if (result == null) {
            return;
        }
        // Null entries and entries with empty text are skipped; if none qualifies, the page stays
        // open and later frames keep being scanned.
        for (HmsScan scan : result) {
            if (scan != null && !TextUtils.isEmpty(scan.getOriginalValue())) {
                Intent intent = new Intent();
                intent.putExtra(SCAN_RESULT, scan);
                setResult(RESULT_OK, intent);
                // The return after finish makes sure only the first usable code is delivered, even
                // if the array holds more.
                finish();
                return;
            }
        }
    }

    /**
     * 预览帧（NV21，前 width*height 字节是亮度）用 ZXing 识别；这一帧没有码就等下一帧
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The size comes from the parameters startPreview set, so the luminance source matches the
        // frame; for a 1920x1080 preview the first 2,073,600 bytes are read as luminance.
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            // The crop covers the whole frame from (0, 0), and the final false means the image is
            // not mirrored; a new reader is built for every frame.
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    data, size.width, size.height, 0, 0, size.width, size.height, false))));
            // The text is wrapped in a one-element array so it goes through the same check in
            // onScanResult, which needs getOriginalValue to be non-empty.
            onScanResult(new HmsScan[]{new HmsScan(result.getText())});
        } catch (NotFoundException e) {
            // 没有识别到码
        }
    }

    private void startPreview(SurfaceHolder holder) {
        // Because of this guard, surfaceCreated and onResume can both call startPreview while only
        // the first call opens the camera.
        if (mCamera != null) {
            return;
        }
        // If no camera faces back, id 0 is used.
        int cameraId = findBackCamera();
        try {
            mCamera = Camera.open(cameraId);
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous-picture focus is set only when the camera lists it, because setParameters
            // fails on values the camera does not support.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            // This is null when the camera lists no sizes or none is at most 1920 wide; in that
            // case the camera's current preview size is kept.
            Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            mCamera.setParameters(parameters);
            mCamera.setDisplayOrientation(displayOrientation(cameraId));
            mCamera.setPreviewDisplay(holder);
            // From here on every preview frame goes to onPreviewFrame until releaseCamera removes
            // the callback.
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (RuntimeException | IOException e) {
            MyLogger.e("DefinedActivity", "打开相机失败：" + e.getMessage());
            releaseCamera();
            MyToast.show("打开相机失败，请检查相机权限");
            finish();
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The frame callback is removed before stopping so no frame arrives after release;
            // resetting the field lets startPreview open the camera again.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private int findBackCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Returns the first camera facing back.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 预览画面随屏幕方向旋转
     */
    private int displayOrientation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees;
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }
        // A front camera is mirrored, so the angles are added and then inverted; with sensor
        // orientation 270 and rotation 0 the result is (360 - 270) % 360 = 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // For a back camera, sensor orientation 90 gives 90 at screen rotation 0 and (90 - 90 +
        // 360) % 360 = 0 at rotation 90.
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * 选不超过 1920 宽的最大预览尺寸
     */
    private Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        if (sizes == null) {
            return null;
        }
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            // Sizes are compared by area among those at most 1920 wide. From 1280x720, 1920x1080
            // and 2560x1440, the last is skipped and 1920x1080 wins. Because the test is strict, a
            // tie keeps the size listed earlier.
            if (size.width <= 1920 && (best == null || size.width * size.height > best.width * best.height)) {
                best = size;
            }
        }
        return best;
    }
}
