/*
 * Calls a JavaScript function in a WebView, passing a single string argument. The argument is
 * escaped and wrapped in single quotes. Older Android versions run the call through loadUrl and
 * newer ones through evaluateJavascript, whose result is only logged. IJSCallback gives callers a
 * single-method interface for handling JS callbacks.
 */
package com.cyvenix.efj.utils;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

/**
 * h5和java互调的工具类
 */
public class JSUtils {
    public static final String TAG = "JSUtils";

    /**
     * 调用js的方法
     *
     * @param target     要调用的WebView
     * @param methodName ==js的方法名
     * @param params     参数
     */
    public static void callJSMethod(final Object target, final String methodName, String params) {
        // The params are logged before escaping, so the log shows the raw text.
        MyLogger.i(TAG, "===method:" + methodName + ", params:" + params);
        if (TextUtils.isEmpty(methodName)) {    // 方法名为空
            return;
        }
        // A null or empty params becomes '' in the call.
        if (TextUtils.isEmpty(params)) {    // 参数为空
            params = "";
        }
        // 转义参数，避免破坏JS字符串
        params = params.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {    // Android 4.4以下版本
            // A target that is not a WebView, or null, is silently ignored on both branches.
            if (target != null && target instanceof WebView) { // view是WebView控件
                ((WebView) target).loadUrl("javascript:" + methodName + "('" + params + "')");
            }
        } else {
            try {
                //Android版本不低于 4.4 走下面的
                if (target != null && target instanceof WebView) { // view是WebView控件
                    ((WebView) target).evaluateJavascript("javascript:" + methodName + "('" + params + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {    //返回值
                            MyLogger.i(TAG, "===JS方法" + methodName + "-回调返回值onReceiveValue()/value:" + value);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * js回调接口
     */
    public interface IJSCallback {

        /**
         * js回调方法
         *
         * @param object 参数
         */
        void invoke(Object object);
    }
}
