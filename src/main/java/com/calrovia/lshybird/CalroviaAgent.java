/*
 * Static entry point for the hybrid module. init reads an LSConfig and sets up logging, the
 * application context, step counting, the handler, the server URL and the HTTP client, then
 * installs any image, API and share implementations it was given. The other methods forward to the
 * user, step, share, fragment and JS-callback helpers. Apart from the qaEnv and debugEnabled
 * flags, all state sits in static fields and singletons rather than in an instance.
 */
package com.calrovia.lshybird;

import android.content.Context;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.calrovia.lshybird.api.ApiUtils;
import com.calrovia.lshybird.impl.IApiRequestImp;
import com.calrovia.lshybird.impl.IImageLoadImpl;
import com.calrovia.lshybird.logger.HybridLogger;
import com.calrovia.lshybird.logger.LogConfig;
import com.calrovia.lshybird.param.HyMutualParam;
import com.calrovia.lshybird.share.ILsShareCallback;
import com.calrovia.lshybird.share.ShareManage;
import com.calrovia.lshybird.step.StepCounterManage;
import com.calrovia.lshybird.ui.BaseHyFragment;
import com.calrovia.lshybird.user.LoginInfo;
import com.calrovia.lshybird.user.LsUserManage;
import com.calrovia.lshybird.utils.ActivityUtil;
import com.calrovia.lshybird.utils.ApplicationHolder;
import com.calrovia.lshybird.utils.HandlerUtils;
import com.calrovia.lshybird.utils.ImgUtils;
import com.calrovia.ta.comment.network.Ok;
import com.calrovia.ta.comment.network.OkConfig;

public class CalroviaAgent {
    /**
     * Defaults to false, so getSaHost returns the non-QA host until setQaEnv(true) is called.
     */
    private static boolean qaEnv;
    /**
     * Starts as true and stays so until init overwrites it with config.isDebug() near the end of
     * setup.
     */
    private static boolean debugEnabled = true;
    public static void init(Context context, LSConfig config) {
        String path = config.getLogPath();
        // A null or empty log path falls back to the external storage root, so the logger never
        // receives an empty path.
        if (TextUtils.isEmpty(path)) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        LogConfig logT = new LogConfig(path);
        logT.writeToFile = true;
        HybridLogger.init(logT);
        ApplicationHolder.setContext(context);
        StepCounterManage.getInstance().init(context);
        HandlerUtils.initHandle();
        // The HTTP client's base URL is read back from ApiUtils rather than from config, so both
        // hold the same stored value.
        ApiUtils.setServerUrl(config.getServerUrl());
        OkConfig build = new OkConfig.Builder()
                .baseUrl(ApiUtils.getServerUrl())
                .debug(true)
                .build();
        Ok.instance().init(build);
        debugEnabled = config.isDebug();
        IImageLoadImpl imgLoad = config.getImageLoad();
        // A null image loader or API implementation leaves whatever ImgUtils or ApiUtils already
        // held untouched.
        if (imgLoad != null) {
            ImgUtils.setImgLoadImpl(imgLoad);
        }
        IApiRequestImp apiRequestImp = config.getApiRequest();
        if (apiRequestImp != null) {
            ApiUtils.setApiRequestImpl(apiRequestImp);
        }
        // Routed through the public setter so that a null callback is skipped in the same way.
        setLsShareCallbackImpi(config.getLsShareCallback());
    }

    public static void syncStepToService() {
        StepCounterManage.getInstance().uploadStepToService();
    }

    public static void login(LoginInfo loginInfo) {
        LsUserManage.getInstance().setLoginInfo(loginInfo);
    }

    public static void logout() {
        LsUserManage.getInstance().logout();
    }

    public static Fragment buildLsFragment(String pageId) {
        return BaseHyFragment.newInstance(pageId);
    }

    public static void setLsShareCallbackImpi(ILsShareCallback lsShareCallbackImpi) {
        if (lsShareCallbackImpi != null)
            ShareManage.getInstance().setILsShareCallback(lsShareCallbackImpi);
    }

    public static void execute(HyMutualParam hyMutualParam) {
        // Both the WebView and the param must be present; otherwise the call returns silently and
        // no callback is sent.
        if (hyMutualParam.getWebView() == null) {
            return;
        }
        if (hyMutualParam.getParam() == null) return;
        ActivityUtil.execJsCallback(hyMutualParam.getWebView(), hyMutualParam.getParam());
    }

    public static LoginInfo getLoginInfo() {
        return LsUserManage.getInstance().getLoginInfo();
    }

    public static boolean isDebug() {
        return debugEnabled;
    }

    public static void closeWriteLogToFile() {
        HybridLogger.closeWriteLogToFile();
    }

    /**
     * The host depends only on qaEnv: true selects the QA host and false selects the other one.
     */
    public static String getSaHost() {
        if(qaEnv)
            return "https://sports.health-platform.example/";

        return "https://sports-beta.health-platform.example/";
    }

    /**
     * An instance method that writes a static field, so a caller needs an instance, and the flag
     * it sets is shared by every caller.
     */
    public void setQaEnv(boolean isQa){
        qaEnv = isQa;
    }
}
