/*
 * Image view that clips its drawing to a rounded rectangle, or to a centered circle once the
 * radius reaches half the shorter side. The radius defaults to 10dp converted to px.
 * setBorderRadius redraws only when the value actually changes, and a radius of 0 or less draws
 * the image unclipped.
 */
package com.cyvenix.efj.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片：按 setBorderRadius 设置的半径（px）裁剪四个角，0 为直角；
 * 半径不小于宽高较小值的一半时画成圆形
 */
public class RoundImageView extends ImageView {

    /**
     * 圆角半径，单位px，默认10dp
     */
    private int mBorderRadius;

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Adding 0.5f rounds to the nearest px; for example, density 2.75 gives 27.5 + 0.5 = 28.
        mBorderRadius = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 设置圆角半径（px）
     */
    public void setBorderRadius(int borderRadius) {
        if (mBorderRadius != borderRadius) {
            mBorderRadius = borderRadius;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0 || mBorderRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        mClipPath.reset();
        float half = Math.min(w, h) / 2f;
        // For a 100×60 view, half is 30. Radius 28 keeps the rounded rectangle, while radius 40
        // becomes a circle of radius 30 centered at (50,30), which crops the sides.
        if (mBorderRadius >= half) {
            // 圆形
            mClipPath.addCircle(w / 2f, h / 2f, half, Path.Direction.CW);
        } else {
            mRect.set(0, 0, w, h);
            mClipPath.addRoundRect(mRect, mBorderRadius, mBorderRadius, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
