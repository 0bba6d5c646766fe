/*
 * Forwards a link received from outside to the in-app H5 page. targetUrl picks the address to open
 * and proxyIntent opens it only when its host equals the host of ConfigUrl.BASE_URL.
 */
package com.cyvenix.efj.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cyvenix.efj.view.impl.activity.AllH5X5WebActivity;

/**
 * 描述：外部链接（深链）转发
 */
public class UriUtils {

    /**
     * 启动页收到的外部链接转交给 H5 页面打开：
     * 链接带 url 参数时打开该地址（如 tianane://open?url=https%3A%2F%2F...），http/https 链接直接打开；
     * 只打开本应用服务器（ConfigUrl.BASE_URL）上的页面，其他地址和没有链接（从桌面启动）时什么也不做。
     */
    public static void proxyIntent(Intent intent) {
        if (intent == null || intent.getData() == null)
            return;
        String url = targetUrl(intent.getData());
        // The host comparison is exact and case-sensitive, and an empty target is never opened.
        if (!TextUtils.isEmpty(url) && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(ConfigUrl.BASE_URL).getHost()))
            AllH5X5WebActivity.open(UIUtils.getContext(), url);
    }

    private static String targetUrl(Uri uri) {
        // Uri.getQueryParameter throws on opaque URIs such as "mailto:x", so only hierarchical
        // links are checked for a url parameter.
        if (uri.isHierarchical()) {
            String url = uri.getQueryParameter("url");
            if (isWebUrl(url))
                return url;
        }
        // Reached when there is no url parameter or it is not http(s); the link itself is used
        // only if it is web.
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
            return uri.toString();
        return null;
    }

    private static boolean isWebUrl(String url) {
        if (TextUtils.isEmpty(url))
            return false;
        String lower = url.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }
}
