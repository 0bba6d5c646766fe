/*
 * Shows a bottom-anchored sheet with three buttons (cancel, take a photo, pick from gallery) for
 * setting a head photo. Each tap goes to a caller-supplied ClickItemListener and then always
 * closes the dialog. Callers show the dialog by calling setOnClickItemListener, which stores the
 * listener and then calls show().
 */
package com.cyvenix.efj.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.cyvenix.efj.R;

/**
 * 设置头像
 */

public class AddPhotoDialog extends Dialog {

    public AddPhotoDialog(Context context) {
        super(context, R.style.alert_dialog_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_head);
        // All three buttons share one listener, which tells them apart by view id.
        findViewById(R.id.dl_cancel).setOnClickListener(clickListener);
        findViewById(R.id.dl_photograph).setOnClickListener(clickListener);
        findViewById(R.id.dl_select).setOnClickListener(clickListener);
        Window mWindow = getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
    }

    /**
     * Returns this so the call can be chained before setOnClickItemListener, which is the call
     * that shows the dialog.
     */
    public AddPhotoDialog setCanceledOnTouchOut(boolean canceledOnTouchOutside) {
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    /**
     * Stores the listener before show(), so it is in place before any button can be tapped.
     */
    public void setOnClickItemListener(ClickItemListener clickItemListener) {
        mClickItemListener = clickItemListener;
        show();
    }

    private ClickItemListener mClickItemListener;

    /**
     * The dl_select id calls clickPhoto and the dl_photograph id calls clickCamera. Any other id
     * calls nothing but still closes the dialog.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mClickItemListener != null) {

                switch (v.getId()) {
                    case R.id.dl_cancel:
                        mClickItemListener.clickCancel();
                        break;
                    case R.id.dl_select:
                        mClickItemListener.clickPhoto();
                        break;
                    case R.id.dl_photograph:
                        mClickItemListener.clickCamera();
                        break;
                    default:
                        break;
                }
            }
            // This sits outside the null check, so a tap closes the dialog even when no listener
            // was set.
            dismiss();
        }
    };

    public interface ClickItemListener {

        void clickPhoto();
        void clickCamera();
        void clickCancel();
    }

}
