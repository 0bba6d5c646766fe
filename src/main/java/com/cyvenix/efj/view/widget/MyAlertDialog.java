/*
 * Centered confirmation dialog with an optional title, a message or a custom content view, and
 * left and right buttons. The fluent setters only store values in fields. onCreate, which Dialog
 * runs on first show, inflates the layout and applies them, so the setters must be called before
 * setCustomDialogListener, which stores the listener and calls show(). After that, the reSetRight
 * methods and removeAndSetContentView change the live views directly.
 */
package com.cyvenix.efj.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.efj.R;

/**
 * 通用的提示Dialog：标题、内容、左右两个按钮，设置监听时弹出
 */
public class MyAlertDialog extends Dialog implements View.OnClickListener {

    /**
     * 上下文语境
     */
    private Context mContext;

    /**
     * titleText
     */
    private String title;

    /**
     * titlebar
     */
    private TextView dialogTitle;

    /**
     * Middle area of the layout. A custom view replaces its children, and its parent receives the
     * rounded background.
     */
    private LinearLayout mDlgLlContent;

    /**
     * 中间的view
     */
    private View selfView = null;

    /**
     * 内容
     */
    private String dialogContentText;

    private TextView dialogContent;

    /**
     * 取消按钮
     */
    private TextView left;

    /**
     * 取消
     */
    private String cancleText;

    /**
     * Set 是否隐藏 left
     */
    private boolean leftGone = false;

    /**
     * 确定按钮
     */
    private TextView right;

    /**
     * 确定
     */
    private String confirmText;

    /**
     * Divider between the two buttons; it is hidden together with the left button.
     */
    private View alt_dlg_btline;

    /**
     * 默认点击监听以后后关闭dialog,
     */
    private boolean btnClickDismiss = true;

    /**
     * 自定义的监听事件
     */
    private MyDialogClickListener mMyDialogClickListener;

    // 标题颜色
    private int titleColor = -1;
    // 内容颜色
    private int contentColor = -1;
    // 标题尺寸
    private int titleSize = -1;
    // 内容尺寸
    private int contentSize = -1;
    //内容文本显示位置
    private int contentGravity = -1;

    /**
     * The context is kept because onCreate needs its resources for the display metrics.
     */
    public MyAlertDialog(Context context) {
        super(context, R.style.alert_dialog_center);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_alert);
        mDlgLlContent = (LinearLayout) findViewById(R.id.dlg_ll_content);
        dialogTitle = (TextView) findViewById(R.id.tv_title_dialog);
        dialogContent = (TextView) findViewById(R.id.tv_content_dialog);
        left = (TextView) findViewById(R.id.tv_dialog_left);
        right = (TextView) findViewById(R.id.tv_dialog_right);
        alt_dlg_btline = findViewById(R.id.alt_dlg_btline);

