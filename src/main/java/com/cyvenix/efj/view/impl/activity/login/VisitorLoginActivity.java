/*
 * Handles guest sign-in. It first checks the phone number, password and displayed verification
 * code locally, then asks LoginPresenter to log in with the device id under request code 87001.
 * The presenter answers through onRequestDataSuccess or onRequestDataFaild, and both act only on
 * that same code and close the loading dialog. On success the session and profile fields go into
 * MyApplication and SPUtils. The activity then either returns a result to the screen named by the
 * fromActivity extra or opens MainActivity. Clicks arrive in onViewClicked through
 * VisitorLoginActivity_ViewBinding, which also fills the view fields.
 */
package com.cyvenix.efj.view.impl.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.efj.MyApplication;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.LoginBean;
import com.cyvenix.efj.presenter.LoginPresenter;
import com.cyvenix.efj.utils.DeviceIDUtils;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.PackageUtils;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.base.activity.BaseActivity;
import com.cyvenix.efj.view.impl.activity.MainActivity;
import com.cyvenix.efj.view.widget.VerificationCode;
import com.lorrito.loadingdialog.LoadingDialog;

/**
 * 游客登录的界面
 */
public class VisitorLoginActivity extends BaseActivity {

    /**
     * Filled by VisitorLoginActivity_ViewBinding and nulled again by its unbind. initView and
     * every click path use them without null checks, so they must be bound first.
     */
    EditText mLoginName;
    EditText mLoginPwd;
    ImageView mSeePwd;
    TextView mVstLogin;
    TextView mVstRegister;
    TextView mVstForgetPwd;
    EditText mVstValidation;
    VerificationCode mVstVftCode;
    LinearLayout ll_login_back;
    TextView mTvVersion;

