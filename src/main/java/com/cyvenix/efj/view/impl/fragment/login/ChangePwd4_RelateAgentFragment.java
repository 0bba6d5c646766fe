/*
 * Skip finishes the hosting activity without any request. Next sends the trimmed, non-empty agent
 * job number to ChangePasswordActivity.nextPage. The views are assigned by a binding class, and
 * initView has nothing to set up.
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

/**
 * 访客注册第四步：关联服务代理人（可跳过）
 * 关联由 ChangePasswordActivity.nextPage 请求接口
 */
public class ChangePwd4_RelateAgentFragment extends BaseFragment {

    EditText mEtAgentCode;
    TextView mTvSkip;
    TextView mTvNext;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_pwd4_relate_agent;
    }

    @Override
    protected void initView(View inflate) {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_skip:
                //密码已设置，跳过关联直接结束
                getActivity().finish();
                break;
            case R.id.tv_next:
                // Input made only of spaces trims to empty and triggers the toast instead of a
                // request.
                String agentCode = mEtAgentCode.getText().toString().trim();
                if (TextUtils.isEmpty(agentCode)) {
                    MyToast.show("请输入代理人工号");
                    return;
                }
                ((ChangePasswordActivity) getActivity()).nextPage(agentCode);
                break;
        }
    }
}
