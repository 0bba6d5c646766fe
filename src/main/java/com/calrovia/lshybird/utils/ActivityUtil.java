/*
 * Helpers for hybrid pages. execJsCallback runs a page callback with its response JSON on the main
 * thread. The two start methods open an activity from a BaseHyFragment and then apply the
 * requested transition. Starting for a result uses HybridConstant.RQ_RESULT so the result returns
 * to the fragment. A failed start is logged and skips the transition.
 */
package com.calrovia.lshybird.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.calrovia.lshybird.core.HybridConstant;
import com.calrovia.lshybird.logger.HybridLogger;
import com.calrovia.lshybird.param.HybridParamAnimation;
import com.calrovia.lshybird.param.HybridParamCallback;
import com.calrovia.lshybird.ui.BaseHyFragment;

/**
 * 页面跳转与 js 回调
 */
public final class ActivityUtil {

    private ActivityUtil() {
    }

    /**
     * 在主线程执行 js 回调：callback(参数json)
     */
    public static void execJsCallback(final WebView webView, HybridParamCallback param) {
        // Without a WebView, a param or a callback name there is nothing to call.
        if (webView == null || param == null || TextUtils.isEmpty(param.callback)) {
            return;
        }
        // The try/catch stops a missing or throwing page function from becoming an uncaught script
        // error; it is logged to the console instead.
        final String script = "javascript:try{" + param.callback + "(" + param.response() + ");}catch(e){console.log(e);}";
        HybridLogger.log("js", script);
        HandlerUtils.postOnMain(new Runnable() {
            @Override
            public void run() {
                // evaluateJavascript exists from KitKat on. Older WebViews run the javascript: URL
                // through loadUrl.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript(script, null);
                } else {
                    webView.loadUrl(script);
                }
            }
        });
    }

    /**
     * 打开页面，返回时由 {@link BaseHyFragment#onActivityResult} 处理
     */
    public static void toActivity(BaseHyFragment fragment, Intent intent, HybridParamAnimation animation) {
        if (fragment == null || fragment.getActivity() == null || intent == null) {
            return;
        }
        try {
            fragment.startActivityForResult(intent, HybridConstant.RQ_RESULT);
        } catch (Exception e) {
            HybridLogger.error("toActivity failed: " + e.getMessage());
            return;
        }
        // overridePendingTransition applies to the start just made, so it only runs after a start
        // that succeeded.
        overrideTransition(fragment.getActivity(), animation);
    }

    /**
     * 打开 SDK 内的页面
     *
     * @param replace 是否关闭当前页面
     */
    public static void toSimpleActivity(BaseHyFragment fragment, Class<? extends Activity> clazz,
                                        HybridParamAnimation animation, Bundle bundle, boolean replace) {
        if (fragment == null || fragment.getActivity() == null || clazz == null) {
            return;
        }
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        try {
            // Replace starts without a result, because the current activity finishes right after.
            if (replace) {
                activity.startActivity(intent);
            } else {
                fragment.startActivityForResult(intent, HybridConstant.RQ_RESULT);
            }
        } catch (Exception e) {
            HybridLogger.error("toSimpleActivity failed: " + e.getMessage());
            return;
        }
        overrideTransition(activity, animation);
        // Finishing comes after the transition is set, so the chosen animation covers the switch.
        if (replace) {
            activity.finish();
        }
    }

    private static void overrideTransition(Activity activity, HybridParamAnimation animation) {
        // When no animation is given, PUSH is used, the same fallback HybridParamAnimation uses.
        if (animation == null) {
            animation = HybridParamAnimation.PUSH;
        }
        activity.overridePendingTransition(animation.enterAnim, animation.exitAnim);
    }
}