    /**
     * 从哪个界面跳转过来的
     */
    private String fromActivity = "";
    /**
     * Created in initView with this activity as its callback target. visitorLogin calls it, so
     * initView has to run before any login attempt.
     */
    private LoginPresenter mLoginPresenter;
    /**
     * A new dialog is created for each submitted login. It is dismissed by whichever callback
     * answers request 87001, or by onDestroy.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        String intentFromActivity = getIntent().getStringExtra("fromActivity");
        if (intentFromActivity == null){
            fromActivity = "";
        } else {
            fromActivity = intentFromActivity;
        }
        mLoginPresenter = new LoginPresenter(this);
        // Pressing the keyboard's Go action in the verification-code box submits the form.
        // Returning true consumes that action; any other action returns false and gets the default
        // handling.
        mVstValidation.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO){
                    visitorLogin();
                    return true;
                }
                return false;
            }
        });
        // Shows the version name with a leading v, so 1.2.0 is displayed as v1.2.0.
        String versionName = PackageUtils.getVersionName(this);
        mTvVersion.setText("v" + versionName);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_visitor_login;
    }

    /**
     * Dispatches on the clicked view's id; ids not listed here are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_visitor_login:
                //点击登录
                visitorLogin();
                break;
            case R.id.tv_visitor_register:
                //点击注册
                ChangePasswordActivity.open(this, "游客注册", "10");
                break;
            case R.id.tv_vst_forget_pwd:
                //点击忘记密码
                ChangePasswordActivity.open(this, "忘记密码", "11");
                break;
            case R.id.ll_vst_login_back:
                //点击返回
                finish();
                break;
            // The eye icon's selected state mirrors visibility: selected means the password is
            // shown as plain text. Each click flips the state, the icon and the transformation
            // method together.
            case R.id.img_vst_see_pwd:
                if (mSeePwd.isSelected()){
                    //如果是true ，说明正在显示密码
                     mSeePwd.setSelected(false);
                     mSeePwd.setImageResource(R.drawable.icon_eyeclose);
                     mLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    //如果为false，说明正在隐藏密码
                    mSeePwd.setSelected(true);
                    mSeePwd.setImageResource(R.drawable.icon_eyeopen);
                    mLoginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Moves the cursor to the end of the password after the transformation changes, so
                // typing continues after the existing text.
                mLoginPwd.setSelection(mLoginPwd.getText().length());
                break;
        }
    }
    /**
     * Checks run in a fixed order and stop at the first failure, each with its own message. The
     * order is: empty phone, a non-digit character, a length other than 11, empty password, empty
     * verification code, then a code mismatch.
     */
    private void visitorLogin(){
        String name = mLoginName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            MyToast.show("请输入手机号");
            return;
        }
        // For 138a1234567 the loop stops at index 3 and the non-digit message is shown. For
        // 1381234567 this check passes, but the length test then fails with 10 characters.
        boolean numeric = true;
        for (int i = 0; i < name.length(); i++){
            if (!Character.isDigit(name.charAt(i))){
                numeric = false;
                break;
            }
        }
        if (!numeric){
            MyToast.show("手机号不能含有非数字");
            return;
        }
        if (name.length() != 11){
            MyToast.show("请输入11位手机号");
            return;
        }
        // The password is read untrimmed, so leading or trailing spaces stay part of it, unlike
        // the phone number and the code.
        String pwd = mLoginPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            MyToast.show("请输入密码");
            return;
        }
        String trim = mVstValidation.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            MyToast.show("请输入校验码");
            return;
        }
        // The comparison ignores case. After a mismatch the verification view is refreshed, as it
        // also is after every failed login response.
        if (!mVstVftCode.isEqualsIgnoreCase(trim)) {
            mVstVftCode.refresh();
            MyToast.show("校验码错误，请重新输入校验码");
            return;
        }
        // The dialog opens only after all local checks pass. It stays up until a callback for
        // 87001, or onDestroy, dismisses it.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.show();
        // 87001 tags this request. Both callbacks ignore any other request code, so the value must
        // match the checks there.
        mLoginPresenter.visitorLogin(
                name,
                pwd,
                DeviceIDUtils.getDeviceId(this),
                87001
        );
    }

    @Override
    public void onRequestDataSuccess(int requestCode, String response) throws Exception {
        if (requestCode == 87001) {
            mLoadingDialog.dismiss();
            LoginBean loginBean = (LoginBean) new LoginBean().toBean(response);
            LoginBean.DataBean dataBean = loginBean.data;
            if (loginBean.success && dataBean != null) {
                MyApplication.session = dataBean.session;
                // The phone number is read from the field again when the response arrives. It goes
                // to MyApplication.agentCode and to cacheAgentCode, while the agentCode preference
                // takes the server's value.
                String sLoginName = mLoginName.getText().toString().trim();
                MyApplication.agentCode = sLoginName;
                SPUtils.saveBoolean("login", true);
                SPUtils.saveString("agentCode", dataBean.agentCode);
                SPUtils.saveString("cacheAgentCode", sLoginName);
                SPUtils.saveString("agentJob", dataBean.agentJob);
                SPUtils.saveString("session", dataBean.session);
                SPUtils.saveString("expireTS", dataBean.expireTS + "");
                SPUtils.saveString("refreshToken", dataBean.refreshToken);
                SPUtils.saveString("mobile", dataBean.mobile);
                SPUtils.saveString("name", dataBean.name);
                SPUtils.saveString("avatar", (String) dataBean.avatar);
                // modellist is stored as its toString text and avatar through a String cast. Both
                // lines assume those values are present and of that type.
                SPUtils.saveString("moduleList", dataBean.modellist.toString());
                SPUtils.saveString("saleChannel", dataBean.saleChannel);
                SPUtils.saveString("cacheSaleChannel", dataBean.saleChannel);
                SPUtils.saveString("orgCode", dataBean.organCode);
                MyLogger.i("代理人信息", "手机号：" + sLoginName + "，姓名：" + dataBean.name);
                MyToast.show("登录成功");
                // A caller named in fromActivity gets result 105, 106 or 107, and this screen
                // closes. Any other value, including the empty default, starts MainActivity
                // without finishing this activity.
                if ("MeFragment".equals(fromActivity)){
                    setResult(105);
                    finish();
                }else if ("eLearning".equals(fromActivity)){
                    setResult(106);
                    finish();
                } else if ("AdverActivity".equals(fromActivity)){
                    setResult(107);
                    finish();
                }else {
                    startActivity(new Intent(this, MainActivity.class));
                }
            } else {
                toastException(loginBean.code);
                mVstVftCode.refresh();
            }
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable e) throws Exception {
        if (requestCode == 87001) {
            mLoadingDialog.dismiss();
            mVstVftCode.refresh();
            MyToast.show(UIUtils.getString(R.string.network_error_text));
        }
    }

    @Override
    protected void onDestroy() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        super.onDestroy();
    }

}
