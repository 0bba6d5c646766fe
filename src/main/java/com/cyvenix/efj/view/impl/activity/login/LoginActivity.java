/*
 * Runs the agent sign-in screen. It checks a work number, a password, an image captcha and an SMS
 * code, sends them through LoginPresenter, and stores the returned session and profile before
 * routing the user back to whichever screen opened it. Presenter replies arrive in
 * onRequestDataSuccess or onRequestDataFaild, keyed by request code: 87001 for login and 87003 for
 * the SMS request. The fromActivity extra, set in initView, decides where the back key, the back
 * button, a successful login and a visitor login lead. When Config.IS_DEBUG is set, an
 * accelerometer listener is registered in onCreate and unregistered in onDestroy.
 */
package com.cyvenix.efj.view.impl.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.efj.MyApplication;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.GetPhoneBean;
import com.cyvenix.efj.modle.LoginBean;
import com.cyvenix.efj.modle.db.HistoryReportDao;
import com.cyvenix.efj.modle.db.SearchHistoryDao;
import com.cyvenix.efj.modle.db.SearchOldDao;
import com.cyvenix.efj.presenter.LoginPresenter;
import com.cyvenix.efj.utils.Config;
import com.cyvenix.efj.utils.ConfigUrl;
import com.cyvenix.efj.utils.DeviceIDUtils;
import com.cyvenix.efj.utils.LogUtil;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.PackageUtils;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.base.activity.BaseActivity;
import com.cyvenix.efj.view.impl.activity.InsuranceStoreActivity;
import com.cyvenix.efj.view.impl.activity.MainActivity;
import com.cyvenix.efj.view.impl.activity.other.DialogActivity;
import com.cyvenix.efj.view.impl.fragment.BottomWebViewFragment;
import com.cyvenix.efj.view.impl.fragment.HomeFragment;
import com.cyvenix.efj.view.impl.fragment.MeFragment;
import com.cyvenix.efj.view.widget.MyAlertDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;
import com.cyvenix.efj.view.widget.TimeView;
import com.cyvenix.efj.view.widget.VerificationCode;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorrito.loadingdialog.LoadingDialog;

