/*
 * Builds a centered dialog with an optional title, an image loaded by Glide, and one or two text
 * buttons. Callers chain the setters to store values in fields, then call setCustomDialogListener,
 * which stores the listener and shows the dialog. onCreate then inflates the layout and applies
 * the stored values once. Values left at -1, 0 or empty keep the layout's own defaults. The
 * reSetRight methods change the right button directly and do nothing until onCreate has found it.
 * Button clicks go through onClick, which may dismiss the dialog before forwarding to the
 * listener.
 */
package com.cyvenix.efj.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyvenix.efj.R;
import com.cyvenix.efj.utils.Dp2PxUtils;

/**
 * 显示图片的自定义Dialog，设置监听时弹出
 */
public class MyImageDialog extends Dialog implements View.OnClickListener {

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
     * Container from the layout whose children are replaced by selfView when one has been set.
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
     * Divider between the two buttons, hidden together with the left button.
     */
    private View alt_dlg_btline;

    /**
     * 显示图片
     */
    private RoundImageView roundImageView;

    /**
     * Loaded by Glide only while resId is still 0.
     */
    private String imageUrl;
    /**
     * Drawable resource id; the default 0 means the URL is loaded instead, and any other value
     * takes precedence over the URL.
     */
    private int resId;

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
    // 取消颜色
    private int leftColor = -1;
    // 确定颜色
    private int rightColor = -1;
    // 标题尺寸
    private int titleSize = -1;
    // 内容尺寸
    private int contentSize = -1;
    // 取消尺寸
    private int leftSize = -1;
    // 确定尺寸
    private int rightSize = -1;
    // 图片宽高
    private float imageWidth = -1;
    /**
     * Width and height are in dp; -1 keeps the layout's size, and both must differ from -1 for
     * either to be applied.
     */
    private float imageHeight = -1;
    //内容文本显示位置
    private int contentGravity = -1;

    /**
     * The context is kept so onCreate can pass it to Glide.
     */
    public MyImageDialog(Context context) {
        super(context, R.style.alert_dialog_center);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view lookup below depends on this layout, so these view fields stay null until
        // onCreate has run.
        setContentView(R.layout.dialog_custom_image);
        mDlgLlContent = (LinearLayout) findViewById(R.id.dlg_ll_content);
        dialogTitle = (TextView) findViewById(R.id.tv_title_dialog);
        roundImageView = (RoundImageView) findViewById(R.id.roundImageView);
        left = (TextView) findViewById(R.id.tv_dialog_left);
        right = (TextView) findViewById(R.id.tv_dialog_right);
        alt_dlg_btline = (View) findViewById(R.id.alt_dlg_btline);
        // 设置Gone
        if (TextUtils.isEmpty(title)) {
            // A null or empty title hides the title bar instead of showing an empty one.
            dialogTitle.setVisibility(View.GONE);
        } else {
            dialogTitle.setVisibility(View.VISIBLE);
            dialogTitle.setText(title);
        }

        // 替换左侧内容
        if (!TextUtils.isEmpty(cancleText)) {
            left.setText(cancleText);
        }

        // The literal text "noleft" works like setLeftGone(true): the left button and its divider
        // are hidden and the right button gets the background for a lone button, even though the
        // text was applied to the left button just above.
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
            // Sizes are applied in sp; -1 means the size from the layout is kept.
            dialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        }

        if (leftSize != -1) {
            left.setTextSize(TypedValue.COMPLEX_UNIT_SP, leftSize);
        }
        if (rightSize != -1) {
            right.setTextSize(TypedValue.COMPLEX_UNIT_SP, rightSize);
        }

        // -1 marks an unset color, so passing 0xFFFFFFFF (opaque white, which is -1 as an int)
        // also leaves the layout's color.
        if (titleColor != -1) {
            dialogTitle.setTextColor(titleColor);
        }

        if (leftColor != -1) {
            left.setTextColor(leftColor);
        }
        if (rightColor != -1) {
            right.setTextColor(rightColor);
        }

        // 内容设置自定义的View
        if (selfView != null) {
            // A custom view replaces everything the layout placed in the content area rather than
            // being added beside it.
            mDlgLlContent.removeAllViews();
            mDlgLlContent.addView(selfView);
        }

        if (imageWidth != -1 && imageHeight != -1) {
            // The cast relies on the image's parent being a LinearLayout; the converted pixel
            // values are truncated to int.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) roundImageView
                    .getLayoutParams();
            layoutParams.width = (int) Dp2PxUtils.dp2px(imageWidth);
            layoutParams.height = (int) Dp2PxUtils.dp2px(imageHeight);
            roundImageView.setLayoutParams(layoutParams);
        }

