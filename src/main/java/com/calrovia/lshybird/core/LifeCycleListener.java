/*
 * Callback contract that HyBridWebChormeClient and HyBridWebViewClient forward WebView events
 * through, so one host object can follow progress, title, page outcome and link handling.
 */
package com.calrovia.lshybird.core;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public interface LifeCycleListener {
    void onProgressChanged(WebView view, int newProgress);

    void onReceivedTitle(WebView view, String title);

    void onPageStart(WebView view, String url, Bitmap favicon);

    /**
     * For each finished page, HyBridWebViewClient calls exactly one of onPageSuccess or
     * onPageFail.
     */
    void onPageSuccess();

    void onPageFail(int errorCode, String errMsg);

    /**
     * The return value is used directly as the WebViewClient result; true stops the WebView from
     * loading the URL.
     */
    boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request);
}
