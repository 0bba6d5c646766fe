/*
 * First step of the flow. It reads a "type" argument to decide whether the single input takes a
 * job number or a phone number of at most 11 characters. On the next button it hands the trimmed,
 * non-empty value to the hosting ChangePasswordActivity's nextPage. The view fields are assigned
 * by the matching _ViewBinding class, and the fragment must be hosted by ChangePasswordActivity
 * for the cast to succeed.
 */
package com.cyvenix.efj.view.impl.fragment.login;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.view.base.fragment.BaseFragment;
import com.cyvenix.efj.view.impl.activity.login.ChangePasswordActivity;

/**
 * 修改密码第一步：输入工号（访客注册、访客/保险超市找回密码时输入手机号）
 * 校验由 ChangePasswordActivity.nextPage 请求接口完成
 */
public class ChangePassword1_JobNumFragment extends BaseFragment {

    TextView mTvHint;
    EditText mEtJobNum;
    TextView mTvNext;

    /**
     * 0、1用工号；10、11用手机号
     */
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_password1_jobnum;
    }

    @Override
    protected void initView(View inflate) {
        Bundle arguments = getArguments();
        // Missing arguments leave type null, which isPhone treats as job-number mode.
        type = arguments == null ? null : arguments.getString("type");
        if (isPhone()) {
            mTvHint.setText("手机号");
            mEtJobNum.setHint("请输入手机号");
            mEtJobNum.setInputType(InputType.TYPE_CLASS_PHONE);
            // Caps phone input at 11 characters; job-number mode sets no length limit.
            mEtJobNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            mTvHint.setText("工号");
            mEtJobNum.setHint("请输入工号");
        }
    }

    private boolean isPhone() {
        // The constant is compared first, so a null type returns false without throwing. Only "10"
        // and "11" select phone mode; "0", "1" or anything else means job number.
        return "10".equals(type) || "11".equals(type);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Trimmed, so input made only of spaces counts as empty and is rejected below.
                String jobNum = mEtJobNum.getText().toString().trim();
                if (TextUtils.isEmpty(jobNum)) {
                    MyToast.show(isPhone() ? "请输入手机号" : "请输入工号");
                    return;
                }
                ((ChangePasswordActivity) getActivity()).nextPage(jobNum);
                break;
        }
    }
}
