/*
 * Base fragment that builds its layout either inside a ViewState with empty, error, default and
 * loading items or as a plain inflated view, binds it with ButterKnife, then calls initView and
 * initData. It also serves as the HTTP callback for its requests. Results and failures are dropped
 * once the view is gone; otherwise they go to onNetOk and then to the overridable success or
 * failure hooks. An expired session is refreshed with a blocking request that uses the stored
 * refresh token, and retried requests are signed again before being posted. Pending calls in
 * mCalls are cancelled when the view is destroyed.
 */
package com.cyvenix.efj.view.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyvenix.efj.MyApplication;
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

public abstract class BaseFragment extends Fragment implements OkHttpEngine.HttpCallback {

  /**
   * Values returned by getUseState: at or above VIEWSTATE_DEFAT a ViewState is built and the value
   * is handed to its commit, while VIEWSTATE_NULL means a plain inflated layout with no state
   * views.
   */
  public static final int VIEWSTATE_NULL = -1;
  public static final int VIEWSTATE_DEFAT = 0;
  public static final int VIEWSTATE_LOAD = 1;

  /**
   * Calls exposed through getCalls; in onDestroyView every one that is not null and not yet
   * cancelled gets cancelled.
   */
  public List<Call> mCalls = new ArrayList<>();
  public ViewState mViewState;
  public String mRequestType = "";
  Unbinder unbinder;

  @Override
  public List<Call> getCalls() {
    return mCalls;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

    View inflate;
    // The default here is VIEWSTATE_NULL, so a subclass must override getUseState to get the state
    // views.
    int useState = getUseState();
    if (useState >= VIEWSTATE_DEFAT) {
      mViewState = new ViewState(getContext(), getLayoutId())
        .addItemView(new EmptyView())
        .addItemView(new ErrorView())
        .addItemView(new DefaultView())
        .addItemView(new LoadIngView())
        .setDefaultItem(DefaultView.class)
        .setLoadingItem(LoadIngView.class)
        .setOnStateChangeListener(new ViewState.OnStateChangeListener() {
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
      inflate = mViewState.getContentView();
    } else {
      inflate = inflater.inflate(getLayoutId(), container, false);
    }
    // Binding happens before initView, so ButterKnife fields are already set when subclasses use
    // them; the Unbinder is released in onDestroyView.
    unbinder = ButterKnife.bind(this, inflate);

    initView(inflate);
    initData();
    return inflate;
  }

  protected void currentShowView(String tag, View contentView) {
  }


  protected abstract int getLayoutId();

  protected abstract void initView(View inflate);

  public void initData() {
  }

  //展示空布局
  public void showEmpty() {
    // Like the other show methods, this does nothing when no ViewState was built, that is when
    // getUseState returned below VIEWSTATE_DEFAT.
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

  @Override
  public void netSuccess(int requestType, String response) {
    // The view is null after onDestroyView, so responses that arrive late are ignored.
    if (getView() == null)
      return;
    try {
      onNetOk(requestType);
      // onNetOk runs before the hook. If either throws, the request is handled as a failure
      // through netError, so onNetOk runs a second time for that request.
      onRequestDataSuccess(requestType, response);
    } catch (Exception e) {
      netError(requestType, e);
      CrashReport.postCatchedException(e);
    }
  }

  @Override
  public void netError(int requestType, Throwable throwable) {
    if (getView() == null)
      return;
    CrashReport.postCatchedException(throwable);
    try {
      onNetOk(requestType);
      onRequestDataFaild(requestType, throwable);
    } catch (Exception e) {
      CrashReport.postCatchedException(e);
    }
  }

  @Override
  public boolean loginAgain(boolean isLoginAgain, int requestType) {
    if (getView() == null)
      return false;
    // Returns true only when a new session was received and stored; every other path returns
    // false.
    if (isLoginAgain) {
      //用refreshToken刷新session
      MyApplication.session = "";
      String agentCode = SPUtils.getString("agentCode", "");
      String refreshToken = SPUtils.getString("refreshToken", "");
      // Without stored credentials no refresh is possible, so this screen is closed and the login
      // path is opened.
      if (TextUtils.isEmpty(agentCode) || TextUtils.isEmpty(refreshToken)) {
        getActivity().finish();
        goToLogin();
        return false;
      }
      HttpParamsMap httpParamsMap = new HttpParamsMap();
      httpParamsMap.put("agentCode", agentCode)
        .put("refreshToken", refreshToken)
        .put("deviceId", DeviceIDUtils.getDeviceId(getContext()));
      HttpParams httpParams = new HttpParams(httpParamsMap);
      httpParams.put("sign", EncryptUtils.getSign(httpParamsMap));
      // postExecute blocks and returns the response directly. A null result sends the user to log
      // in without finishing the activity.
      Response executeSession = OkHttpEngine.getInstance(getContext()).postExecute(ConfigUrl.REFRESHSESSION, httpParams);
      if (executeSession == null) {
        goToLogin();
        return false;
      }
      try {
        String string = executeSession.body().string();
        RefreshSessionBean refreshSessionBean = null;
        refreshSessionBean = (RefreshSessionBean) new RefreshSessionBean().toBean(string);
        RefreshSessionBean.DataBean data = refreshSessionBean.data;
        // A failed answer or one without data leads to logout only when the server sent a code,
        // and that code is shown as the message; otherwise false is returned and nothing else
        // happens.
        if (!refreshSessionBean.success || data == null) {
          if (!TextUtils.isEmpty(refreshSessionBean.code)) {
            goToLogin();
            MyToast.showException(refreshSessionBean.code);
            getActivity().finish();
          }
          return false;
        }
        // The new session is kept both in memory and through SPUtils, and expireTS is stored as
        // its string form.
        MyApplication.session = data.session;
        SPUtils.saveString("session", data.session);
        SPUtils.saveString("expireTS", data.expireTS + "");
        return true;
      } catch (Exception e) {
        CrashReport.postCatchedException(e);
        return false;
      }
    } else {
      getActivity().finish();
      goToLogin();
    }
    return false;
  }

  public void goToLogin() {
    Intent intent = new Intent(getContext(), MainActivity.class);
    // MainActivity receives the extra "logout" with the same string as its value.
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
    if (getView() == null)
      return;
    requestAgain(url, params, requestType);
  }

  protected void requestAgain(String url, HttpParams params, int requestType) {
    // The old sign is removed so it does not become part of the new signature. The entries of a
    // fresh HttpParamsMap are merged in, then the whole set is signed and posted with this
    // fragment as the callback.
    params.getParams().remove("sign");
    HttpParamsMap paramsMap = new HttpParamsMap();
    params.addAll(paramsMap);
    params.put("sign", EncryptUtils.getSign(params));
    OkHttpEngine.getInstance(getContext())
      .post(url, params, requestType, BaseFragment.this);
  }

  @Override
  public void onDestroyView() {
    mRequestType = "";
    // Cancelling here covers calls still queued; the getView checks in the callbacks cover
    // responses already on their way.
    if (mCalls != null)
      for (Call call : mCalls) {
        if (call != null && !call.isCanceled())
          call.cancel();
      }
    super.onDestroyView();
    unbinder.unbind();
  }

}
