/*
 * Stand-in for com.sensetime.sample.common.idcard.quality.CardOverlayView of SenseTime's card-scanning sample, which
 * can't be had: only the member the sample screens use. Dims the camera preview outside a centred window of a card's
 * proportions (ISO/IEC 7810 ID-1, 85.6 mm x 54 mm: the id card and bank cards alike), frames the window's corners,
 * and reports the window's bounds in its own coordinates.
 */
package com.sensetime.sample.common.idcard.quality;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 取景框遮罩
 */
public class CardOverlayView extends View {

    /**
     * 卡片宽高比 85.6 : 54
     */
    private static final float CARD_ASPECT_RATIO = 85.6f / 54f;

    /**
     * 取景框占较短边的比例
     */
    private static final float MASK_WIDTH_RATIO = 0.85f;

    private final Rect mMaskBounds = new Rect();
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mMaskPath = new Path();
    private final float mCornerLength;

    public CardOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mMaskPaint.setColor(Color.argb(0x99, 0, 0, 0));
        mMaskPaint.setStyle(Paint.Style.FILL);
        mCornerPaint.setColor(Color.WHITE);
        mCornerPaint.setStyle(Paint.Style.STROKE);
        mCornerPaint.setStrokeWidth(3 * density);
        mCornerLength = 20 * density;
    }

    /**
     * @return 取景框在本控件中的区域
     */
    public Rect getMaskBounds() {
        return new Rect(mMaskBounds);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int maskWidth;
        int maskHeight;
        if (w <= h) {
            // 竖屏：卡片横放
            maskWidth = Math.round(w * MASK_WIDTH_RATIO);
            maskHeight = Math.round(maskWidth / CARD_ASPECT_RATIO);
        } else {
            maskHeight = Math.round(h * MASK_WIDTH_RATIO);
            maskWidth = Math.round(maskHeight * CARD_ASPECT_RATIO);
        }
        int left = (w - maskWidth) / 2;
        int top = (h - maskHeight) / 2;
        mMaskBounds.set(left, top, left + maskWidth, top + maskHeight);
        mMaskPath.reset();
        mMaskPath.setFillType(Path.FillType.EVEN_ODD);
        mMaskPath.addRect(0, 0, w, h, Path.Direction.CW);
        mMaskPath.addRect(mMaskBounds.left, mMaskBounds.top, mMaskBounds.right, mMaskBounds.bottom, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMaskBounds.isEmpty()) {
            return;
        }
        canvas.drawPath(mMaskPath, mMaskPaint);
        Rect r = mMaskBounds;
        float l = mCornerLength;
        canvas.drawLine(r.left, r.top, r.left + l, r.top, mCornerPaint);
        canvas.drawLine(r.left, r.top, r.left, r.top + l, mCornerPaint);
        canvas.drawLine(r.right, r.top, r.right - l, r.top, mCornerPaint);
        canvas.drawLine(r.right, r.top, r.right, r.top + l, mCornerPaint);
        canvas.drawLine(r.left, r.bottom, r.left + l, r.bottom, mCornerPaint);
        canvas.drawLine(r.left, r.bottom, r.left, r.bottom - l, mCornerPaint);
        canvas.drawLine(r.right, r.bottom, r.right - l, r.bottom, mCornerPaint);
        canvas.drawLine(r.right, r.bottom, r.right, r.bottom - l, mCornerPaint);
    }
}
