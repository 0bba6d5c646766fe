/*
 * Draws a locally generated four-character captcha and checks typed answers against it. createCode
 * picks the characters and fixes every random drawing value in arrays: each character's color,
 * vertical offset and rotation, plus the noise lines and points. onDraw only reads those arrays,
 * so redraws look identical until refresh regenerates them and invalidates. Noise coordinates are
 * kept as fractions from 0 to 1 and scaled by the content size at draw time.
 */
package com.cyvenix.efj.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * 本地图形验证码：随机生成字符并绘制（带干扰线和干扰点），点击调用 refresh() 换一张
 */
public class VerificationCode extends View {

    /**
     * 可用字符，去掉了容易混淆的 0/O/o、1/I/l
     */
    private static final char[] CHARS = "23456789abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int CODE_LENGTH = 4;
    private static final int LINE_COUNT = 4;
    private static final int POINT_COUNT = 60;

    private final Random mRandom = new Random();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private String mCode;
    /**
     * 每个字符的颜色、偏移、旋转，生成验证码时确定，重绘时不变
     */
    private int[] mColors = new int[CODE_LENGTH];
    private float[] mOffsetY = new float[CODE_LENGTH];
    private float[] mRotate = new float[CODE_LENGTH];
    private float[][] mLines = new float[LINE_COUNT][4];
    private int[] mLineColors = new int[LINE_COUNT];
    private float[][] mPoints = new float[POINT_COUNT][2];

    public VerificationCode(Context context) {
        this(context, null);
    }

    public VerificationCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setFakeBoldText(true);
        mLinePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // Called in the constructor so that mCode is never null when a check runs.
        createCode();
    }

    /**
     * 换一个验证码
     */
    public void refresh() {
        createCode();
        invalidate();
    }

    /**
     * 输入的验证码是否正确（区分大小写）
     */
    public boolean isEquals(String code) {
        // The input is trimmed, so " aB3x " matches the code "aB3x"; a null input returns false.
        return code != null && mCode.equals(code.trim());
    }

    /**
     * 输入的验证码是否正确（不区分大小写）
     */
    public boolean isEqualsIgnoreCase(String code) {
        return code != null && mCode.equalsIgnoreCase(code.trim());
    }

    private void createCode() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            sb.append(CHARS[mRandom.nextInt(CHARS.length)]);
            // Each channel is min + nextInt(max - min), so characters use 40–149 per channel,
            // darker than the 100–219 noise lines.
            mColors[i] = randomColor(40, 150);
            mOffsetY[i] = mRandom.nextFloat() * 2 - 1;// -1 ~ 1，绘制时乘以可用高度
            mRotate[i] = mRandom.nextInt(41) - 20;// -20° ~ 20°
        }
        mCode = sb.toString();
        for (int i = 0; i < LINE_COUNT; i++) {
            for (int j = 0; j < 4; j++) {
                // Fractions of the width and height, so the lines stay inside the view whatever
                // size it is measured to.
                mLines[i][j] = mRandom.nextFloat();
            }
            mLineColors[i] = randomColor(100, 220);
        }
        for (int i = 0; i < POINT_COUNT; i++) {
            mPoints[i][0] = mRandom.nextFloat();
            mPoints[i][1] = mRandom.nextFloat();
        }
    }

    private int randomColor(int min, int max) {
        int r = min + mRandom.nextInt(max - min);
        int g = min + mRandom.nextInt(max - min);
        int b = min + mRandom.nextInt(max - min);
        return Color.rgb(r, g, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the 90×36 dp default unless the parent gives an exact size or a
        // smaller limit; at density 2 the default is 180×72 px.
        int w = resolveSize((int) (90 * density), widthMeasureSpec);
        int h = resolveSize((int) (36 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing works inside the padding; the translate below makes (0,0) the content's top-left
        // corner.
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        // The light grey fill is drawn only without a background drawable, so a custom background
        // is not covered.
        if (getBackground() == null) {
            canvas.drawColor(Color.rgb(238, 238, 238));
        }

        // 字符
        float cellW = (float) w / CODE_LENGTH;
        // Text size is the smaller of 70% of the height and 110% of a cell's width. For example,
        // w=180 and h=72 give cellW 45 and min(50.4, 49.5) = 49.5.
        mTextPaint.setTextSize(Math.min(h * 0.7f, cellW * 1.1f));
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // ascent is negative, so subtracting half of ascent+descent centers the glyph box.
        // maxOffset is the free space above and below the glyph box, never negative, and mOffsetY
        // scales it.
        float baseLine = h / 2f - (fm.ascent + fm.descent) / 2f;
        float maxOffset = Math.max(0, (h - (fm.descent - fm.ascent)) / 2f);
        for (int i = 0; i < CODE_LENGTH; i++) {
            String c = String.valueOf(mCode.charAt(i));
            mTextPaint.setColor(mColors[i]);
            float cw = mTextPaint.measureText(c);
            float x = cellW * i + (cellW - cw) / 2f;
            float y = baseLine + mOffsetY[i] * maxOffset;
            canvas.save();
            // Each character rotates about its own horizontal center at mid-height. The canvas is
            // restored right after, so the rotations do not add up.
            canvas.rotate(mRotate[i], x + cw / 2f, h / 2f);
            canvas.drawText(c, x, y, mTextPaint);
            canvas.restore();
        }

        // 干扰线
        for (int i = 0; i < LINE_COUNT; i++) {
            mLinePaint.setColor(mLineColors[i]);
            canvas.drawLine(mLines[i][0] * w, mLines[i][1] * h, mLines[i][2] * w, mLines[i][3] * h, mLinePaint);
        }
        // 干扰点
        for (int i = 0; i < POINT_COUNT; i++) {
            // The points reuse the four line colors in turn.
            mLinePaint.setColor(mLineColors[i % LINE_COUNT]);
            canvas.drawPoint(mPoints[i][0] * w, mPoints[i][1] * h, mLinePaint);
        }
        canvas.restore();
    }
}