        // 白色圆角背景，宽度为屏幕的80%
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // White background with an 8dp corner radius converted to px, for example 24 px at density
        // 3.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * dm.density);
        // The rounded background goes on the content area's parent, which must be a View for this
        // cast to succeed.
        View root = (View) mDlgLlContent.getParent();
        root.setBackground(bg);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width is 80% of the shorter screen side, so it is the same in both orientations; for
            // example, 1080×1920 px gives 864 px.
            lp.width = (int) (Math.min(dm.widthPixels, dm.heightPixels) * 0.8f);
            window.setAttributes(lp);
        }

        // 设置Gone
        if (TextUtils.isEmpty(title)) {
            // A null or empty title hides the title view instead of leaving a blank line.
            dialogTitle.setVisibility(View.GONE);
        } else {
            dialogTitle.setVisibility(View.VISIBLE);
            dialogTitle.setText(title);
        }

        // 内容
        if (dialogContentText != null) {
            // A null message keeps the layout's own text, while an empty string clears it.
            dialogContent.setText(dialogContentText);
        }

        // 替换左侧内容
        if (!TextUtils.isEmpty(cancleText)) {
            left.setText(cancleText);
        }

        // Checked after the text is set, so "noleft" itself is never shown: the left button and
        // the divider are hidden, and the right button switches to the single-button background.
        if ("noleft".equals(cancleText) || leftGone) {
            left.setVisibility(View.GONE);
            right.setBackgroundResource(R.drawable.bg_dialog_noleft);
            alt_dlg_btline.setVisibility(View.GONE);
        }

        // 替换右侧内容
        if (!TextUtils.isEmpty(confirmText)) {
            right.setText(confirmText);
        }

        // 自定义属性
        if (titleSize != -1) {
            // -1 means "not set" for the size, color and gravity fields, and sizes are applied in
            // sp.
            dialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        }
        if (contentSize != -1) {
            dialogContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize);
        }
        if (titleColor != -1) {
            dialogTitle.setTextColor(titleColor);
        }
        if (contentColor != -1) {
            dialogContent.setTextColor(contentColor);
        }
        if (contentGravity != -1) {
            dialogContent.setGravity(contentGravity);
        }

        // 内容设置自定义的View
        if (selfView != null) {
            // A custom view replaces all children of the middle area.
            mDlgLlContent.removeAllViews();
            mDlgLlContent.addView(selfView);
        }

        // Both buttons go to this dialog's onClick, which tells them apart by view id.
        left.setOnClickListener(this);
        right.setOnClickListener(this);
    }

    /**
     * 是否设置Title的内容
     *
     * @param title
     * @return
     */
    public MyAlertDialog setTitleText(String title) {
        this.title = title;
        return this;
    }

    public MyAlertDialog setTitleColor(int color) {
        this.titleColor = color;
        return this;
    }

    public MyAlertDialog setTitleSize(int size) {
        this.titleSize = size;
        return this;
    }

    /**
     * 是否设置中间的内容
     *
     * @param text
     * @return
     */
    public MyAlertDialog setContentText(String text) {
        this.dialogContentText = text;
        return this;
    }

    public MyAlertDialog setContentTextGravity(int gravity) {
        this.contentGravity = gravity;
        return this;
    }

    public MyAlertDialog setContentSize(int size) {
        this.contentSize = size;
        return this;
    }

    public MyAlertDialog setContentColor(int color) {
        this.contentColor = color;
        return this;
    }

    /**
     * 是否设置Left按钮，传"noleft"时隐藏左侧按钮
     *
     * @param cancleText
     * @return
     */
    public MyAlertDialog setLeftText(String cancleText) {
        this.cancleText = cancleText;
        return this;
    }

    public MyAlertDialog setLeftGone(boolean isGone) {
        leftGone = isGone;
        return this;
    }

    /**
     * 是否设置Right按钮
     *
     * @param confirmText
     * @return
     */
    public MyAlertDialog setRightText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    /**
     * 是否可以点击右侧按钮
     *
     * @param enable
     */
    public void reSetRightBtnEnable(boolean enable) {
        // right stays null until onCreate has run, so a call made before the first show is ignored
        // and is not remembered.
        if (right != null) {
            right.setEnabled(enable);
        }
    }

    /**
     * 重新设置右侧按钮的文字
     *
     * @param text
     */
    public void reSetRightText(String text) {
        // A null text is ignored as well.
        if (right != null && text != null) {
            right.setText(text);
        }
    }

    /**
     * 重新设置右侧按钮的背景
     *
     * @param redId
     */
    public void reSetRightBg(int redId) {
        if (right != null) {
            right.setBackgroundResource(redId);
        }
    }

    /**
     * 点击dialog以后默认会关闭Dialog
     *
     * @param flag
     */
    public void setBtnClickDismiss(boolean flag) {
        // This flag is read on every click, so it can be changed while the dialog is showing.
        this.btnClickDismiss = flag;
    }

    /**
     * 可以点击外部以后，取消弹窗
     *
     * @param flag
     */
    public MyAlertDialog setCanceledOnTouchOut(boolean flag) {
        // Delegates to setCanceledOnTouchOutside and returns this, so the call can be chained with
        // the other setters.
        super.setCanceledOnTouchOutside(flag);
        return this;
    }

    /**
     * 设置监听并弹出
     */
    public void setCustomDialogListener(MyDialogClickListener listener) {
        // The listener is stored first, so it is already in place once show() runs onCreate and
        // wires the buttons.
        this.mMyDialogClickListener = listener;
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_left:
                // The dismiss happens before the callback, so the listener sees a dismissed
                // dialog. With btnClickDismiss false, the listener has to close the dialog itself.
                if (btnClickDismiss) {
                    dismiss();
                }
                if (mMyDialogClickListener != null) {
                    // Passes this dialog and null as the second argument.
                    mMyDialogClickListener.clickLeft(MyAlertDialog.this, null);
                }
                break;
            case R.id.tv_dialog_right:
                if (btnClickDismiss) {
                    dismiss();
                }
                if (mMyDialogClickListener != null) {
                    mMyDialogClickListener.clickRight(MyAlertDialog.this, null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置自定义的View，替换中间的内容
     *
     * @param view
     */
    public void removeAndSetContentView(View view) {
        // The view is stored so that onCreate can apply it if the dialog has not been created yet.
        selfView = view;
        // 已经显示时直接替换
        if (mDlgLlContent != null && view != null) {
            mDlgLlContent.removeAllViews();
            mDlgLlContent.addView(view);
        }
    }
}