        // image_nonet is shown while loading and when the load fails, for both the URL and the
        // resource path.
        if (resId == 0) {
            Glide.with(mContext).load(imageUrl)
                    .apply(new RequestOptions().error(R.drawable.image_nonet)
                            .placeholder(R.drawable.image_nonet))
                    .into(roundImageView);
        } else {
            Glide.with(mContext).load(resId)
                    .apply(new RequestOptions().error(R.drawable.image_nonet)
                            .placeholder(R.drawable.image_nonet))
                    .into(roundImageView);
        }

        // Both buttons share this dialog as listener; onClick tells them apart by view id.
        left.setOnClickListener(this);
        right.setOnClickListener(this);
    }

    /**
     * 是否设置Title的内容
     *
     * @param title
     * @return
     */
    public MyImageDialog setTitleText(String title) {
        this.title = title;
        return this;
    }

    public MyImageDialog setTitleColor(int color) {
        this.titleColor = color;
        return this;
    }

    public MyImageDialog setTitleSize(int size) {
        this.titleSize = size;
        return this;
    }

    /**
     * 是否设置中间的内容
     *
     * @param text
     * @return
     */
    public MyImageDialog setContentText(String text) {
        this.dialogContentText = text;
        return this;
    }

    /**
     * 是否设置中间的图片
     *
     * @param url
     * @return
     */
    public MyImageDialog setImageUrl(String url) {
        this.imageUrl = url;
        return this;
    }

    /**
     * Any non-zero id makes onCreate ignore the URL.
     */
    public MyImageDialog setImageDrawable(int resId) {
        this.resId = resId;
        return this;
    }

    /**
     * Values are in dp and are only used when both differ from -1.
     */
    public MyImageDialog setImageSize(float imageWidth, float imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        return this;
    }

    public MyImageDialog setContentTextGravity(int gravity) {
        this.contentGravity = gravity;
        return this;
    }

    public MyImageDialog setContentSize(int size) {
        this.contentSize = size;
        return this;
    }

    public MyImageDialog setContentColor(int color) {
        this.contentColor = color;
        return this;
    }

    /**
     * 是否设置Left按钮
     *
     * @param cancleText
     * @return
     */
    public MyImageDialog setLeftText(String cancleText) {
        this.cancleText = cancleText;
        return this;
    }

    public MyImageDialog setLeftSize(String cancleText) {
        this.cancleText = cancleText;
        return this;
    }

    public MyImageDialog setLeftGone(boolean isGone) {
        leftGone = isGone;
        return this;
    }

    public MyImageDialog setLeftColor(String cancleText) {
        this.cancleText = cancleText;
        return this;
    }

    /**
     * 是否设置Right按钮
     *
     * @param confirmText
     * @return
     */
    public MyImageDialog setRightText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public MyImageDialog setRightSize(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public MyImageDialog setRightColor(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    /**
     * 是否可以点击右侧按钮
     *
     * @param enable
     */
    public void reSetRightBtnEnable(boolean enable) {
        // right is null until onCreate runs, so calling this before the dialog is shown has no
        // effect.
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
        // A null text is ignored rather than clearing the button.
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
     * 重新设置右侧按钮的背景
     *
     * @param drawable
     */
    public void reSetRightBg(Drawable drawable) {
        if (right != null) {
            right.setBackground(drawable);
        }
    }

    /**
     * 点击dialog以后默认会关闭Dialog
     *
     * @param flag
     */
    public void setBtnClickDismiss(boolean flag) {
        // Read on every click, so it can be changed while the dialog is open.
        this.btnClickDismiss = flag;
    }

    /**
     * 可以点击外部以后，取消弹窗
     *
     * @param flag
     */
    public MyImageDialog setCanceledOnTouchOut(boolean flag) {
        // Wraps the Dialog method so it can be used in a setter chain.
        super.setCanceledOnTouchOutside(flag);
        return this;
    }

    /**
     * Setting the listener also shows the dialog, and onCreate reads the stored values only when
     * it runs, so configure the dialog before calling this.
     */
    public void setCustomDialogListener(MyDialogClickListener listener) {
        this.mMyDialogClickListener = listener;
        show();
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback runs, and each callback receives this dialog
        // with null as the second argument.
        switch (v.getId()) {
            case R.id.tv_dialog_left:
                if (btnClickDismiss) {
                    dismiss();
                }
                if (mMyDialogClickListener != null) {
                    mMyDialogClickListener.clickLeft(MyImageDialog.this, null);
                }
                break;
            case R.id.tv_dialog_right:
                if (btnClickDismiss) {
                    dismiss();
                }
                if (mMyDialogClickListener != null) {
                    mMyDialogClickListener.clickRight(MyImageDialog.this, null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置自定义的View
     *
     * @param view
     */
    public void removeAndSetContentView(View view) {
        // Only stored here; onCreate swaps it in, so it must be set before the dialog is first
        // shown.
        selfView = view;
    }
}
