/*
 * Shows the agent's personal page, choosing between an agent card with password and logout entries
 * and a single sign-in prompt according to the shared-preference flag "login". initView builds the
 * MePresenter, and requestData asks it for the profile under tag 87001; onRequestDataSuccess
 * parses the reply into mDataBean and fills the views. Clicks arrive through onViewClicked, and
 * screens opened for a result report back through onActivityResult. logout clears the stored
 * credentials and raises static reload flags that this fragment and others check later.
 */
package com.cyvenix.efj.view.impl.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyvenix.efj.MyApplication;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.MyInfoBean;
import com.cyvenix.efj.presenter.MePresenter;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.PackageUtils;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.view.base.activity.BaseActivity;
import com.cyvenix.efj.view.base.fragment.BaseFragment;
import com.cyvenix.efj.view.impl.activity.InsuranceStoreActivity;
import com.cyvenix.efj.view.impl.activity.MainActivity;
import com.cyvenix.efj.view.impl.activity.UpdateAppActivity;
import com.cyvenix.efj.view.impl.activity.login.ChangePasswordActivity;
import com.cyvenix.efj.view.impl.activity.login.LoginActivity;
import com.cyvenix.efj.view.impl.activity.other.AboutActivity;
import com.cyvenix.efj.view.impl.activity.other.HelpAndFeedbackActivity;
import com.cyvenix.efj.view.impl.activity.other.PersonalInformationActivity;
import com.cyvenix.efj.view.widget.LogoutDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.bugly.crashreport.CrashReport;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我的界面
 */
public class MeFragment extends BaseFragment {
    CircleImageView mImgHead;
    TextView mTvName;
    TextView mTvDepartment;
    TextView mTvJob;
    TextView tv_gh;

    LinearLayout ll_agentinfo;
    NestedScrollView scrollView;
    LinearLayout ll_noagent;
    LinearLayout ll_password;
    LinearLayout ll_policy;
    TextView tv_logout;
    TextView tv_version;

    private Intent intent;
    /**
     * Clamped scroll offset, at most the 180dp header height in pixels, updated by the scroll
     * listener set in initView.
     */
    private int mScrollY;//透明标题栏
    private int mOffset;

    private MePresenter mMePresenter;
    /**
     * Last profile loaded successfully. Null means none yet, a failed load or a logout, and makes
     * resetData fetch again; it is passed as the "data" extra when the avatar is tapped.
     */
    private MyInfoBean.DataBean mDataBean;

    /**
     * 是否需要重新加载数据
     */
    public static boolean mMeNeedReload;

    public MeFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_me;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ((MainActivity) getActivity()).setStatusBarLightTransparent();
        // The status-bar call above casts the host to MainActivity, so this fragment can only be
        // attached to a MainActivity.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        // The initial layout follows only the stored login flag; the profile texts stay empty
        // until the reply to requestData arrives.
        boolean isHasLogin = SPUtils.getBoolean("login", false);
        if (isHasLogin) {
            ll_agentinfo.setVisibility(View.VISIBLE);
            ll_noagent.setVisibility(View.GONE);
            ll_password.setVisibility(View.VISIBLE);
            tv_logout.setVisibility(View.VISIBLE);
            tv_logout.setText("退出登录");
        } else {
            ll_agentinfo.setVisibility(View.GONE);
            ll_noagent.setVisibility(View.VISIBLE);
            ll_password.setVisibility(View.GONE);
            tv_logout.setVisibility(View.GONE);
            tv_logout.setText("立即登录");
        }
        mMePresenter = new MePresenter(this);

