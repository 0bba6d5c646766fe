/*
 * Drives a multi-step password reset in one activity: a ViewPager holds an account or phone page,
 * an SMS verification page, a new-password page and, only when type is "10", an agent-linking
 * page. The position field and mCurrentFragment track the visible step. nextPage sends that step's
 * request through LoginPresenter with a request code from 87001 to 87005, and onRequestDataSuccess
 * moves the pager forward only when the parsed reply reports success. onViewClicked, also used for
 * the back key, steps back one page and resets page data. agentCode and smsCode carry values from
 * earlier steps into later requests.
 */
package com.cyvenix.efj.view.impl.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.BooleanBean;
import com.cyvenix.efj.modle.GetPhoneBean;
import com.cyvenix.efj.presenter.LoginPresenter;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.adapter.BaseFragmentPagerAdapter;
import com.cyvenix.efj.view.base.activity.BaseActivity;
import com.cyvenix.efj.view.base.fragment.BaseFragment;
import com.cyvenix.efj.view.impl.fragment.login.ChangePassword1_JobNumFragment;
import com.cyvenix.efj.view.impl.fragment.login.ChangePassword2_VerificationFragment;
import com.cyvenix.efj.view.impl.fragment.login.ChangePassword3_NewPwdFragment;
import com.cyvenix.efj.view.impl.fragment.login.ChangePwd4_RelateAgentFragment;
import com.cyvenix.efj.view.widget.MyViewPager;
import com.cyvenix.efj.view.widget.TimeView;
import com.lorrito.loadingdialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class ChangePasswordActivity extends BaseActivity {
    ImageView mVBack;
    TextView mTvTitle;
    MyViewPager mVpMyviewpage;
    /**
     * Verification code accepted in step 1, kept so that step 2 can send it again together with
     * the new password.
     */
    public String smsCode;

    private List<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Index of the visible page, 0 to 3. Every switch in this class branches on it, so it must
     * change together with setCurrentItem and mCurrentFragment.
     */
    private int position;
    private BaseFragment mCurrentFragment;
    private LoginPresenter mLoginPresenter;
    /**
     * Holds the latest parsed reply for 87001, 87002, 87003 or 87005; each handler overwrites it.
     */
    private BooleanBean boobleBean;
    /**
     * Account or phone entered on the first page, trimmed, and reused by the SMS, reset and
     * agent-linking requests. For types 10 and 11 it is the phone number that checkPhone
     * validated.
     */
    public String agentCode;

    @Override
    protected void initView() {
        // type must be read before initViewPager, which copies it into fragment arguments. It is
        // null when the intent carries no such extra.
        type = getIntent().getStringExtra("type");
        showSuccessful();
        mLoginPresenter = new LoginPresenter(this);
        initViewPager();
    }

    private void initViewPager() {
        ChangePassword1_JobNumFragment changePassword1_JobNumFragment = new ChangePassword1_JobNumFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        changePassword1_JobNumFragment.setArguments(bundle);
        mFragments.add(changePassword1_JobNumFragment);
        mFragments.add(new ChangePassword2_VerificationFragment());
        ChangePassword3_NewPwdFragment changePassword3_newPwdFragment = new ChangePassword3_NewPwdFragment();
        // The third page shares the first page's bundle, so both receive the same type; with a
        // null type it gets no arguments.
        if(type!=null){
            changePassword3_newPwdFragment.setArguments(bundle);
        }
        mFragments.add(changePassword3_newPwdFragment);
        // Only visitor type "10" gets a fourth page, so indices 0 to 2 exist for every type and
        // index 3 only for "10". The 87003 handler relies on this when it jumps to page 3.
        if (type != null && "10".equals(type)) {
            ChangePwd4_RelateAgentFragment changePwd4_relateAgentFragment = new ChangePwd4_RelateAgentFragment();
            bundle = new Bundle();
            bundle.putString("type", type);
            changePwd4_relateAgentFragment.setArguments(bundle);
            mFragments.add(changePwd4_relateAgentFragment);
        }
        // Start on the first page; position and mCurrentFragment must match the pager's current
        // item.
        mCurrentFragment = mFragments.get(0);
        position = 0;
        BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mVpMyviewpage.setAdapter(baseFragmentPagerAdapter);
        mVpMyviewpage.setNoScroll(true);
        mVpMyviewpage.setSmoothScroll(false);
    }


    @Override
    public void initData() {
        super.initData();
        //获取通过的标题
        String title = getIntent().getStringExtra("title");
        // A missing title shows an empty header. onViewClicked repeats this to undo the agent-page
        // heading.
        mTvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    /**
     * @param context      上下文
     * @param title        标题
     * @param partyAccount 用户类型，通过类型来判断是用带有统一用户标识的接口还是旧的版本接口。
     */
    public static void open(Context context, String title, String partyAccount) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        intent.putExtra("title", title);
        //type标记旧的接口还是要统一用户标识的接口：0、1是旧接口，10和11是要带标识的接口
        intent.putExtra("type", partyAccount);
        context.startActivity(intent);
    }
    /**
     * Same as the Context variant, but it starts the activity for a result with request code 20. A
     * successful reset for any type but "10" finishes with result code 20. Finishing after agent
     * linking, or through the back path, sets no result.
     */
    public static void open(Fragment fragment, String title, String partyAccount) {
        Intent intent = new Intent(fragment.getContext(), ChangePasswordActivity.class);
        intent.putExtra("title", title);
        //type标记旧的接口还是要统一用户标识的接口：0、1是旧接口，10和11是要带标识的接口
        intent.putExtra("type", partyAccount);
        fragment.startActivityForResult(intent,20);
    }

    /**
     * Steps back one page. In cases 1 and 2, resetData runs before mCurrentFragment is reassigned,
     * so it clears the page being left. In case 3 it runs after, so it clears the new-password
     * page being returned to. From page 0 the activity closes.
     */
    public void onViewClicked() {
        switch (position) {
            case 0:
                finish();
                break;
            case 1://第二个界面返回第一个界面

                mVpMyviewpage.setCurrentItem(0);
                mCurrentFragment.resetData();//获取的验证码返回上一步需要重置
                mCurrentFragment = mFragments.get(0);
                position = 0;
                break;
            case 2://第三个界面返回第二个界面

                mVpMyviewpage.setCurrentItem(1);
                position = 1;
                mCurrentFragment.resetData();//获取的验证码返回上一步需要重置
                mCurrentFragment = mFragments.get(1);
                break;
            case 3:
                mVpMyviewpage.setCurrentItem(2);
                position = 2;
                mCurrentFragment = mFragments.get(2);
                mCurrentFragment.resetData();//返回的界面需要重置
                String title = getIntent().getStringExtra("title");
                // Restore the title that was replaced by the agent-linking heading when page 3 was
                // entered.
                mTvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * 如果输入的参数满足条件，就进行下一步
     */
    private String type;
    /**
     * Separate dialog for steps 2 and 3, created fresh for each request and dismissed in onNetOk
     * for 87003 and 87005.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Sends the request for the current step, with param as that step's input. The pager does not
     * move here; it moves in onRequestDataSuccess once the reply reports success.
     */
    public void nextPage(String param) {
        switch (position) {
            case 0:
                agentCode = param.trim();
                //type标记旧的接口还是要统一用户标识的接口：0、1是旧接口，10和11是要带标识的接口
                if (!TextUtils.isEmpty(type)) {
                    if ("0".equals(type) || "1".equals(type)) {
                        // Types "0" and "1" are passed to the presenter unchanged along with the
                        // code.
                        mLoginPresenter.checkAgentCode(agentCode, 87001, type);
                        showLoading();
                    } else if ("10".equals(type)) {//以访客身份登录———验证手机号
                        // For types 10 and 11 the input must be an 11-digit phone. If the check
                        // fails, checkPhone has already shown a toast and nothing is sent. The
                        // presenter gets "0" for visitors and "1" for salesmen.
                        if (checkPhone(agentCode)) {
                            mLoginPresenter.checkVisitorAccount(agentCode, 87001, "0");
                            showLoading();
                        }
                    } else if ("11".equals(type)) {//以业务员身份登录

                        if (checkPhone(agentCode)) {
                            mLoginPresenter.checkVisitorAccount(agentCode, 87001, "1");
                            showLoading();
                        }

                    }
                }

                break;
            case 1:
                smsCode = param;
                // An empty new password here only checks the SMS code. The same call with a
                // password in step 2 performs the reset.
                mLoginPresenter.resetPsw(agentCode, param, "", 87002);
                showLoading();
                break;
            case 2:
                mLoginPresenter.resetPsw(agentCode, smsCode, param, 87003);
                mLoadingDialog = new LoadingDialog(this);
                mLoadingDialog.show();
                break;
            case 3:
                // Linking is skipped without any message if agentCode is unset or the entered
                // agent code is empty.
                if (agentCode != null) {
                    if (!TextUtils.isEmpty(param)) {
                        String s = agentCode;//工号
                        mLoadingDialog = new LoadingDialog(this);
                        mLoadingDialog.show();
                        mLoginPresenter.relateAgentCode(s, param, 87005);
                    }
                }
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * Checks, in order, for empty input, any non-digit and the length, and shows a toast for the
     * first failure. For example, "12a" stops at the digit check, while "12345" passes it and
     * fails on length. Character.isDigit also accepts non-ASCII digits.
     */
    private boolean checkPhone(String param) {
        //检查手机号
        if (TextUtils.isEmpty(param)) {
            MyToast.show("请输入手机号");
            return false;
        } else {
            boolean isNumber = true;
            for (int i = 0; i < param.length(); i++) {
                boolean b = Character.isDigit(param.charAt(i));
                if (!b) {
                    isNumber = false;
                    break;
                }
            }
            if (!isNumber) {
                MyToast.show("手机号不能含有非数字");
                return false;
            } else {
                if (param.length() != 11) {
                    MyToast.show("请输入11位手机号");
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The back key follows the same step-back path, so it closes the activity only from the
        // first page.
        onViewClicked();
    }

    @Override
    public void onNetOk(int reqeustCode) {
        switch (reqeustCode) {
            case 87001:
                showSuccessful();
                break;
            case 87002:
                showSuccessful();
                break;
            case 87003:
                mLoadingDialog.dismiss();
                break;
            case 87005:
                mLoadingDialog.dismiss();
                break;
        }
    }

    private TextView mTextView;
    private TimeView mTimeView;
    private TextView mPhone;

    /**
     * Keeps the views passed in so the 87004 reply can fill the phone label and a failure can
     * reset the timer. agentCode must already have been set by step 0.
     */
    public void sendSmsCode(TextView textView, TimeView timeView, TextView phone) {
        mTextView = textView;
        mTimeView = timeView;
        mPhone = phone;
        mLoginPresenter.getPhone(agentCode, 87004);
    }


    @Override
    public void onRequestDataSuccess(int requestCode, String data) throws Exception {
        switch (requestCode) {
            case 87001:
                boobleBean = (BooleanBean) new BooleanBean().toBean(data);
                if (boobleBean.success) {
                    // Even on success, a saved saleChannel of "N" keeps the user on page 0 with a
                    // toast instead of advancing.
                    if("N".equals(SPUtils.getString("saleChannel", ""))){
                        MyToast.show("请到OA系统重置密码");
                    } else{
                        mCurrentFragment = mFragments.get(1);
                        mVpMyviewpage.setCurrentItem(1);
                        position = 1;
                    }
                } else {
                    toastException(boobleBean.code);
                }
                break;
            case 87002:
                boobleBean = (BooleanBean) new BooleanBean().toBean(data);
                if (boobleBean.success) {
                    position = 2;
                    mCurrentFragment = mFragments.get(2);
                    mVpMyviewpage.setCurrentItem(2);
                } else {
                    toastException(boobleBean.code);
                }
                break;

            case 87003:
                boobleBean = (BooleanBean) new BooleanBean().toBean(data);
                if (boobleBean.success) {
                    // Visitors go on to the agent page, which only exists for type "10". Other
                    // types return result code 20 and close.
                    if (type != null && "10".equals(type)) {//10代表访客，带关联代理人
                        //需要验证手机号
                        mVpMyviewpage.setCurrentItem(3);
                        mCurrentFragment = mFragments.get(3);
                        //标记当前界面为第四个界面
                        position = 3;
                        mTvTitle.setText("服务代理人");
                    } else {
                        setResult(20);
                        finish();
                    }
                } else {
                    toastException(boobleBean.code);
                }
                break;
            case 87004:
                GetPhoneBean getPhoneBean = (GetPhoneBean) new GetPhoneBean().toBean(data);
                if (getPhoneBean.isSuccess()) {
                    mTextView.setVisibility(View.VISIBLE);
                    mPhone.setVisibility(View.VISIBLE);
                    mPhone.setText(getPhoneBean.getData());
                } else {
                    // The error shown depends on the code. InvalidParam with a message shows that
                    // message. ServerMessage with a message goes through toastExceptionMessage.
                    // Any other code goes through toastException. An empty code shows nothing.
                    if(!TextUtils.isEmpty(getPhoneBean.getCode())){
                        if("InvalidParam".equals(getPhoneBean.getCode()) && !TextUtils.isEmpty(getPhoneBean.getMessage())){
                            MyToast.show(getPhoneBean.getMessage());
                        }else if("ServerMessage".equals(getPhoneBean.getCode()) && !TextUtils.isEmpty(getPhoneBean.getMessage())){
                            toastExceptionMessage(getPhoneBean.getCode(), getPhoneBean.getMessage());
                        }else{
                            toastException(getPhoneBean.getCode());
                        }
                    }
                }

                break;
            case 87005:
                boobleBean = (BooleanBean) new BooleanBean().toBean(data);
                if (boobleBean.success) {
                    MyToast.show("关联代理人成功");
                    finish();
                }else{
                    // The server message is shown first. If it is empty, the code is used instead,
                    // and with neither nothing is shown.
                    if(!TextUtils.isEmpty(boobleBean.message)){
                        MyToast.show(boobleBean.message);
                    }else{
                        if(boobleBean.code!=null){
                            toastException(boobleBean.code);
                        }
                    }
                }

                break;
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable ex) throws Exception {
        // A transport failure leaves position and the pager unchanged, so the same step can be
        // submitted again.
        switch (requestCode) {
            case 87001:
                MyToast.show(UIUtils.getString(R.string.network_error_text));
                break;
            case 87002:
                MyToast.show(UIUtils.getString(R.string.network_error_text));
                break;
            case 87003:
                MyToast.show(UIUtils.getString(R.string.network_error_text));
                break;
            case 87004:
                MyToast.show("发送失败");
                // mTimeView is set only by sendSmsCode, which issued this request, so it is
                // available here.
                mTimeView.resetDate();
                break;
            case 87005:
                MyToast.show(UIUtils.getString(R.string.network_error_text));
                break;
        }


    }

    @Override
    public int getUseState() {
        return VIEWSTATE_LOAD;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }
}
