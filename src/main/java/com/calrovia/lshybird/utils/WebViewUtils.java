/*
 * Tags a WebView's user-agent string with LS_USER_AGENT, adding it at most once.
 */
package com.calrovia.lshybird.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView 工具
 */
public final class WebViewUtils {

    /**
     * SDK 在 UserAgent 中的标识，H5 据此判断运行在本 SDK 内
     */
    public static final String LS_USER_AGENT = "CalroviaLS/1.0.0";

    private WebViewUtils() {
    }

    public static void setLsUserAgent(WebView webView) {
        if (webView == null) return;
        WebSettings settings = webView.getSettings();
        String ua = settings.getUserAgentString();
        if (ua == null) {
            ua = "";
        }
        // The contains check stops repeated calls from appending the marker again; a null agent
        // becomes a single space followed by the marker.
        if (!ua.contains(LS_USER_AGENT)) {
            settings.setUserAgentString(ua.trim() + " " + LS_USER_AGENT);
        }
    }
}
