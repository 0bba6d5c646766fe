/*
 * Applies one shared set of X5 WebView settings and clients, and tears a WebView down when its
 * page closes.
 */
package com.cyvenix.efj.utils;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 描述：腾讯 X5 WebView 的通用设置与销毁
 */
public class X5WebUtils {

    public static void setWebView(WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient) {
        WebSettings settings = webView.getSettings();
        // JavaScript, DOM storage and database storage are turned on; file access and saved
        // passwords are turned off.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setSavePassword(false);
        // A wide viewport with overview mode scales pages to the view width, and all zoom and zoom
        // controls are off.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
    }

    /**
     * 页面关闭时释放 WebView：停止加载、从父布局移除、清空后销毁
     */
    public static void destroyWebView(WebView webView) {
        if (webView == null)
            return;
        webView.stopLoading();
        ViewParent parent = webView.getParent();
        // Detached from its parent before destroy(), so the layout no longer holds or draws it.
        if (parent instanceof ViewGroup)
            ((ViewGroup) parent).removeView(webView);
        // Clients are cleared first, so the blank load below triggers no app callbacks.
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        // Loading empty content replaces the current page before the history is cleared and the
        // view is destroyed.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
    }
}
