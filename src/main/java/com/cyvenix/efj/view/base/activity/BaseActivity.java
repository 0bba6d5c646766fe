/*
 * Base for the app's activities: onCreate sets up the status bar, then lays out the content,
 * optionally wrapped in a state container that switches between empty, error, default, loading and
 * content views, then calls initView and initData in that order. It also implements the
 * OkHttpEngine callback: results pass through onNetOk and then onRequestDataSuccess or
 * onRequestDataFaild, and exceptions from those hooks take the failure path and are reported. When
 * the server requires a new login, loginAgain first tries to refresh the session with the stored
 * refresh token. After destroy, pending calls are canceled and callbacks are ignored.
 */
package com.cyvenix.efj.view.base.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.cyvenix.efj.MyApplication;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.RefreshSessionBean;
import com.cyvenix.efj.utils.ConfigUrl;
import com.cyvenix.efj.utils.DeviceIDUtils;
import com.cyvenix.efj.utils.EncryptUtils;
import com.cyvenix.efj.utils.HttpParamsMap;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.view.impl.activity.MainActivity;
import com.cyvenix.efj.view.widget.view_state.DefaultView;
import com.cyvenix.efj.view.widget.view_state.EmptyView;
import com.cyvenix.efj.view.widget.view_state.ErrorView;
import com.cyvenix.efj.view.widget.view_state.LoadIngView;
import com.cyvenix.efj.view.widget.view_state.ViewState;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorrito.myokhttp.HttpParams;
import com.lorrito.myokhttp.OkHttpEngine;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Activity基类：布局、ButterKnife绑定、状态布局（ViewState）、网络回调（同 BaseFragment）
 * 顺序：onCreate -> 状态栏 -> initLayout（setContentView + 绑定）-> initView -> initData
 */
public abstract class BaseActivity extends AppCompatActivity implements OkHttpEngine.HttpCallback {

    /**
     * Values of getUseState: -1 means no state container, while 0 and above wrap the layout and
     * are passed to commit to choose which item shows first.
     */
    public static final int VIEWSTATE_NULL = -1;
    public static final int VIEWSTATE_DEFAT = 0;
    public static final int VIEWSTATE_LOAD = 1;

    /**
     * Exposed through getCalls; in onDestroy every non-null call in it that is not yet canceled is
     * canceled.
     */
    public List<Call> mCalls = new ArrayList<>();
    public ViewState mViewState;
    /**
     * 页面已销毁，网络回调不再处理
     */
    private boolean mDestroyed = false;

    @Override
    public List<Call> getCalls() {
        return mCalls;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        initLayout();
        initView();
        initData();
    }

    /**
     * 设置布局并绑定控件，getUseState() >= VIEWSTATE_DEFAT 时布局包在 ViewState 中
     */
    protected void initLayout() {
        int useState = getUseState();
        // A subclass must override getUseState to get a ViewState. Otherwise mViewState stays null
        // and the show methods below do nothing.
        if (useState >= VIEWSTATE_DEFAT) {
            mViewState = createViewState(getLayoutId(), useState);
            setContentView(mViewState.getContentView());
        } else {
            setContentView(getLayoutId());
        }
        // Binding runs after setContentView so ButterKnife can find the views, including those
        // inside the state wrapper.
        ButterKnife.bind(this);
    }

    /**
     * 生成带 空/错误/默认/加载中 状态的布局
     */
    ViewState createViewState(int layoutId, int useState) {
        return new ViewState(this, layoutId)
                .addItemView(new EmptyView())
                .addItemView(new ErrorView())
                .addItemView(new DefaultView())
                .addItemView(new LoadIngView())
                .setDefaultItem(DefaultView.class)
                .setLoadingItem(LoadIngView.class)
                .setOnStateChangeListener(new ViewState.OnStateChangeListener() {
                    // A retry from a state view shows loading first and then lets the subclass
                    // reload through resetData.
                    @Override
                    public void onReload(View view) {
                        mViewState.showLoading();
                        resetData();
                    }

                    @Override
                    public void showView(String itemName, View item) {
                        currentShowView(itemName, item);
                    }
                })
                .commit(useState);
    }

