/*
 * Third step of the flow. It checks the new password in a fixed order: non-empty, 6 to 16
 * characters, confirmation non-empty, then both equal. At the first failure it shows a toast and
 * stops; if all pass, the password goes to ChangePasswordActivity.nextPage. The "type" argument
 * only changes the button label, and resetData clears both inputs.
 */
package com.cyvenix.efj.view.impl.fragment.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.view.base.fragment.BaseFragment;
import com.cyvenix.efj.view.impl.activity.login.ChangePasswordActivity;

/**
 * 修改密码第三步：输入两次新密码
 * 提交由 ChangePasswordActivity.nextPage 请求重置密码接口
 */
public class ChangePassword3_NewPwdFragment extends BaseFragment {

    /**
     * Both bounds are inclusive: a length of 6 or 16 passes, while 5 or 17 is rejected.
     */
    private static final int PWD_MIN_LENGTH = 6;
    private static final int PWD_MAX_LENGTH = 16;

    EditText mEtNewPwd;
    EditText mEtConfirmPwd;
    TextView mTvNext;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_password3_newpwd;
    }

    @Override
    protected void initView(View inflate) {
        Bundle arguments = getArguments();
        String type = arguments == null ? null : arguments.getString("type");
        //10：访客注册，设置密码后还要关联代理人
        mTvNext.setText("10".equals(type) ? "下一步" : "完成");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // The passwords are not trimmed, unlike the inputs of the other steps. Leading or
                // trailing spaces count toward the length and must match in both fields.
                String newPwd = mEtNewPwd.getText().toString();
                String confirmPwd = mEtConfirmPwd.getText().toString();
                if (TextUtils.isEmpty(newPwd)) {
                    MyToast.show("请输入新密码");
                    return;
                }
                if (newPwd.length() < PWD_MIN_LENGTH || newPwd.length() > PWD_MAX_LENGTH) {
                    // Built from the constants, giving "请输入6-16位新密码".
                    MyToast.show("请输入" + PWD_MIN_LENGTH + "-" + PWD_MAX_LENGTH + "位新密码");
                    return;
                }
                if (TextUtils.isEmpty(confirmPwd)) {
                    MyToast.show("请再次输入新密码");
                    return;
                }
                // The comparison is exact and case-sensitive, so a confirmation that differs only
                // by a trailing space fails.
                if (!newPwd.equals(confirmPwd)) {
                    MyToast.show("两次输入的密码不一致");
                    return;
                }
                ((ChangePasswordActivity) getActivity()).nextPage(newPwd);
                break;
        }
    }

    /**
     * 返回本页或上一步时清空输入的密码
     */
    @Override
    public void resetData() {
        super.resetData();
        // Skips the reset when the views are not bound; both inputs are bound and cleared
        // together.
        if (mEtNewPwd == null)
            return;
        mEtNewPwd.setText("");
        mEtConfirmPwd.setText("");
    }
}
