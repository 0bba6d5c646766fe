/*
 * JavaScript-callable object through which a page reports sharing settings: setShareType and
 * onMenuShareAppMessage store the page's values in private fields. Like all @JavascriptInterface
 * methods, these run on the WebView's background thread.
 */
package com.calrovia.lshybird.core;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.calrovia.lshybird.ui.BaseHyFragment;

import java.io.Serializable;

public final class HybridShareBridge implements Serializable {

    /**
     * Stays 0 until the page calls setShareType.
     */
    private int shareType;
    /**
     * Stored as the raw JSON text from the page and not parsed here; null until the first call.
     */
    private String shareAppMessageText;

    public WebView webView;
    public BaseHyFragment fragment;

    public HybridShareBridge(WebView webView, BaseHyFragment fragment) {
        this.webView = webView;
        this.fragment = fragment;
    }

    @JavascriptInterface
    public final void setShareType(int type) {
        shareType = type;
    }

    @JavascriptInterface
    public final void onMenuShareAppMessage(String json) {
        shareAppMessageText = json;
    }

    @JavascriptInterface
    public final void onMenuShareTimeline(String jsonStr) {

    }

    @JavascriptInterface
    public final void onMenuShareQQ(String jsonStr) {

    }

    @JavascriptInterface
    public final void onMenuShareWeibo(String jsonStr) {

    }

    @JavascriptInterface
    public final void onMenuShareQZone(String jsonStr) {

    }

}
