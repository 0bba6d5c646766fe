/*
 * Appends one key=value query parameter to a URL, UTF-8 encoding the value and keeping any
 * #fragment at the end; an empty url or key returns the url unchanged.
 */
package com.calrovia.lshybird.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * url 参数拼接
 */
public final class URLface {

    private URLface() {
    }

    /**
     * 在 url 上追加参数 key=value（value 做 UTF-8 编码），保留 #fragment
     */
    public static String formatUrlParams(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        String fragment = "";
        // The fragment is cut off first so the parameter lands before it: "a?x=1#top" with key k
        // and value "b c" becomes "a?x=1&k=b+c#top".
        int hash = url.indexOf('#');
        if (hash >= 0) {
            fragment = url.substring(hash);
            url = url.substring(0, hash);
        }
        String encoded;
        try {
            encoded = URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encoded = value == null ? "" : value;
        }
        StringBuilder builder = new StringBuilder(url);
        // With no '?' one is added; a url already ending in '?' or '&' gets no extra separator.
        if (url.indexOf('?') < 0) {
            builder.append('?');
        } else if (!url.endsWith("?") && !url.endsWith("&")) {
            builder.append('&');
        }
        builder.append(key).append('=').append(encoded).append(fragment);
        return builder.toString();
    }
}
