/*
 * Sets up a WebView with fixed settings and the caller's clients, then later tears it down.
 * setWebView is applied before pages load, and destroyWebView empties the view, detaches it from
 * its ViewGroup parent and destroys it.
 */
package com.cyvenix.efj.utils;

import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.bugly.crashreport.CrashReport;

public class WebUtils {

    private WebUtils() {
    }

    /**
     * Registers both clients and turns on JavaScript, DOM storage, zoom, geolocation and the app
     * cache.
     */
    public static <T extends WebView, E extends WebViewClient> void setWebView(T mWebView, E pWebViewClient, WebChromeClient pWebChromeClient) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Pages are loaded without the HTTP cache, even though the app cache is enabled further
        // down.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebViewClient(pWebViewClient);
        mWebView.setWebChromeClient(pWebChromeClient);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // Mode 0 (MODE_PRIVATE) makes getDir create or reuse app-private directories for the
        // cache, database and geolocation stores.
        webSettings.setAppCachePath(mWebView.getContext().getDir("appcache", 0).getPath());
        webSettings.setDatabasePath(mWebView.getContext().getDir("databases", 0).getPath());
        webSettings.setGeolocationDatabasePath(mWebView.getContext().getDir("geolocation", 0)
                .getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
    }

    public static <T extends WebView> void destroyWebView(T mWebView) {
        try {
            if (mWebView != null) {
                // Loading an empty HTML page clears the shown content before history, form data
                // and cache are cleared.
                mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                mWebView.clearHistory();
                mWebView.clearFormData();
                mWebView.setWebChromeClient(null);
                mWebView.setWebViewClient(null);
                mWebView.getSettings().setJavaScriptEnabled(false);
                mWebView.clearCache(true);
                ((ViewGroup)mWebView.getParent()).removeView(mWebView);
                mWebView.destroy();
            }
        } catch (Exception $e) {
            // Any exception in the sequence goes to CrashReport instead of propagating, and the
            // remaining steps do not run.
            CrashReport.postCatchedException($e);
        }
    }
}