        //设置版本号
        String versionName = PackageUtils.getVersionName(getContext());
        String appName = PackageUtils.getAppName(getContext());
        String appNameVersionCode = (appName + " V" + versionName);
        // For version 2.3.1 the label reads as the app name followed by " V2.3.1-Beta5".
        tv_version.setText(appNameVersionCode + "-Beta5");

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            private int lastScrollY = 0;
            private int h = DensityUtil.dp2px(180);

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Updates mScrollY only while the previous offset was below h, and clamps it to h.
                // With h = 360px, a jump from 300 to 500 stores 360 and records lastScrollY as
                // 360; later events leave mScrollY alone until one arrives whose previous offset
                // is below h again.
                if (lastScrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                }
                lastScrollY = scrollY;
            }
        });
    }

    @Override
    public void initData() {
        requestData();
    }

    @Override
    public void resetData() {
        super.resetData();
        // Refetches only when no profile is held, so repeated resetData calls after a successful
        // load send no request.
        if (mDataBean == null) {
            requestData();
        }
    }

    @Override
    public void onResume() {
        // The flag is cleared before reloading so each raise causes one reload; initBottom also
        // requires a MainActivity host.
        if (mMeNeedReload) {
            mMeNeedReload = false;
            ((MainActivity) getActivity()).initBottom();
            requestData();
        }
        super.onResume();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_head:
                // Logged-in users open their details with request code 21 and others open the
                // login screen with 101. A result for request 21 only reloads through the
                // resultCode 11 branch of onActivityResult.
                boolean isHasLogin = SPUtils.getBoolean("login", false);
                if (isHasLogin) {
                    intent = new Intent(getContext(), PersonalInformationActivity.class);
                    intent.putExtra("data", mDataBean);
                    startActivityForResult(intent, 21);
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    intent.putExtra("fromActivity", "MeFragment");
                    startActivityForResult(intent, 101);
                }
                break;
            case R.id.ll_help:
                startActivity(new Intent(getContext(), HelpAndFeedbackActivity.class));
                break;
            case R.id.ll_about:
                startActivity(new Intent(getContext(), AboutActivity.class));
                break;
            case R.id.ll_encourage:
                PackageUtils.goToMarket(getContext());
                break;
            case R.id.ll_update:
                intent = new Intent(getContext(), UpdateAppActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_policy:
                Intent policyIntent = new Intent(getContext(), InsuranceStoreActivity.class);
                policyIntent.putExtra("pageType", 0);
                policyIntent.putExtra("title", "隐私政策");
                policyIntent.putExtra("url", "file:///android_asset/localhtml/privacy_policy1.html");
                startActivity(policyIntent);
                break;
            case R.id.ll_noagent:
                Intent intent = new Intent(getContext(), LoginActivity.class);
                intent.putExtra("fromActivity", "MeFragment");
                startActivityForResult(intent, 101);
                break;
            case R.id.ll_password:
                // Sales channel "Y" opens the password reset in mode "11" and any other non-empty
                // value in mode "1"; an empty or missing channel makes the tap do nothing.
                String SALECHANNEL_BXCS = SPUtils.getString("saleChannel", "");
                if (!TextUtils.isEmpty(SALECHANNEL_BXCS)) {
                    if ("Y".equals(SALECHANNEL_BXCS)) {
                        //保险超市
                        ChangePasswordActivity.open(MeFragment.this, "重置密码", "11");
                    } else {
                        ChangePasswordActivity.open(MeFragment.this, "重置密码", "1");
                    }

                }
                break;
            case R.id.tv_logout:
                // Logged-in taps confirm through LogoutDialog before logging out; otherwise the
                // same button opens the login screen.
                boolean islogin = SPUtils.getBoolean("login", false);
                if (islogin) {
                    showLogout();
                } else {
                    Intent intent1 = new Intent(getContext(), LoginActivity.class);
                    intent1.putExtra("fromActivity", "MeFragment");
                    startActivityForResult(intent1, 101);
                }
                break;
        }
    }

    public void requestData() {
        try {
            if (mMePresenter != null) {
                boolean isHasLogin = SPUtils.getBoolean("login", false);
                if (isHasLogin) {
                    // Tag 87001 marks this request; onRequestDataSuccess handles the reply under
                    // the same tag.
                    mMePresenter.myInfo(87001);
                } else {
                    MyLogger.i("MeFragment", "当前处于未登录状态");
                }
            }
        } catch (Exception e) {
            // Any exception from the fetch is reported to Bugly and swallowed, so the page stays
            // up with its current content.
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void onNetOk(int tag) {
        super.onNetOk(tag);
    }

    @Override
    public void onRequestDataSuccess(int tag, String data) throws Exception {
        super.onRequestDataSuccess(tag, data);
        switch (tag) {
            case 87001:
                MyInfoBean myInfoBean = new MyInfoBean();
                myInfoBean = (MyInfoBean) myInfoBean.toBean(data);
                MyInfoBean.DataBean dataBean = myInfoBean.data;
                // The logged-in layout is applied here as well because, after a login started from
                // this page, the signed-out layout set by initView is still showing.
                if (myInfoBean.success == true && dataBean != null) {
                    //响应正确
                    ll_agentinfo.setVisibility(View.VISIBLE);
                    ll_noagent.setVisibility(View.GONE);
                    ll_password.setVisibility(View.VISIBLE);
                    tv_logout.setVisibility(View.VISIBLE);
                    tv_logout.setText("退出登录");

                    mDataBean = dataBean;
                    // A failing avatar load falls back to the default head drawable.
                    RequestOptions requestOptions = new RequestOptions()
                            .error(R.drawable.hme_head_default);
                    Glide.with(getContext())
                            .load(mDataBean.avatar)
                            .apply(requestOptions)
                            .into(mImgHead);

                    mTvName.setText(mDataBean.name);
                    //登录成功，所选的渠道
                    String SALECHANNEL_BXCS = SPUtils.getString("saleChannel", "");
                    // For sales channel "Y" the department line is hidden; any other channel shows
                    // channelName.
                    if (!TextUtils.isEmpty(SALECHANNEL_BXCS) && "Y".equals(SALECHANNEL_BXCS)) {
                        //保险超市
                        mTvDepartment.setVisibility(View.GONE);
                    } else {
                        mTvDepartment.setVisibility(View.VISIBLE);
                        mTvDepartment.setText(mDataBean.channelName);
                    }

                    mTvJob.setText(mDataBean.agentJob);
                    tv_gh.setText(mDataBean.agentCode);

                } else {
                    // Clearing the profile lets resetData retry, and toastException reports the
                    // server's code.
                    mDataBean = null;
                    //报错
                    toastException(myInfoBean.code);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void goToLogin() {
        ((BaseActivity) getActivity()).goToLogin();
    }

    @Override
    public void onRequestDataFaild(int tag, Throwable ex) throws Exception {
        // Failures only delegate to the base class, so a failed profile request leaves mDataBean
        // and the views as they were.
        super.onRequestDataFaild(tag, ex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //如果是退出登录
        if (requestCode == 20 && resultCode == 20) {
            logout();
            //如果是从个人中心界面退出登录过来
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("fromActivity", "MeFragment");
            startActivityForResult(intent, 101);

        } else if (requestCode == 101) {
            // Login results 101 and 105 both reload the profile; any other result on request 101
            // is ignored.
            if (resultCode == 101) {
                //登录成功
                requestData();
            } else if (resultCode == 105) {
                requestData();
            }
        } else if (resultCode == 11) {   //登录成功，所选的渠道
            requestData();
        }
    }

    private void showLogout() {
        // Cancel leaves everything unchanged; only clickLogout runs logout.
        new LogoutDialog(getContext()).setOnClickItemListener(new LogoutDialog.ClickItemListener() {
            @Override
            public void clickLogout() {
                logout();
            }

            @Override
            public void clickCancel() {

            }
        });
    }

    /**
     * 退出登录：清除本地登录信息并刷新界面
     */
    private void logout() {
        // The quit request goes out under tag 87002, and the local state below is cleared straight
        // after without checking its result. mMePresenter must already exist here.
        mMePresenter.quit(87002);

        mDataBean = null;
        // These keys hold the session, tokens, agent identity and sales channel; clearing them
        // makes the login checks in this class treat the user as signed out.
        SPUtils.saveBoolean("login", false);
        SPUtils.remove("agentCode");
        SPUtils.remove("agentJob");
        SPUtils.remove("cacheAgentCode");
        SPUtils.remove("session");
        SPUtils.remove("expireTS");
        SPUtils.remove("refreshToken");
        SPUtils.remove("mobile");
        SPUtils.remove("name");
        SPUtils.remove("moduleList");
        SPUtils.remove("saleChannel");
        SPUtils.remove("cacheSaleChannel");
        MyApplication.agentCode = "";
        MyApplication.session = "";

        ll_noagent.setVisibility(View.VISIBLE);
        ll_agentinfo.setVisibility(View.GONE);
        ll_password.setVisibility(View.GONE);
        tv_logout.setText("立即登录");
        // The logout entry is hidden even though its text is reset; sign-in then goes through
        // ll_noagent.
        tv_logout.setVisibility(View.GONE);
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.hme_head_default);

        Glide.with(getContext())
                .load("")
                .apply(requestOptions)
                .into(mImgHead);

        // These flags ask BottomWebViewFragment and HomeFragment to refresh. This page's own flag
        // makes its next onResume rebuild the bottom bar and call requestData, which then only
        // logs the signed-out state.
        BottomWebViewFragment.mNeedReloadPage = true;
        HomeFragment.mHomeNeedReload = true;
        mMeNeedReload = true;

        ((MainActivity) getActivity()).initBottom();
    }

    private void changeBitmapSize(Bitmap bit) {
    }


}
