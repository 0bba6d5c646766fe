/*
 * Gives a title page with two tappable rows, and clicks reach onViewClicked through
 * HelpAndFeedbackActivity_ViewBinding. The feedback row opens FeedbackActivity. The phone row
 * builds a confirmation dialog whose right button dials the number from the phone_num string
 * resource. initBodyView is empty because the binding does all the view setup.
 */
package com.cyvenix.efj.view.impl.activity.other;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.cyvenix.efj.R;
import com.cyvenix.efj.utils.CallPhoneUtils;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.cyvenix.efj.view.widget.MyAlertDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;

/**
 * 帮助与反馈：意见反馈入口、客服电话
 */
public class HelpAndFeedbackActivity extends BaseTitleActivity {

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_help_and_feedback;
    }

    @Override
    protected String getTitleName() {
        return "帮助与反馈";
    }

    @Override
    protected void initBodyView(View bodyView) {
    }

    /**
     * Only ll_feedback and ll_callPhone are handled; any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.ll_callPhone:
                // With touch-outside cancel off, the dialog closes only through its buttons;
                // clickLeft adds no action of its own.
                new MyAlertDialog(this).setCanceledOnTouchOut(false).
                        setContentText(UIUtils.getString(R.string.call_help_phone)).
                        setCustomDialogListener(new MyDialogClickListener() {
                            @Override
                            public void clickLeft(Dialog dialog, Object tag) {
                            }

                            @Override
                            public void clickRight(Dialog dialog, Object tag) {
                                // The number is read from resources when the button is tapped, not
                                // when the dialog is built.
                                String num = UIUtils.getString(R.string.phone_num);
                                CallPhoneUtils.callPhone(HelpAndFeedbackActivity.this, num, false);
                            }
                        });
                break;
        }
    }
}
