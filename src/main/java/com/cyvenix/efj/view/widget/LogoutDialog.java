/*
 * Asks the user to confirm logging out, in a dialog placed at the bottom of the window.
 * setOnClickItemListener stores the callback and shows the dialog. onCreate then connects both
 * buttons to one shared handler, which reports which button was pressed and closes the dialog.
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
 * 退出登录弹窗
 */

public class LogoutDialog extends Dialog {
    private ClickItemListener mClickItemListener;

    /**
     * Chooses clickCancel or clickLogout by view id. Either button dismisses the dialog, even when
     * no listener is set.
     */
    private View.OnClickListener mButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mClickItemListener != null) {
                switch (v.getId()) {
                    case R.id.dl_cancel:
                        mClickItemListener.clickCancel();
                        break;
                    case R.id.dl_select:
                        mClickItemListener.clickLogout();
                        break;
                }
            }
            dismiss();
        }
    };


    public LogoutDialog(Context context) {
        super(context, R.style.alert_dialog_bottom);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_logout);
        findViewById(R.id.dl_cancel).setOnClickListener(mButtonClickListener);
        findViewById(R.id.dl_select).setOnClickListener(mButtonClickListener);
        Window dialogWindow = getWindow();
        // Gravity is applied after setContentView, so the window sits along the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    /**
     * Returns this so the call can be chained before setOnClickItemListener.
     */
    public LogoutDialog setCanceledOnTouchOut(boolean flag){
        setCanceledOnTouchOutside(flag);
        return this;
    }

    public interface ClickItemListener {
        void clickLogout();
        void clickCancel();
    }

    /**
     * Also shows the dialog, so set any other options before calling this.
     */
    public void setOnClickItemListener(ClickItemListener clickItemListener) {
        mClickItemListener = clickItemListener;
        show();
    }
}
