/*
 * Pairs a WebView, held weakly so this object does not keep it alive, with the JavaScript method
 * name to call back. It builds one HybridParamCallback bound to that name on first request.
 */
package com.calrovia.lshybird.param;

import android.content.Context;
import android.webkit.WebView;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class HyMutualParam implements Serializable {

    private WeakReference<WebView> mWebView;
    private String mJsMethod;

    private HybridParamCallback mParamCallback;

    public String getJsMethod() {
        return mJsMethod == null ? "" : mJsMethod;
    }

    public HybridParamCallback getParam() {
        return mParamCallback;
    }

    public void setJsMethod(String jsMethod) {
        this.mJsMethod = jsMethod;
    }

    public void setWebView(WebView webView) {
        this.mWebView = new WeakReference<>(webView);
    }

    public WebView getWebView() {
        // setWebView must be called first, because mWebView starts null. Returns null once the
        // WebView has been collected.
        return mWebView.get() != null ? mWebView.get() : null;
    }

    public Context getContext() {
        return mWebView.get() != null ? mWebView.get().getContext() : null;
    }

    public HybridParamCallback callbackParam() {
        if (null == mParamCallback) {
            // Built on the first call with the method name at that time. Later setJsMethod calls
            // do not change it.
            mParamCallback = new HybridParamCallback(getJsMethod());
        }
        return mParamCallback;
    }
}
