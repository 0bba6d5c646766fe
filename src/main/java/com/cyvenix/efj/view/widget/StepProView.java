/*
 * Draws a circular progress gauge: a 270-degree gradient ring with 55 tick marks inside it, where
 * ticks up to the current progress are opaque and the rest faint. updateProgress stores a
 * percentage and invalidates, and onDraw reads it on the next frame. All geometry is fixed in dp
 * around a 138dp square centred at 69dp.
 */
package com.cyvenix.efj.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

public class StepProView extends View {

    public StepProView(Context context) {
        this(context,null);
    }

    public StepProView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public StepProView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private Paint mPaint ;

    private void initView() {
        mPaint = new Paint();
        mPaint.setColor(Color.RED);//进度条的颜色
        mPaint.setAntiAlias(true);  //设置抗锯齿，更加平滑
        mPaint.setAlpha(255);//100%透明度
    }

    /**
     * A percentage from 0 to 100; values above 100 light every tick.
     */
    private float mProgress = 0f ;

    public void updateProgress(float progress) {
        // Negative values are ignored and the previous progress is kept.
        if (progress >= 0) {
            mProgress = progress ;
            invalidate();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        float offest = dp2px(3f);
        float cx = dp2px(69f);
        int[] colors = new int[3];
        colors[0] = Color.parseColor("#12BFFF");
        colors[1] = Color.parseColor("#7E64FF");
        colors[2] = Color.parseColor("#12BFFF");
        SweepGradient sweepGradient = new SweepGradient(cx, cx,colors,new float[]{0f,0.8f,1f});
        canvas.save();
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setShader(sweepGradient);
        mPaint.setColor(Color.parseColor("#12BFFF"));
        mPaint.setAlpha(255);//100%透明度
        float width = dp2px(6f);
        mPaint.setStrokeWidth(width);
        mPaint.setStyle(Paint.Style.STROKE);
        // Turning 135 degrees makes the 270-degree arc run clockwise from lower left to lower
        // right, leaving the gap at the bottom; the ticks start from this same angle.
        canvas.rotate(135,cx,cx);
        canvas.drawArc(new RectF(offest,offest,dp2px(138f)-offest,dp2px(138f)-offest),0f,270f,false,mPaint);
        // Clears the shader so the ticks use the flat colour.
        mPaint.setShader(null);

        mPaint.setColor(Color.parseColor("#884EFF"));
        mPaint.setStrokeWidth(dp2px(1.5f));
        mPaint.setStyle(Paint.Style.FILL);
        // Index of the last lit tick: progress 50 gives (int)(54*50/100) = 27, so ticks 0 to 27
        // are opaque.
        int angle = (int) (54*mProgress/100);
        // 55 ticks 5 degrees apart span 0 to 270 degrees, matching the arc; indices 0, 27 and 54
        // (start, middle, end) are drawn longer.
        for (int i = 0;i<55;i++) {
            // At zero no tick is lit, not even tick 0, which i<=angle would otherwise light.
            if (mProgress == 0) {
                mPaint.setAlpha(51);
            } else {
                if (i<=angle) {
                    mPaint.setAlpha(255);
                }else {
                    mPaint.setAlpha(51);
                }
            }
            if (i % 27 == 0) {
                canvas.drawLine(dp2px(118f),dp2px(69f),dp2px(127f),dp2px(69f),mPaint);
            } else {
                canvas.drawLine(dp2px(121f),dp2px(69f),dp2px(127f),dp2px(69f),mPaint);
            }
            canvas.rotate(5,cx,cx);
        }

        // Undoes the 135-degree turn and the 55 tick rotations.
        canvas.restore();
    }

    private float dp2px(float dp) {
        return getResources().getDisplayMetrics().density * dp ;
    }
}
