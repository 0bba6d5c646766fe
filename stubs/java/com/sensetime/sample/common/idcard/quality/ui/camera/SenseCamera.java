/*
 * Stand-in for com.sensetime.sample.common.idcard.quality.ui.camera.SenseCamera of SenseTime's card-scanning sample,
 * which can't be had: only the members the sample screens use. A camera on android.hardware.Camera: opens the camera
 * facing the requested way, picks the supported preview size nearest the requested one, previews into a SurfaceHolder
 * and hands each NV21 preview frame to the callback set with setOnPreviewFrameCallback.
 */
package com.sensetime.sample.common.idcard.quality.ui.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * 相机：打开、预览、回调预览帧
 */
public class SenseCamera {

    private final Context mContext;
    private final int mFacing;
    private final int mRequestedPreviewWidth;
    private final int mRequestedPreviewHeight;

    private final Object mCameraLock = new Object();
    private Camera mCamera;
    private Size mPreviewSize;
    private int mRotationDegrees;
    private volatile Camera.PreviewCallback mPreviewFrameCallback;

    private SenseCamera(Builder builder) {
        mContext = builder.mContext;
        mFacing = builder.mFacing;
        mRequestedPreviewWidth = builder.mRequestedPreviewWidth;
        mRequestedPreviewHeight = builder.mRequestedPreviewHeight;
    }

    /**
     * 设置预览帧回调，可在开始预览之后设置
     */
    public void setOnPreviewFrameCallback(Camera.PreviewCallback callback) {
        mPreviewFrameCallback = callback;
    }

    /**
     * @return 实际预览尺寸（相机传感器方向），未开始预览时为 null
     */
    public Size getPreviewSize() {
        return mPreviewSize;
    }

    /**
     * @return 预览帧顺时针旋转多少度后为正向
     */
    public int getRotationDegrees() {
        return mRotationDegrees;
    }

    /**
     * 打开相机并开始预览到 holder
     *
     * @throws IOException 没有所需相机、相机无法打开或无法预览到 holder
     */
    void start(SurfaceHolder holder) throws IOException {
        synchronized (mCameraLock) {
            if (mCamera != null) {
                return;
            }
            int cameraId = findCameraId(mFacing);
            if (cameraId < 0) {
                throw new IOException("no camera facing " + mFacing);
            }
            Camera camera;
            try {
                camera = Camera.open(cameraId);
            } catch (RuntimeException e) {
                throw new IOException("can't open camera " + cameraId, e);
            }
            if (camera == null) {
                throw new IOException("can't open camera " + cameraId);
            }
            try {
                Camera.Parameters parameters = camera.getParameters();
                Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
                if (size != null) {
                    parameters.setPreviewSize(size.width, size.height);
                }
                parameters.setPreviewFormat(ImageFormat.NV21);
                List<String> focusModes = parameters.getSupportedFocusModes();
                if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                }
                camera.setParameters(parameters);
                Camera.Size actual = camera.getParameters().getPreviewSize();
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, info);
                int displayDegrees = getDisplayDegrees();
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    mRotationDegrees = (info.orientation + displayDegrees) % 360;
                    // 前置相机预览是镜像的
                    camera.setDisplayOrientation((360 - mRotationDegrees) % 360);
                } else {
                    mRotationDegrees = (info.orientation - displayDegrees + 360) % 360;
                    camera.setDisplayOrientation(mRotationDegrees);
                }
                camera.setPreviewDisplay(holder);
                camera.setPreviewCallback(new Camera.PreviewCallback() {
                    @Override
                    public void onPreviewFrame(byte[] data, Camera camera) {
                        Camera.PreviewCallback callback = mPreviewFrameCallback;
                        if (callback != null) {
                            callback.onPreviewFrame(data, camera);
                        }
                    }
                });
                camera.startPreview();
                mPreviewSize = actual == null ? null : new Size(actual.width, actual.height);
                mCamera = camera;
            } catch (IOException | RuntimeException e) {
                camera.release();
                throw e instanceof IOException ? (IOException) e : new IOException(e);
            }
        }
    }

    /**
     * 停止预览并关闭相机
     */
    void stop() {
        synchronized (mCameraLock) {
            if (mCamera == null) {
                return;
            }
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            try {
                mCamera.setPreviewDisplay(null);
            } catch (IOException ignored) {
            }
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 关闭相机并去掉预览帧回调
     */
    void release() {
        stop();
        mPreviewFrameCallback = null;
    }

    private static int findCameraId(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 选面积与比例都最接近所请求尺寸的预览尺寸
     */
    private Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = null;
        double bestDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double diff = Math.abs(size.width - mRequestedPreviewWidth) + Math.abs(size.height - mRequestedPreviewHeight);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = size;
            }
        }
        return best;
    }

    private int getDisplayDegrees() {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager == null ? Surface.ROTATION_0 : windowManager.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            case Surface.ROTATION_0:
            default:
                return 0;
        }
    }

    /**
     * 构造 {@link SenseCamera}
     */
    public static class Builder {
        private final Context mContext;
        private int mFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        private int mRequestedPreviewWidth = 1280;
        private int mRequestedPreviewHeight = 960;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("No context supplied.");
            }
            mContext = context;
        }

        /**
         * @param facing {@link Camera.CameraInfo#CAMERA_FACING_BACK} 或 {@link Camera.CameraInfo#CAMERA_FACING_FRONT}
         */
        public Builder setFacing(int facing) {
            mFacing = facing;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            if (width <= 0 || height <= 0) {
                throw new IllegalArgumentException("Invalid preview size: " + width + "x" + height);
            }
            mRequestedPreviewWidth = width;
            mRequestedPreviewHeight = height;
            return this;
        }

        public SenseCamera build() {
            return new SenseCamera(this);
        }
    }
}
