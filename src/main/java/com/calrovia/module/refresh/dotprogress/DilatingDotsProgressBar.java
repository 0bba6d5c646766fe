/*
 * Draws three dots in a row; while the infinite animator runs, each dot swells and shrinks in turn
 * during every 1.2 s cycle. showNow makes the view visible and starts the animator, creating it on
 * first use. hideNow cancels it, resets progress so all dots draw at base size, and hides the
 * view. The view measures itself to fit the dots at maximum radius, so a swollen dot is never
 * clipped.
 */
package com.calrovia.module.refresh.dotprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.calrovia.module.refresh.util.DensityUtil;

/**
 * 三个依次放大缩小的圆点，表示正在刷新。默认隐藏，showNow() 显示并开始动画，hideNow() 停止并隐藏。
 */
public class DilatingDotsProgressBar extends View {

    private static final int NUM_DOTS = 3;
    private static final long CYCLE_DURATION = 1200;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Resting radius; a dot peaks at 1.6 times this, so 3 dp grows to 4.8 dp.
     */
    private final float mDotRadius;
    private final float mDotMaxRadius;
    private final float mDotSpacing;
    private float mProgress;
    private ValueAnimator mAnimator;

    public DilatingDotsProgressBar(Context context) {
        this(context, null);
    }

    public DilatingDotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDotRadius = DensityUtil.dp2px(3);
        mDotMaxRadius = mDotRadius * 1.6f;
        mDotSpacing = DensityUtil.dp2px(6);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xff666666);
        setVisibility(GONE);
    }

    public void setDotColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    public void showNow() {
        setVisibility(VISIBLE);
        // The animator is built once and reused; it is started only when not already running, so
        // repeated showNow calls do not restart the cycle.
        if (mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(0f, 1f);
            mAnimator.setDuration(CYCLE_DURATION);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mProgress = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        if (!mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    public void hideNow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mProgress = 0;
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops invalidation of a detached view; a later showNow starts it
        // again because isStarted is then false.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width fits three maximum-size dots and two gaps: with a 3 dp radius and 6 dp spacing
        // that is 3 * 9.6 + 2 * 6 = 40.8 dp, rounded up, plus padding.
        int width = (int) Math.ceil(NUM_DOTS * mDotMaxRadius * 2 + (NUM_DOTS - 1) * mDotSpacing)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(mDotMaxRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float contentWidth = NUM_DOTS * mDotMaxRadius * 2 + (NUM_DOTS - 1) * mDotSpacing;
        // The row is centred within the view's full width.
        float left = (getWidth() - contentWidth) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < NUM_DOTS; i++) {
            // 每个点在一个周期里依次鼓起一次
            float phase = mProgress * NUM_DOTS - i;
            float scale = phase >= 0 && phase <= 1 ? (float) Math.sin(Math.PI * phase) : 0f;
            float radius = mDotRadius + (mDotMaxRadius - mDotRadius) * scale;
            // Centres are one maximum diameter plus one gap apart, so swollen neighbours never
            // overlap.
            float cx = left + mDotMaxRadius + i * (mDotMaxRadius * 2 + mDotSpacing);
            canvas.drawCircle(cx, cy, radius, mPaint);
        }
    }
}
