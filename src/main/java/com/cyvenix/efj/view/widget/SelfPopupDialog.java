/*
 * Bottom-popup style dialog configured through chainable setters whose values onCreate applies to
 * the window. Setters only store gravity, width, height and a custom view in fields. onCreate
 * inflates the popup layout, sets the gravity (bottom by default) and the width (screen width by
 * default), and swaps the custom view into the root container. Because these fields are read in
 * onCreate, they must be set before the first show.
 */
package com.cyvenix.efj.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.cyvenix.efj.R;

public class SelfPopupDialog extends Dialog {

    private View mSelfView = null;
    private int mGravity = -1;// 显示位置（居左、居右、居上、居下）
    /**
     * 0 means unset: width then falls back to the screen width, and height keeps the window's
     * current value.
     */
    private int mWidth = 0;
    private int mHeight = 0;
    private LinearLayout mRoot;
    public Context mContext;

    public SelfPopupDialog(Context context) {
        this(context, R.style.popwindow_anim_style);

    }

    public SelfPopupDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_selfpopup);
        mRoot = (LinearLayout) this.findViewById(R.id.dialog_popup_root);
        Window win = this.getWindow();

        // -1 marks an unset gravity, so the popup defaults to the bottom edge.
        if (mGravity == -1) {
            win.setGravity(Gravity.BOTTOM);
        } else {
            win.setGravity(mGravity);
        }

        // 设置高度宽度
        WindowManager.LayoutParams params = win.getAttributes();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // 默认宽度为屏幕宽度
        if (mWidth == 0)
            params.width = dm.widthPixels;
        else
            params.width = mWidth;
        // Height is overridden only when set; otherwise the window's existing height stays.
        if (mHeight != 0)
            params.height = mHeight;

        win.setAttributes(params);
        // Without a custom view, the inflated layout is shown as it is.
        if (mSelfView != null) {
            mRoot.removeAllViews();
            mRoot.addView(mSelfView);
        }

    }

    /**
     * 设置点击外部是否能取消Dialog
     */
    public SelfPopupDialog setCanceledOnTouchOutPopup(boolean bool) {
        setCanceledOnTouchOutside(bool);
        return SelfPopupDialog.this;
    }

    /**
     * 是否能通过返回键取消Dialog
     */
    public SelfPopupDialog setCancelablePopup(boolean bool) {
        this.setCancelable(bool);
        return SelfPopupDialog.this;
    }

    /**
     * 隐藏dialog回调函数
     */
    public SelfPopupDialog setOnDismissListenerPopup(DialogInterface.OnDismissListener listener) {
        this.setOnDismissListener(listener);
        return SelfPopupDialog.this;
    }

    /**
     * 设置Dialog位置（Gravity）
     */
    public SelfPopupDialog setGravity(int gravity) {
        this.mGravity = gravity;
        return SelfPopupDialog.this;
    }

    /**
     * 设置宽度
     */
    public SelfPopupDialog setWidth(int mWidth) {
        // Values below WRAP_CONTENT (-2) count as unset, so MATCH_PARENT, WRAP_CONTENT and pixel
        // sizes pass; for example, -5 becomes 0, which gives the full screen width.
        if (mWidth < ViewGroup.LayoutParams.WRAP_CONTENT)
            this.mWidth = 0;
        else
            this.mWidth = mWidth;
        return SelfPopupDialog.this;
    }

    /**
     * 设置高度
     */
    public SelfPopupDialog setHeight(int mHeight) {
        // Uses the same check as setWidth; a value reset to 0 leaves the window height untouched
        // in onCreate.
        if (mHeight < ViewGroup.LayoutParams.WRAP_CONTENT)
            this.mHeight = 0;
        else
            this.mHeight = mHeight;
        return SelfPopupDialog.this;
    }

    /**
     * 重置View
     */
    public SelfPopupDialog resetContentView(View view) {
        this.mSelfView = view;
        return SelfPopupDialog.this;
    }

    @Override
    public void show() {
        // A second show() on a visible dialog does nothing.
        if (!isShowing()) {
            super.show();
        }
    }
}