import butterknife.BindView;
import butterknife.OnClick;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.vftCode)
    VerificationCode vftCode;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.mEtName)
    EditText mEtName;
    @BindView(R.id.mEtPassword)
    EditText mEtPassword;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.mLlBack)
    LinearLayout mLlBack;
    @BindView(R.id.tv_privacy_policy)
    TextView tv_privacy_policy;
    @BindView(R.id.iv_agree)
    ImageView iv_agree;
    @BindView(R.id.tv_time)
    TimeView tv_time;
    @BindView(R.id.img_see_pwd)
    ImageView mImgSeePwd;
    @BindView(R.id.et_ver_code)
    EditText et_ver_code;
    @BindView(R.id.et_ver_msg_code)
    EditText et_ver_msg_code;
    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    @BindView(R.id.ll_dlr)
    LinearLayout ll_dlr;
    private String agentType = "dlr";
    /**
     * Compared against "MainActivity", "eLearning", "MeFragment" and "AdverActivity"; null or any
     * other value takes the default branch of each check.
     */
    private String fromActivity;
    /**
     * Starts false and is flipped only by the iv_agree checkbox; login, the IME Go action, first
     * login and forgotten password all refuse to proceed while it is false.
     */
    private boolean hasReadPrivacyPolicy = false;
    private boolean hasReadPrivacyPolicy1 = false;

    private LoginPresenter mLoginPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login1;
    }

    private int mCurrengTabIndex = 0;

    @Override
    protected void initView() {
        // Read before any listener is set, because the back handlers and the post-login routing
        // all branch on it.
        fromActivity = getIntent().getStringExtra("fromActivity");
        ConfigUrl.resetUrl();
        mLoginPresenter = new LoginPresenter(this);

        String cacheSaleChannel = SPUtils.getString("cacheSaleChannel", "");
        String cacheAgentCode = SPUtils.getString("cacheAgentCode", "");
        // The cached work number is prefilled only when a cached sale channel also exists and is
        // neither "N" nor "Y". For example, a cached channel of "N" leaves the field empty even
        // though a code was cached. Both values are written by a successful login.
        if (!TextUtils.isEmpty(cacheAgentCode) && !TextUtils.isEmpty(cacheSaleChannel) && !"N".equals(cacheSaleChannel) && !"Y".equals(cacheSaleChannel)) {
            mEtName.setText(cacheAgentCode);
            // Puts the cursor after the prefilled text so the user can edit or append.
            mEtName.setSelection(cacheAgentCode.length());//设置光标
        }

        String versionName = PackageUtils.getVersionName(this);
        String versionText = PackageUtils.getAppName(this) + " V" + versionName;
        tvVersion.setText(versionText + "-Beta5");

        String privacy_policy = "我已阅读并同意《客户隐私信息保护条款》";
        // The sentence is 19 characters: seven of agreement text, the opening bracket at index 7,
        // the ten-character title at indexes 8 to 17, and the closing bracket at index 18.
        SpannableStringBuilder builder = new SpannableStringBuilder(privacy_policy);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the bundled privacy page inside InsuranceStoreActivity with pageType 0.
                Intent intent = new Intent(LoginActivity.this, InsuranceStoreActivity.class);
                intent.putExtra("pageType", 0);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "file:///android_asset/localhtml/privacy_policy1.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Drops the underline that the base ClickableSpan would draw, so only the colour
                // marks the link.
                ds.setUnderlineText(false);
            }
        };
        // Span 8 to length-1, that is 8 to 18 with an exclusive end, covers just the ten title
        // characters and leaves both brackets out of the link.
        builder.setSpan(clickableSpan, 8, privacy_policy.length() - 1
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(CharacterStyle.wrap(new ForegroundColorSpan(Color.parseColor("#F39D49"))), 8, privacy_policy.length() - 1
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tv_privacy_policy.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy_policy.setText(builder);

        mEtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Go key is consumed. Returning false for other actions leaves them to
                // the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    if (!hasReadPrivacyPolicy) {
                        MyToast.show("请先勾选《客户隐私信息保护条款》");
                        return true;
                    }
                    login();
                    return true;
                }
                return false;
            }
        });

        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coming from MainActivity, a new MainActivity is started before finishing. For
                // eLearning, result 103 is reported. In every other case only the loading dialog
                // is closed. All three paths then finish.
                if ("MainActivity".equals(fromActivity)) {
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                } else if ("eLearning".equals(fromActivity)) {
                    setResult(103);
                } else {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                        mLoadingDialog = null;
                    }
                }
                finish();
            }
        });

        // 游客登录：结果由 onActivityResult 的 105 处理
        findViewById(R.id.tv_visitor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, VisitorLoginActivity.class);
                // The caller tag is passed on so the visitor screen can route its own result.
                intent.putExtra("fromActivity", fromActivity);
                startActivityForResult(intent, 105);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        // Clears the locally stored search and report history each time the login screen loads. A
        // failing DAO is reported to the crash reporter instead of stopping the screen from
        // opening.
        try {
            SearchOldDao searchOldDao = new SearchOldDao(this);
            searchOldDao.delete();

            HistoryReportDao historyReportDao = new HistoryReportDao(this);
            historyReportDao.deleteAll();

            SearchHistoryDao searchHistoryDao = new SearchHistoryDao(this);
            searchHistoryDao.deleteAll();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the mLlBack handler so the hardware back key and the on-screen back button lead
        // to the same place. Returning true consumes the key, so the default back handling never
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if ("MainActivity".equals(fromActivity)) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            } else if ("eLearning".equals(fromActivity)) {
                setResult(103);
            } else {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                    mLoadingDialog = null;
                }
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({
            R.id.tv_forget, R.id.tv_first, R.id.tv_login,
            R.id.img_see_pwd, R.id.iv_agree, R.id.tv_time, R.id.vftCode
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time:

                // The SMS request needs only a work number; the password and captcha are not
                // checked here.
                String agentCode = mEtName.getText().toString().trim();
                if (TextUtils.isEmpty(agentCode)) {
                    MyToast.show("请输入工号");
                    break;
                }
                String phone = mEtName.getText().toString().trim();
                // The 30-unit countdown starts before the request is sent, so it runs even when
                // the request later fails.
                tv_time.setTime(30);
                // Sends the trimmed work-number text; the reply returns under code 87003 and is
                // handled in onRequestDataSuccess.
                mLoginPresenter.getPhone(phone,
                        87003);
                break;
            case R.id.img_see_pwd:

                // The selected state of the eye icon records whether the password is shown:
                // selected means plain text, unselected means masked.
                if (mImgSeePwd.isSelected()) {
                    mImgSeePwd.setSelected(false);
                    mImgSeePwd.setImageResource(R.drawable.login_eye_close2);
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    mImgSeePwd.setSelected(true);
                    mImgSeePwd.setImageResource(R.drawable.login_eye_open2);
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // 输入光标跳到最后
                mEtPassword.setSelection(mEtPassword.getText().length());

                break;
            case R.id.iv_agree:
                // Toggles the agreement flag and swaps the checkbox image to match. Nothing else
                // resets the flag.
                if (hasReadPrivacyPolicy) {
                    iv_agree.setImageDrawable(getResources().getDrawable(R.drawable.login_agree_uncheck));
                    hasReadPrivacyPolicy = false;
                } else {
                    iv_agree.setImageDrawable(getResources().getDrawable(R.drawable.login_agree_check));
                    hasReadPrivacyPolicy = true;
                }
                break;
            case R.id.tv_first:
                if (!hasReadPrivacyPolicy) {
                    MyToast.show("请先勾选《客户隐私信息保护条款》");
                    return;
                }
                // First login and forgotten password open the same ChangePasswordActivity and
                // differ only in title and mode argument, "0" here and "1" below.
                ChangePasswordActivity.open(this, "短信首次登录", "0");
                break;
            case R.id.tv_forget:
                if (!hasReadPrivacyPolicy) {
                    MyToast.show("请先勾选《客户隐私信息保护条款》");
                    return;
                }
                ChangePasswordActivity.open(this, "忘记密码", "1");
                break;
            case R.id.tv_login:
                if (!hasReadPrivacyPolicy) {
                    MyToast.show("请先勾选《客户隐私信息保护条款》");
                    return;
                }
                login();
                break;
            case R.id.vftCode:
                // Tapping the captcha image draws a new code, which makes any code already typed
                // invalid.
                vftCode.refresh();
                break;
            default:
                break;
        }
    }


    /**
     * Created fresh for each login attempt and dismissed by the login callbacks, the back handlers
     * and onDestroy.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Checks run in order and stop at the first failure: work number, password, image captcha,
     * then SMS code. The password is not trimmed, so leading and trailing spaces are sent as
     * typed. A captcha mismatch also draws a new image, so the user must read a new code.
     */
    private void login() {
        String etName = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(etName)) {
            MyToast.show("请输入工号");
            return;
        }
        String etPassword = mEtPassword.getText().toString();
        if (TextUtils.isEmpty(etPassword)) {
            MyToast.show("请输入密码");
            return;
        }
        boolean b = vftCode.isEquals(et_ver_code.getText().toString());
        if (!b) {
            MyToast.show("验证码错误");
            vftCode.refresh();
            return;
        }

        String smsCode = et_ver_msg_code.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            MyToast.show("请输入短信验证码");
            return;
        }

        // The dialog is built before the request and shown after it; the 87001 success and failure
        // branches both dismiss it.
        mLoadingDialog = new LoadingDialog(this);
        mLoginPresenter.login(etName, etPassword, smsCode, DeviceIDUtils.getDeviceId(this), 87001);
        mLoadingDialog.show();
    }

    @Override
    public void onRequestDataSuccess(int msgNum, String msg) throws Exception {
        switch (msgNum) {
            //登录
            case 87001:
                LoginBean loginBean = (LoginBean) new LoginBean().toBean(msg);
                LoginBean.DataBean data = loginBean.data;
                // A reply that reports success but carries no data is treated as a failure. The
                // "ServerMessage" code shows the server's own text, and any other code is mapped
                // by toastException. The captcha is refreshed so the next attempt needs a new
                // code.
                if (!loginBean.success || data == null) {//失败
                    if ("ServerMessage".equals(loginBean.code)) {
                        toastExceptionMessage(loginBean.code, loginBean.message);
                    } else {
                        toastException(loginBean.code);
                    }
                    vftCode.refresh();
                    mLoadingDialog.dismiss();
                    return;
                }

                String groupInsuranceLoginURL = data.groupInsuranceLoginURL;
                // A group-insurance URL sends the user to that web page (pageType 26) and returns
                // before any session or profile is stored. The login screen stays open underneath.
                if (!TextUtils.isEmpty(groupInsuranceLoginURL)) {
                    mLoadingDialog.dismiss();
                    Intent intent = new Intent(LoginActivity.this, InsuranceStoreActivity.class);
                    intent.putExtra("url", groupInsuranceLoginURL);
                    intent.putExtra("pageType", 26);
                    startActivity(intent);
                    return;
                }

                // The session is kept both in MyApplication's static field and in SPUtils. The
                // in-memory agent code comes from the typed field, while the stored one comes from
                // the server's data.agentCode.
                MyApplication.session = data.session;
                LogUtil.e("SSSSSSSSSsession/login/data", "login data received");
                MyApplication.agentCode = mEtName.getText().toString().trim();

                SPUtils.saveBoolean("login", true);
                SPUtils.saveString("agentCode", data.agentCode);
                SPUtils.saveString("agentJob", data.agentJob);
                // cacheAgentCode and cacheSaleChannel are the keys initView reads to prefill the
                // work number next time.
                SPUtils.saveString("cacheAgentCode", data.agentCode);
                SPUtils.saveString("session", data.session);
                // The expiry value is stored as its string form, so readers must parse it back.
                SPUtils.saveString("expireTS", data.expireTS + "");//有效时间
                SPUtils.saveString("refreshToken", data.refreshToken); //刷新令牌
                SPUtils.saveString("mobile", data.mobile);
                SPUtils.saveString("name", data.name);
                SPUtils.saveString("avatar", (String) data.avatar);
                SPUtils.saveString("moduleList", data.modellist.toString());
                SPUtils.saveString("saleChannel", data.saleChannel);
                SPUtils.saveString("cacheSaleChannel", data.saleChannel);
                // A null isCX is stored as an empty string rather than passed to saveString.
                SPUtils.saveString("isCXChannel", data.isCX == null ? "" : data.isCX);
                SPUtils.saveString("orgCode", data.organCode);
                MyLogger.i("代理人信息", SPUtils.getString("mobile", "") + SPUtils.getString("agentCode", "")
                        + SPUtils.getString("name", ""));

                mLoadingDialog.dismiss();
                // 登录后各页面需重新加载
                BottomWebViewFragment.mNeedReloadPage = true;
                HomeFragment.mHomeNeedReload = true;
                MeFragment.mMeNeedReload = true;

                // An isInValid of "0" builds the password-age dialog instead of routing at once.
                // The success toast and routing then happen only through its left button, while
                // the right button opens ChangePasswordActivity in reset mode "1".
                if ("0".equals(data.isInValid)) {
                    MyAlertDialog dialog = new MyAlertDialog(this).
                            setContentText("您的密码超过90天未更新，为降低安全风险，请您重新设置密码").setLeftText("取消").setRightText("去修改");

                    dialog.setCustomDialogListener(new MyDialogClickListener() {
                        @Override
                        public void clickRight(Dialog dialog, Object o) {
                            // 重置密码
                            ChangePasswordActivity.open(LoginActivity.this, "重置密码", "1");
                        }

                        @Override
                        public void clickLeft(Dialog dialog, Object o) {
                            MyToast.show("登录成功");
                            if ("MeFragment".equals(fromActivity)) {      // 我的
                                setResult(101);
                                finish();
                            } else if ("eLearning".equals(fromActivity)) {      // 微课
                                setResult(102);
                                finish();
                            } else if ("AdverActivity".equals(fromActivity)) {
                                finish();
                            } else {                 // 首页
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            }
                        }
                    });
                } else {
                    MyToast.show("登录成功");
                    // Routing by caller: MeFragment gets result 101 and eLearning gets 102, and
                    // both finish. AdverActivity finishes with no result. Any other caller starts
                    // MainActivity and leaves this activity open.
                    if ("MeFragment".equals(fromActivity)) {      // 我的
                        setResult(101);
                        finish();
                    } else if ("eLearning".equals(fromActivity)) {      // 微课
                        setResult(102);
                        finish();
                    } else if ("AdverActivity".equals(fromActivity)) {
                        finish();
                    } else {                            // 首页
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    }
                }
                break;
            //发送短信验证码
            case 87003:
                GetPhoneBean phoneBean = (GetPhoneBean) new GetPhoneBean().toBean(msg);
                if (phoneBean.isSuccess()) {
                    // The data returned by the server is appended directly to the sent-to-phone
                    // message.
                    MyToast.show("验证码已发送至手机" + phoneBean.getData());
                } else {

                    // A failure with an empty code shows nothing. InvalidParam with a message
                    // shows the raw message, ServerMessage with a message goes through
                    // toastExceptionMessage, and any other case is mapped from the code alone.
                    if (!TextUtils.isEmpty(phoneBean.getCode())) {
                        if ("InvalidParam".equals(phoneBean.getCode()) && !TextUtils.isEmpty(phoneBean.getMessage())) {
                            MyToast.show(phoneBean.getMessage());
                        } else if ("ServerMessage".equals(phoneBean.getCode()) && !TextUtils.isEmpty(phoneBean.getMessage())) {
                            toastExceptionMessage(phoneBean.getCode(), phoneBean.getMessage());
                        } else {
                            toastException(phoneBean.getCode());
                        }
                    }
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onRequestDataFaild(int msgNum, Throwable throwable) throws Exception {
        switch (msgNum) {
            //登录申请
            case 87001:
            // Login failures also cover code 87002 and close the loading dialog. The SMS failure
            // below only shows the network error, because no dialog is opened for that request.
            case 87002:
                MyToast.show(UIUtils.getString(R.string.network_error_text));
                mLoadingDialog.dismiss();
                break;
            //短信验证码
            case 87003:
                MyToast.show(UIUtils.getString(R.string.network_error_text));
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean getTransparentState() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Config.IS_DEBUG) {
            mListener = new SensorEventListener() {

                @Override
                public void onSensorChanged(SensorEvent event) {
                    if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                        float x = event.values[0];
                        float y = event.values[1];
                        float z = event.values[2];
                        // A reading above 17 on any single axis counts as a shake. Gravity alone
                        // adds about 9.8 to one axis when the device is still, so only a sharp
                        // movement crosses this threshold.
                        if (Math.abs(x) > 17 || Math.abs(y) > 17 || Math.abs(z) > 17) {
                            DialogActivity.open(LoginActivity.this, "0");
                        }
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }
            };
            // 获取传感器管理器
            mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            // On devices with no sensor service or no accelerometer, nothing is registered and the
            // shake trigger stays off.
            if (mSensorManager != null) {
                // 获取加速度传感器
                mAccelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                if (mAccelerometerSensor != null) {
                    // 注册传感器监听器
                    mSensorManager.registerListener(mListener, mAccelerometerSensor, SensorManager.SENSOR_DELAY_UI);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super.onDestroy so no sensor events reach the activity
        // after it is torn down.
        if (Config.IS_DEBUG) {
            if (mSensorManager != null) {
                // 停止监听
                mSensorManager.unregisterListener(mListener);
            }
        }
        super.onDestroy();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    private Sensor mAccelerometerSensor;//加速度传感器
    private SensorEventListener mListener;
    private SensorManager mSensorManager;

    private boolean moving = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only replies to request 105 are handled. Result 105 is passed on unchanged, 106 is
        // reported as 102 (the same code the eLearning login success uses), and 107 finishes with
        // no result. Any other combination leaves this screen open.
        if (requestCode == 105 && resultCode == 105) {
            setResult(105);
            finish();
        } else if (requestCode == 105 && resultCode == 106) {
            setResult(102);
            finish();
        } else if (requestCode == 105 && resultCode == 107) {
            finish();
        }
    }

    private void moveX(final View view, final int start, final int end) {
    }


    private void nqLogin() {
    }
}