    /**
     * 状态栏：getTransparentState() 为true时内容延伸到透明状态栏下，否则为浅灰色状态栏、深色图标
     */
    private void initStatusBar() {
        Window window = getWindow();
        // In transparent mode, 5.0 and later lay the content out under a fully transparent bar,
        // while 4.4 can only set the translucent flag. Below 4.4 nothing changes.
        if (getTransparentState()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } else {
            // A gray bar with dark icons needs the light status bar flag from 6.0. On 5.x the bar
            // uses the dark primary color instead, and older versions keep the theme's bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.colorStatusBarGray));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 5.x 不能设置深色图标，状态栏用深色
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
            }
        }
    }

    /**
     * 是否使用透明状态栏（内容延伸到状态栏下）
     */
    protected boolean getTransparentState() {
        return false;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    public void initData() {
    }

    protected void currentShowView(String tag, View contentView) {
    }

    //展示空布局
    public void showEmpty() {
        if (mViewState != null)
            mViewState.showItemView(EmptyView.class);
    }

    //展示错误
    public void showError() {
        if (mViewState != null)
            mViewState.showItemView(ErrorView.class);
    }

    //展示加载等待的布局
    public void showLoading() {
        if (mViewState != null)
            mViewState.showLoading();
    }

    //展示成功的布局
    public void showSuccessful() {
        if (mViewState != null)
            mViewState.showSuccessful();
    }

    //重新加载时重置数据
    public void resetData() {
    }

    public int getUseState() {
        return VIEWSTATE_NULL;
    }

    public void toastException(String msg) {
        MyToast.showException(msg);
    }

    //服务端返回的错误：按code提示，ServerMessage时直接提示message
    public void toastExceptionMessage(String code, String message) {
        MyToast.showExceptionMessage(code, message);
    }

    //布局中 android:onClick="back" 的返回
    public void back(View view) {
        finish();
    }

    @Override
    public void netSuccess(int requestType, String response) {
        // Results that arrive after onDestroy are dropped, so no hook runs on a finished activity.
        if (mDestroyed)
            return;
        // An exception from either hook goes to netError, so onNetOk runs a second time and
        // onRequestDataFaild receives that exception; it is posted to CrashReport both there and
        // here.
        try {
            onNetOk(requestType);
            onRequestDataSuccess(requestType, response);
        } catch (Exception e) {
            netError(requestType, e);
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void netError(int requestType, Throwable throwable) {
        if (mDestroyed)
            return;
        CrashReport.postCatchedException(throwable);
        // Exceptions thrown by the failure hooks are only reported, never rethrown.
        try {
            onNetOk(requestType);
            onRequestDataFaild(requestType, throwable);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public boolean loginAgain(boolean isLoginAgain, int requestType) {
        if (mDestroyed)
            return false;
        // Returns true only when a new session was obtained and saved; every other path returns
        // false.
        if (isLoginAgain) {
            //用refreshToken刷新session
            MyApplication.session = "";
            String agentCode = SPUtils.getString("agentCode", "");
            String refreshToken = SPUtils.getString("refreshToken", "");
            // Without a stored agent code or refresh token no refresh can be made, so the page
            // closes and login opens.
            if (TextUtils.isEmpty(agentCode) || TextUtils.isEmpty(refreshToken)) {
                finish();
                goToLogin();
                return false;
            }
            HttpParamsMap httpParamsMap = new HttpParamsMap();
            httpParamsMap.put("agentCode", agentCode)
                    .put("refreshToken", refreshToken)
                    .put("deviceId", DeviceIDUtils.getDeviceId(this));
            HttpParams httpParams = new HttpParams(httpParamsMap);
            // The sign is computed over the map before it is added, so it covers agentCode,
            // refreshToken and deviceId but not itself.
            httpParams.put("sign", EncryptUtils.getSign(httpParamsMap));
            // The refresh request is made inside this call and its Response is returned directly.
            // A null response sends the user to login while this page stays open.
            Response executeSession = OkHttpEngine.getInstance(this).postExecute(ConfigUrl.REFRESHSESSION, httpParams);
            if (executeSession == null) {
                goToLogin();
                return false;
            }
            try {
                String string = executeSession.body().string();
                RefreshSessionBean refreshSessionBean = null;
                refreshSessionBean = (RefreshSessionBean) new RefreshSessionBean().toBean(string);
                RefreshSessionBean.DataBean data = refreshSessionBean.data;
                // A failure that carries a code opens login, shows the message for that code and
                // closes the page. A failure without a code just returns false.
                if (!refreshSessionBean.success || data == null) {
                    if (!TextUtils.isEmpty(refreshSessionBean.code)) {
                        goToLogin();
                        MyToast.showException(refreshSessionBean.code);
                        finish();
                    }
                    return false;
                }
                MyApplication.session = data.session;
                SPUtils.saveString("session", data.session);
                SPUtils.saveString("expireTS", data.expireTS + "");
                return true;
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
                return false;
            }
        } else {
            // When isLoginAgain is false no refresh is tried: the page closes and login opens.
            finish();
            goToLogin();
        }
        return false;
    }

    public void goToLogin() {
        // Login is reached through MainActivity with a "logout" extra, not by opening a login page
        // directly.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("logout", "logout");
        startActivity(intent);
    }

    public void onNetOk(int requestType) {

    }

    public void onRequestDataFaild(int requestType, Throwable throwable) throws Exception {

    }

    public void onRequestDataSuccess(int requestType, String response) throws Exception {
    }

    @Override
    public void needRequestAgain(String url, HttpParams params, int requestType) {
        if (mDestroyed)
            return;
        requestAgain(url, params, requestType);
    }

    protected void requestAgain(String url, HttpParams params, int requestType) {
        // The old sign is removed first, so the new sign is computed from the remaining params,
        // plus those merged in from a fresh HttpParamsMap, and not from the outdated sign.
        params.getParams().remove("sign");
        HttpParamsMap paramsMap = new HttpParamsMap();
        params.addAll(paramsMap);
        params.put("sign", EncryptUtils.getSign(params));
        OkHttpEngine.getInstance(this)
                .post(url, params, requestType, BaseActivity.this);
    }

    @Override
    protected void onDestroy() {
        // The flag is set before canceling, so any callbacks triggered by the cancellations are
        // ignored.
        mDestroyed = true;
        if (mCalls != null)
            for (Call call : mCalls) {
                if (call != null && !call.isCanceled())
                    call.cancel();
            }
        super.onDestroy();
    }
}
