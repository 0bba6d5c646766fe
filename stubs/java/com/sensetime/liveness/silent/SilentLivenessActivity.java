/*
 * Stand-in for com.sensetime.liveness.silent.SilentLivenessActivity of SenseTime's silent-liveness sample, which can't
 * be had. The screen InsureActivity starts for a result (request code 102): it previews the front camera, initialises
 * SilentLivenessApi with the licence and model files under files/assets (copied from the app's assets when they are
 * there, as InsureActivity.initLivenessCheck does), feeds preview frames to it once initialised, and ends with a
 * result: RESULT_OK with the face image left in SimpleImageStore under "result_image_key" (plus its signature) on
 * success, otherwise a non-OK code with "result_info". With the SilentLivenessApi stand-in (no engine, no licence)
 * init always fails, so the screen ends with that failure's code.
 */
package com.sensetime.liveness.silent;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.cyvenix.efj.R;
import com.sensetime.liveness.silent.util.SimpleImageStore;
import com.sensetime.sample.common.idcard.quality.ui.camera.SenseCamera;
import com.sensetime.sample.common.idcard.quality.ui.camera.SenseCameraPreview;
import com.sensetime.senseid.sdk.liveness.silent.CloudInfo;
import com.sensetime.senseid.sdk.liveness.silent.FaceOcclusion;
import com.sensetime.senseid.sdk.liveness.silent.LivenessResult;
import com.sensetime.senseid.sdk.liveness.silent.OnAdvancedLivenessListener;
import com.sensetime.senseid.sdk.liveness.silent.SilentLivenessApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 静默活体检测页面
 */
