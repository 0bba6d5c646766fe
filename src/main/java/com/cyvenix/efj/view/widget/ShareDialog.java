/*
 * Presents a share sheet pinned to the bottom of the window, whose set of rows is trimmed by a
 * button type and whose taps are forwarded to a ClickItemListener. Callers chain setButtonType and
 * setCanceledOnTouchOut, then call setOnClickItemListener, which stores the listener and shows the
 * dialog. onCreate runs on that first show, so the button type must be set beforehand to take
 * effect. onCreate applies the visibility rules and wires each row to one shared click listener,
 * which dispatches by view id and then dismisses.
 */
package com.cyvenix.efj.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.cyvenix.efj.R;

public class ShareDialog extends Dialog {

    /**
     * Empty by default, which onCreate treats like "3", with every row visible; null takes the
     * same branch because TextUtils.isEmpty is true for null.
     */
    private String mButtonType = "" ;

    /**
     * Returns this for chaining; the value is read only in onCreate, so a change after the dialog
     * has been created does not alter the rows.
     */
    public ShareDialog setButtonType(String buttonType) {
        mButtonType = buttonType ;
        return this ;
    }

    /**
     * One callback per tappable view; the dialog dismisses itself after each, so implementations
     * need not.
     */
    public interface ClickItemListener {
        void clickWeiXin();

        void clickWeiXinTimeline();

        void clickWeiXinFavorite();

        void clickQQ();

        void clickCancel();
    }

    private ClickItemListener mClickItemListener;

    /**
     * The theme resource supplies the dialog style; onCreate also forces bottom gravity on the
     * window.
     */
    public ShareDialog(Context context) {
        super(context, R.style.alert_dialog_bottom);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // Each space is hidden together with the row it separates; ll_qq and dl_cancel are never
        // hidden here, so the qq row shows in every mode.
        if (TextUtils.isEmpty(mButtonType)) {
            findViewById(R.id.space1).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_weixin).setVisibility(View.VISIBLE);
            findViewById(R.id.space2).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_weixin_timeline).setVisibility(View.VISIBLE);
            findViewById(R.id.space3).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_weixin_favorite).setVisibility(View.VISIBLE);
            findViewById(R.id.space5).setVisibility(View.VISIBLE);
        } else {
            // Type "1" leaves only the weixin row besides qq: space2 and space3 go with the
            // timeline and favorite rows.
            if ("1".equals(mButtonType)) {
                findViewById(R.id.space1).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_weixin).setVisibility(View.VISIBLE);
                findViewById(R.id.space2).setVisibility(View.GONE);
                findViewById(R.id.ll_weixin_timeline).setVisibility(View.GONE);
                findViewById(R.id.space3).setVisibility(View.GONE);
                findViewById(R.id.ll_weixin_favorite).setVisibility(View.GONE);
                findViewById(R.id.space5).setVisibility(View.VISIBLE);
            } else if ("2".equals(mButtonType)) {
                findViewById(R.id.space1).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_weixin).setVisibility(View.VISIBLE);
                findViewById(R.id.space2).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_weixin_timeline).setVisibility(View.VISIBLE);
                findViewById(R.id.space3).setVisibility(View.GONE);
                findViewById(R.id.ll_weixin_favorite).setVisibility(View.GONE);
                findViewById(R.id.space5).setVisibility(View.VISIBLE);
            } else if ("3".equals(mButtonType)) {
                findViewById(R.id.space1).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_weixin).setVisibility(View.VISIBLE);
                findViewById(R.id.space2).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_weixin_timeline).setVisibility(View.VISIBLE);
                findViewById(R.id.space3).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_weixin_favorite).setVisibility(View.VISIBLE);
                findViewById(R.id.space5).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.space1).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_weixin).setVisibility(View.VISIBLE);
                findViewById(R.id.space2).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_weixin_timeline).setVisibility(View.VISIBLE);
                findViewById(R.id.space3).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_weixin_favorite).setVisibility(View.VISIBLE);
                findViewById(R.id.space5).setVisibility(View.VISIBLE);
            }
        }
        // All five views share one listener, which tells them apart by id.
        findViewById(R.id.dl_cancel).setOnClickListener(onButtonClickListener);
        findViewById(R.id.ll_weixin).setOnClickListener(onButtonClickListener);
        findViewById(R.id.ll_weixin_timeline).setOnClickListener(onButtonClickListener);
        findViewById(R.id.ll_weixin_favorite).setOnClickListener(onButtonClickListener);
        findViewById(R.id.ll_qq).setOnClickListener(onButtonClickListener);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Despite the parameter name, this sets whether a touch outside the sheet cancels it; returns
     * this for chaining.
     */
    public ShareDialog setCanceledOnTouchOut(boolean showBtn) {
        setCanceledOnTouchOutside(showBtn);
        return ShareDialog.this;
    }


    /**
     * dismiss sits outside the null check, so a tap closes the dialog even when no listener was
     * set.
     */
    private View.OnClickListener onButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mClickItemListener != null) {
                switch (view.getId()) {
                    case R.id.ll_weixin:
                        mClickItemListener.clickWeiXin();
                        break;
                    case R.id.ll_weixin_timeline:
                        mClickItemListener.clickWeiXinTimeline();
                        break;
                    case R.id.ll_weixin_favorite:
                        mClickItemListener.clickWeiXinFavorite();
                        break;
                    case R.id.ll_qq:
                        mClickItemListener.clickQQ();
                        break;
                    case R.id.dl_cancel:
                        mClickItemListener.clickCancel();
                        break;
                }
            }
            dismiss();
        }
    };


    /**
     * Also shows the dialog, so call it last, after setButtonType.
     */
    public void setOnClickItemListener(ClickItemListener clickItemListener) {
        this.mClickItemListener = clickItemListener;
        show();
    }


}
