/*
 * Keeps the host login and the TA server login for the process. setLoginInfo and logout replace
 * the host login and always drop the TA login. login reuses a cached TA login, or fetches one from
 * the server with the host fields when none is cached or the page marks it expired. Fields are
 * read and written under the instance monitor, but the network call runs outside it, and its
 * result is kept only if the host login is still the same object.
 */
package com.calrovia.lshybird.user;

import android.text.TextUtils;

import com.calrovia.lshybird.api.TaApi;
import com.calrovia.lshybird.api.bean.TaLogin;
import com.calrovia.lshybird.logger.HybridLogger;
import com.calrovia.lshybird.param.HyLoginParam;
import com.calrovia.lshybird.utils.URLface;
import com.calrovia.ta.comment.network.Ok;
import com.calrovia.ta.comment.network.base.OkObserver;
import com.calrovia.ta.comment.network.base.Response;
import com.calrovia.ta.comment.utils.OkSchedulers;

import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * 用户管理：宿主登录信息 + TA 服务端登录信息
 */
public final class LsUserManage {

    private static volatile LsUserManage sInstance;

    private LoginInfo mLoginInfo;
    private TaLogin mTaLogin;

    private LsUserManage() {
    }

    /**
     * Double-checked locking: volatile makes the fully built instance visible to threads that skip
     * the lock.
     */
    public static LsUserManage getInstance() {
        if (sInstance == null) {
            synchronized (LsUserManage.class) {
                if (sInstance == null) {
                    sInstance = new LsUserManage();
                }
            }
        }
        return sInstance;
    }

    /**
     * 宿主登录：保存用户信息，TA 登录信息在 h5 读取用户信息时获取
     */
    public synchronized void setLoginInfo(LoginInfo loginInfo) {
        mLoginInfo = loginInfo;
        // Cleared so the next login call fetches a TA login for the new user.
        mTaLogin = null;
    }

    public synchronized LoginInfo getLoginInfo() {
        return mLoginInfo;
    }

    public synchronized TaLogin getTaLoginInfo() {
        return mTaLogin;
    }

    public synchronized void logout() {
        mLoginInfo = null;
        mTaLogin = null;
    }

    /**
     * 获取 TA 登录信息：已登录且未过期时直接返回，否则用宿主登录信息重新登录
     *
     * @param param    h5 参数，expired=true 表示 token 已失效，需要重新登录
     * @param observer 结果回调，可为空；没有宿主登录信息时回调 onSuccess(null)
     */
    public void login(HyLoginParam param, final OkObserver<TaLogin> observer) {
        final LoginInfo loginInfo;
        TaLogin cached;
        // Takes a snapshot under the lock so the network request runs without holding it.
        synchronized (this) {
            loginInfo = mLoginInfo;
            cached = mTaLogin;
        }
        if (loginInfo == null) {
            HybridLogger.log("login", "no login info");
            if (observer != null) {
                observer.onSuccess(null);
            }
            return;
        }
        // A missing param counts as expired, which forces a server login.
        boolean expired = param == null || param.expired;
        if (!expired && cached != null) {
            if (observer != null) {
                observer.onSuccess(cached);
            }
            return;
        }
        // Sends the toMap fields. doOnNext stores the data before the observer receives the
        // response.
        Ok.instance().api(TaApi.class)
                .login(loginInfo.toMap())
                .doOnNext(new Consumer<Response<TaLogin>>() {
                    @Override
                    public void accept(Response<TaLogin> response) {
                        // Failed or null responses leave the cached TA login as it was.
                        if (response == null || !response.isSuccess()) return;
                        synchronized (LsUserManage.this) {
                            // 登录期间宿主已切换或退出账号时丢弃结果
                            if (mLoginInfo == loginInfo) {
                                mTaLogin = response.data;
                            }
                        }
                    }
                })
                .compose(OkSchedulers.<Response<TaLogin>>io_main())
                .subscribe(observer != null ? observer : new OkObserver<TaLogin>() {
                    @Override
                    public void onSuccess(TaLogin data) {
                        HybridLogger.log("login", "ta login success");
                    }
                });
    }

    /**
     * 在页面 url 上拼接登录信息
     */
    public String formatLoginInfoUrl(String url) {
        // An empty url, or no host login, is returned unchanged.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        LoginInfo loginInfo = getLoginInfo();
        if (loginInfo == null) {
            return url;
        }
        // Each non-empty field goes through URLface.formatUrlParams in the order userId, userName,
        // mobile, token.
        for (Map.Entry<String, String> entry : loginInfo.toMap().entrySet()) {
            url = URLface.formatUrlParams(url, entry.getKey(), entry.getValue());
        }
        return url;
    }
}