public class SilentLivenessActivity extends Activity implements Camera.PreviewCallback,
        SenseCameraPreview.StartListener {

    private static final String RESULT_INFO = "result_info";
    private static final String RESULT_IMAGE_KEY = "result_image_key";
    private static final String RESULT_IMAGE_SIGN_KEY = "result_image_sign_key";

    /**
     * 结果图像在 {@link SimpleImageStore} 中的键
     */
    private static final String STORE_KEY_RESULT_IMAGE = "silent_liveness_result_image";

    // 结果码，与证件扫描示例 ActivityUtils 的编号一致
    private static final int RESULT_CODE_NO_PERMISSIONS = 2;
    private static final int RESULT_CODE_CAMERA_ERROR = 3;
    public static final int RESULT_CODE_LICENSE_FILE_NOT_FOUND = 4;
    private static final int RESULT_CODE_MODEL_FILE_NOT_FOUND = 11;
    private static final int RESULT_CODE_DETECT_FAIL = 15;
    private static final int RESULT_CODE_INVALID_ARGUMENTS = 21;
    private static final int RESULT_CODE_CAPABILITY_NOT_SUPPORTED = 22;

    private static final String LICENSE_FILE_NAME = "SenseID_Liveness_Silent.lic";
    private static final String DETECTION_MODEL_FILE_NAME = "M_Detect_Hunter_SmallFace.model";
    private static final String ALIGNMENT_MODEL_FILE_NAME = "M_Align_occlusion.model";
    private static final String QUALITY_MODEL_FILE_NAME = "M_Face_Quality.model";
    private static final String LIVENESS_MODEL_FILE_NAME = "M_Liveness_Cnn_half.model";

    private static final int PREVIEW_WIDTH = 640;
    private static final int PREVIEW_HEIGHT = 480;

    private SenseCamera mCamera;
    private SenseCameraPreview mCameraPreview;
    private boolean mStartInputData = false;

    private final OnAdvancedLivenessListener mListener = new OnAdvancedLivenessListener() {
        @Override
        public void onInitialized() {
            mStartInputData = true;
        }

        @Override
        public void onSuccess(LivenessResult livenessResult, CloudInfo cloudInfo) {
            mStartInputData = false;
            Intent data = new Intent();
            byte[] image = livenessResult == null ? null : livenessResult.getImage();
            if (image != null && image.length > 0) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
                SimpleImageStore.getInstance().put(STORE_KEY_RESULT_IMAGE, bitmap);
                data.putExtra(RESULT_IMAGE_KEY, STORE_KEY_RESULT_IMAGE);
                data.putExtra(RESULT_IMAGE_SIGN_KEY, livenessResult.getSignature());
            }
            setResult(RESULT_OK, data);
            finish();
        }

        @Override
        public void onOnlineCheckBegin() {
            mStartInputData = false;
        }

        @Override
        public void onFailure(LivenessResult livenessResult, CloudInfo cloudInfo) {
            mStartInputData = false;
            int code = RESULT_CODE_DETECT_FAIL;
            String info = "DETECT_FAIL";
            if (livenessResult != null && livenessResult.getResultCode() != null) {
                info = livenessResult.getResultCode().name() + ":" + livenessResult.getMessage();
                switch (livenessResult.getResultCode()) {
                    case STID_E_LICENSE_FILE_NOT_FOUND:
                        code = RESULT_CODE_LICENSE_FILE_NOT_FOUND;
                        break;
                    case STID_E_MODEL_FILE_NOT_FOUND:
                        code = RESULT_CODE_MODEL_FILE_NOT_FOUND;
                        break;
                    case STID_E_INVALID_ARGUMENTS:
                        code = RESULT_CODE_INVALID_ARGUMENTS;
                        break;
                    case STID_E_CAPABILITY_NOT_SUPPORTED:
                        code = RESULT_CODE_CAPABILITY_NOT_SUPPORTED;
                        break;
                    default:
                        break;
                }
            }
            finishWithResult(code, info);
        }

        @Override
        public void onFaceStatusChanged(int status, FaceOcclusion faceOcclusion, int x, int y) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            finishWithResult(RESULT_CODE_NO_PERMISSIONS, "NO_PERMISSIONS");
            return;
        }
        setContentView(R.layout.activity_silent_liveness);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult(RESULT_CANCELED, "CANCELED");
            }
        });
        mCameraPreview = (SenseCameraPreview) findViewById(R.id.camera_preview);
        mCameraPreview.setStartListener(this);
        mCamera = new SenseCamera.Builder(this)
                .setFacing(Camera.CameraInfo.CAMERA_FACING_FRONT)
                .setRequestedPreviewSize(PREVIEW_WIDTH, PREVIEW_HEIGHT)
                .build();

        File dir = new File(getFilesDir(), "assets");
        SilentLivenessApi.init(this, prepareFile(dir, LICENSE_FILE_NAME),
                prepareFile(dir, DETECTION_MODEL_FILE_NAME),
                prepareFile(dir, ALIGNMENT_MODEL_FILE_NAME),
                prepareFile(dir, QUALITY_MODEL_FILE_NAME),
                prepareFile(dir, LIVENESS_MODEL_FILE_NAME),
                mListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCameraPreview == null || isFinishing()) {
            return;
        }
        try {
            mCameraPreview.start(mCamera);
            mCamera.setOnPreviewFrameCallback(this);
        } catch (IOException e) {
            onFail();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mStartInputData = false;
        if (mCameraPreview != null) {
            mCameraPreview.stop();
            mCameraPreview.release();
        }
        if (!isFinishing()) {
            finishWithResult(RESULT_CANCELED, "CANCELED");
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult(RESULT_CANCELED, "CANCELED");
    }

    /**
     * 相机无法打开
     */
    @Override
    public void onFail() {
        finishWithResult(RESULT_CODE_CAMERA_ERROR, "CAMERA_ERROR");
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!mStartInputData) {
            return;
        }
        SilentLivenessApi.inputData(data, mCamera.getPreviewSize(), mCamera.getRotationDegrees());
    }

    private void finishWithResult(int resultCode, String info) {
        if (isFinishing()) {
            return;
        }
        Intent data = new Intent();
        data.putExtra(RESULT_INFO, info);
        setResult(resultCode, data);
        finish();
    }

    /**
     * 返回 dir 下该文件的路径；应用 assets 中有同名文件时先复制过去
     */
    private String prepareFile(File dir, String fileName) {
        File target = new File(dir, fileName);
        InputStream in;
        try {
            in = getAssets().open(fileName);
        } catch (IOException e) {
            return target.getAbsolutePath();
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            closeQuietly(in);
            return target.getAbsolutePath();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(target);
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        return target.getAbsolutePath();
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
