/*
 * A modal loading dialog with a rounded, semi-transparent black background, a spinner and a text.
 * It is not cancelable by default, and touching outside never closes it. The setters store their
 * values and also push them to the views. Before onCreate the views are null, so only the values
 * are kept, and onCreate applies them after setting the layout. show refuses to open over an
 * Activity that is finishing.
 */
package com.lorrito.loadingdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvenix.efj.R;

/**
 * 加载中弹框：圆角半透明黑底，转圈 + 提示文字。
 * 默认拦截返回键（setInterceptBack(false) 后返回键可关闭），点击外部不消失。
 */
public class LoadingDialog extends Dialog {

    private static final int DEFAULT_SIZE_DP = 40;

    private String mLoadingText = "加载中...";
    private String mSuccessText = "加载成功";
    private String mFailedText = "加载失败";
    private int mSizeDp = DEFAULT_SIZE_DP;

    private final Context mHost;
    private TextView mTvText;
    private ProgressBar mProgress;

    public LoadingDialog(Context context) {
        super(context, R.style.loading_dialog);
        mHost = context;
        // Non-cancelable means the back key does not close it until setInterceptBack(false).
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog);
        GradientDrawable background = new GradientDrawable();
        // The ARGB color gives the partly transparent black the class comment describes.
        background.setColor(0xB3000000);
        background.setCornerRadius(dp(8));
        findViewById(R.id.loading_root).setBackground(background);
        mTvText = (TextView) findViewById(R.id.loading_text);
        mProgress = (ProgressBar) findViewById(R.id.loading_progress);
        // Applies text and size set before the dialog was first shown.
        applyText();
        applySize();
    }

    public LoadingDialog setLoadingText(String text) {
        mLoadingText = text;
        applyText();
        return this;
    }

    /**
     * 加载成功时的提示文字
     */
    public LoadingDialog setSuccessText(String text) {
        mSuccessText = text;
        return this;
    }

    /**
     * 加载失败时的提示文字
     */
    public LoadingDialog setFailedText(String text) {
        mFailedText = text;
        return this;
    }

    /**
     * @param intercept true：返回键不能关闭弹框
     */
    public LoadingDialog setInterceptBack(boolean intercept) {
        // Only back-key cancel changes; setCanceledOnTouchOutside stays false, so outside touches
        // still never close it.
        setCancelable(!intercept);
        return this;
    }

    /**
     * 转圈的大小（dp）
     */
    public LoadingDialog setSize(int sizeDp) {
        // Zero or negative sizes fall back to 40 dp.
        mSizeDp = sizeDp > 0 ? sizeDp : DEFAULT_SIZE_DP;
        applySize();
        return this;
    }

    @Override
    public void show() {
        // 页面已经关闭时不再弹出，避免 BadTokenException
        if (mHost instanceof Activity && ((Activity) mHost).isFinishing())
            return;
        super.show();
    }

    private void applyText() {
        if (mTvText != null) {
            mTvText.setText(mLoadingText);
            // A null or empty text hides the text view, leaving only the spinner.
            mTvText.setVisibility(mLoadingText == null || mLoadingText.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    private void applySize() {
        if (mProgress != null) {
            ViewGroup.LayoutParams lp = mProgress.getLayoutParams();
            // Width and height both become the spinner size in pixels, truncated. For example, 40
            // dp at density 2.0 gives 80 px.
            lp.width = lp.height = (int) dp(mSizeDp);
            mProgress.setLayoutParams(lp);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
