/*
 * Image view that clips its drawing to a rectangle whose four corners each get their own x and y
 * radius from the eight-value rids array. setRids stores a copy and requests a redraw. onDraw then
 * builds the rounded path for the current size and clips the canvas before the image is drawn.
 */
package com.cyvenix.efj.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可分别设置四个角圆角的图片（如只有上面两个角是圆角）
 */
public class HalfRoundImageView extends ImageView {

    /**
     * 8个值：左上、右上、右下、左下 各自的 x、y 半径（px）
     */
    private float[] rids = new float[8];

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();

    public HalfRoundImageView(Context context) {
        super(context);
    }

    public HalfRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置四个角的圆角半径
     *
     * @param rids 长度为8：左上x,左上y,右上x,右上y,右下x,右下y,左下x,左下y
     */
    public void setRids(float[] rids) {
        // Copies into a fresh eight-slot array, so a shorter or null input leaves the missing
        // corners at radius 0, which makes them square.
        float[] r = new float[8];
        if (rids != null) {
            System.arraycopy(rids, 0, r, 0, Math.min(8, rids.length));
        }
        this.rids = r;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            super.onDraw(canvas);
            return;
        }
        mClipPath.reset();
        mRect.set(0, 0, w, h);
        // The radii overload of addRoundRect reads eight values, which setRids always provides.
        mClipPath.addRoundRect(mRect, rids, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
