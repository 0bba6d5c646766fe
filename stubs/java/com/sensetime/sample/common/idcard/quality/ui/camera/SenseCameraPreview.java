/*
 * Stand-in for com.sensetime.sample.common.idcard.quality.ui.camera.SenseCameraPreview of SenseTime's card-scanning
 * sample, which can't be had: only the members the sample screens use. A FrameLayout holding a SurfaceView: once the
 * surface exists it starts the SenseCamera's preview into it (reporting failures to the StartListener), lays the
 * surface out to cover the view at the preview's aspect ratio, and maps rectangles of the view (the overlay's mask)
 * into preview-frame coordinates.
 */
package com.sensetime.sample.common.idcard.quality.ui.camera;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * 相机预览控件
 */
public class SenseCameraPreview extends FrameLayout {

    /**
     * 相机启动失败回调
     */
    public interface StartListener {
        void onFail();
    }

    private final SurfaceView mSurfaceView;
    private boolean mStartRequested;
    private boolean mSurfaceAvailable;
    private SenseCamera mCamera;
    private StartListener mStartListener;

    public SenseCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mSurfaceAvailable = true;
                startIfReady();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mSurfaceAvailable = false;
            }
        });
        addView(mSurfaceView);
    }

    public void setStartListener(StartListener listener) {
        mStartListener = listener;
    }

    /**
     * 开始预览：预览表面已就绪时立即打开相机，否则在表面创建后打开。失败时回调 {@link StartListener#onFail()}
     *
     * @throws IOException 保留给调用方的异常约定；打开失败统一经 StartListener 通知
     */
    public void start(SenseCamera camera) throws IOException {
        if (camera == null) {
            stop();
        }
        mCamera = camera;
        if (mCamera != null) {
            mStartRequested = true;
            startIfReady();
        }
    }

    /**
     * 停止预览（相机被关闭，可再次 start）
     */
    public void stop() {
        mStartRequested = false;
        if (mCamera != null) {
            mCamera.stop();
        }
    }

    /**
     * 关闭相机并释放
     */
    public void release() {
        mStartRequested = false;
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    private void startIfReady() {
        if (!mStartRequested || !mSurfaceAvailable || mCamera == null) {
            return;
        }
        mStartRequested = false;
        try {
            mCamera.start(mSurfaceView.getHolder());
            requestLayout();
        } catch (IOException e) {
            if (mStartListener != null) {
                mStartListener.onFail();
            }
        }
    }

    /**
     * 把本控件中的矩形换算到正向（已按 {@link SenseCamera#getRotationDegrees()} 旋转）的预览图像中
     */
    public Rect convertViewRectToPicture(Rect viewRect) {
        if (viewRect == null) {
            return null;
        }
        int[] upright = uprightPreviewSize();
        if (upright == null || getWidth() == 0 || getHeight() == 0) {
            return new Rect(viewRect);
        }
        int pictureWidth = upright[0];
        int pictureHeight = upright[1];
        float scale = Math.max((float) getWidth() / pictureWidth, (float) getHeight() / pictureHeight);
        float offsetX = (getWidth() - pictureWidth * scale) / 2f;
        float offsetY = (getHeight() - pictureHeight * scale) / 2f;
        Rect rect = new Rect(
                Math.round((viewRect.left - offsetX) / scale),
                Math.round((viewRect.top - offsetY) / scale),
                Math.round((viewRect.right - offsetX) / scale),
                Math.round((viewRect.bottom - offsetY) / scale));
        if (!rect.intersect(0, 0, pictureWidth, pictureHeight)) {
            rect.setEmpty();
        }
        return rect;
    }

    /**
     * 把本控件中的矩形换算到相机原始预览帧（传感器方向，未旋转）中
     */
    public Rect convertViewRectToCameraPreview(Rect viewRect) {
        Rect picture = convertViewRectToPicture(viewRect);
        Size size = mCamera == null ? null : mCamera.getPreviewSize();
        if (picture == null || size == null) {
            return picture;
        }
        int width = size.getWidth();
        int height = size.getHeight();
        // 正向图像中的点 (x', y') 由原始帧中的点 (x, y) 顺时针旋转而来，这里做逆变换
        switch (mCamera.getRotationDegrees()) {
            case 90:
                return new Rect(picture.top, height - picture.right, picture.bottom, height - picture.left);
            case 180:
                return new Rect(width - picture.right, height - picture.bottom, width - picture.left, height - picture.top);
            case 270:
                return new Rect(width - picture.bottom, picture.left, width - picture.top, picture.right);
            default:
                return picture;
        }
    }

    /**
     * @return 正向预览图像的 {宽, 高}，未开始预览时为 null
     */
    private int[] uprightPreviewSize() {
        Size size = mCamera == null ? null : mCamera.getPreviewSize();
        if (size == null) {
            return null;
        }
        int rotation = mCamera.getRotationDegrees();
        if (rotation == 90 || rotation == 270) {
            return new int[]{size.getHeight(), size.getWidth()};
        }
        return new int[]{size.getWidth(), size.getHeight()};
    }

    /**
     * 预览表面按预览比例铺满本控件（居中裁切）
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int viewWidth = right - left;
        int viewHeight = bottom - top;
        int childWidth = viewWidth;
        int childHeight = viewHeight;
        int[] upright = uprightPreviewSize();
        if (upright != null && viewWidth > 0 && viewHeight > 0) {
            float scale = Math.max((float) viewWidth / upright[0], (float) viewHeight / upright[1]);
            childWidth = Math.round(upright[0] * scale);
            childHeight = Math.round(upright[1] * scale);
        }
        int childLeft = (viewWidth - childWidth) / 2;
        int childTop = (viewHeight - childHeight) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
        }
    }
}
