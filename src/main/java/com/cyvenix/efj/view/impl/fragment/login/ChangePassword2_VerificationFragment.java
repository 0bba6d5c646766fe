/*
 * Second step of the flow. The get-code button sets a 60-second TimeView countdown and asks
 * ChangePasswordActivity.sendSmsCode to send the SMS. It passes the phone-hint and phone views so
 * the activity can fill them in and show them. The next button passes the trimmed, non-empty code
 * to nextPage. resetData clears the entered code, the countdown and the phone display when the
 * user steps back.
 */
package com.cyvenix.efj.view.impl.fragment.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.view.base.fragment.BaseFragment;
import com.cyvenix.efj.view.impl.activity.login.ChangePasswordActivity;
import com.cyvenix.efj.view.widget.TimeView;

/**
 * 修改密码第二步：发送并输入短信验证码
 * 发送由 ChangePasswordActivity.sendSmsCode 请求，成功后显示接收短信的手机号
 */
public class ChangePassword2_VerificationFragment extends BaseFragment {

    //倒计时秒数
    private static final int SMS_TIME = 60;

    TextView mTvPhoneHint;
    TextView mTvPhone;
    EditText mEtCode;
    TimeView mTvGetCode;
    TextView mTvNext;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_password2_verification;
    }

    @Override
    protected void initView(View inflate) {
        // INVISIBLE rather than GONE keeps their space in the layout, so the page does not shift
        // when the activity later shows them.
        mTvPhoneHint.setVisibility(View.INVISIBLE);
        mTvPhone.setVisibility(View.INVISIBLE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                mTvGetCode.setTime(SMS_TIME);
                ((ChangePasswordActivity) getActivity()).sendSmsCode(mTvPhoneHint, mTvGetCode, mTvPhone);
                break;
            case R.id.tv_next:
                String code = mEtCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    MyToast.show("请输入验证码");
                    return;
                }
                ((ChangePasswordActivity) getActivity()).nextPage(code);
                break;
        }
    }

    /**
     * 返回上一步时清空验证码、停止倒计时
     */
    @Override
    public void resetData() {
        super.resetData();
        // resetData can be called while the views are not bound. Checking one field stands for all
        // of them, because the binding sets and clears them together.
        if (mEtCode == null)
            return;
        mEtCode.setText("");
        mTvGetCode.resetDate();
        mTvPhoneHint.setVisibility(View.INVISIBLE);
        mTvPhone.setVisibility(View.INVISIBLE);
        // The number text is cleared as well as hidden, so a number from an earlier send is not
        // shown again before a new code is sent.
        mTvPhone.setText("");
    }
}
