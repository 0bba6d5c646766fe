/*
 * Keeps every OkHttp cookie in memory under a name|domain|path key, and writes persistent ones to
 * private SharedPreferences. The constructor reloads the stored cookies that have not expired.
 * Responses add, replace or delete cookies, and requests get only matching cookies that have not
 * expired, with expired ones removed along the way. Methods that touch the map are synchronized,
 * and all writes go through a single editor apply per call.
 */
package com.lorrito.myokhttp.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 持久化 Cookie：内存中保存全部 Cookie，其中带过期时间的（persistent）同时写入 SharedPreferences，
 * 进程重启后仍可带上；会话 Cookie 只在本次进程内有效。过期的 Cookie 在读取时清除。
 */
public class PersistentCookieJar implements CookieJar {

    private static final String PREFS_NAME = "okhttp_cookies";

    private final SharedPreferences mPrefs;
    // key: name|domain|path
    private final Map<String, Cookie> mCookies = new LinkedHashMap<>();

    public PersistentCookieJar(Context context) {
        // The application context is used, so the jar does not hold on to an Activity.
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : mPrefs.getAll().entrySet()) {
            Cookie cookie = decode(String.valueOf(entry.getValue()));
            // Entries that cannot be decoded or have expired are skipped in memory only; they stay
            // in the preferences file.
            if (cookie != null && !isExpired(cookie))
                mCookies.put(entry.getKey(), cookie);
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        SharedPreferences.Editor editor = mPrefs.edit();
        for (Cookie cookie : cookies) {
            String key = key(cookie);
            // An already expired cookie from the server deletes the stored one with the same key.
            if (isExpired(cookie)) {// 服务器用过期时间删除 Cookie
                mCookies.remove(key);
                editor.remove(key);
                continue;
            }
            mCookies.put(key, cookie);
            // A session cookie replaces any persisted copy under the same key in memory and
            // removes it from disk, so it does not survive a restart.
            if (cookie.persistent())
                editor.putString(key, encode(cookie));
            else
                editor.remove(key);
        }
        editor.apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        SharedPreferences.Editor editor = null;
        Iterator<Map.Entry<String, Cookie>> it = mCookies.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Cookie> entry = it.next();
            Cookie cookie = entry.getValue();
            // Expiry is checked lazily here. The editor is created only when something is removed,
            // so a plain lookup writes nothing.
            if (isExpired(cookie)) {
                it.remove();
                if (editor == null)
                    editor = mPrefs.edit();
                editor.remove(entry.getKey());
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        if (editor != null)
            editor.apply();
        return result;
    }

    /**
     * 清除全部 Cookie（退出登录）
     */
    public synchronized void clear() {
        mCookies.clear();
        mPrefs.edit().clear().apply();
    }

    /**
     * 当前保存的未过期 Cookie
     */
    public synchronized List<Cookie> getCookie() {
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : mCookies.values()) {
            // Expired cookies are filtered out but not removed here.
            if (!isExpired(cookie))
                result.add(cookie);
        }
        return result;
    }

    private static boolean isExpired(Cookie cookie) {
        // A cookie is expired once expiresAt is strictly before now. OkHttp gives session cookies
        // a far-future expiresAt, so they never expire here.
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    private static String key(Cookie cookie) {
        // Cookies with the same name but a different domain or path are stored separately.
        return cookie.name() + "|" + cookie.domain() + "|" + cookie.path();
    }

    // 存为 "url\nSet-Cookie 头"，读取时用 Cookie.parse 还原（hostOnly 的 Cookie 没有 domain 属性，取 url 的主机）
    private static String encode(Cookie cookie) {
        // The scheme follows the secure flag, so when the cookie is parsed back against this URL
        // it keeps its domain and secure rules.
        String url = (cookie.secure() ? "https://" : "http://") + cookie.domain() + cookie.path();
        return url + "\n" + cookie.toString();
    }

    private static Cookie decode(String value) {
        // Splits at the first newline. A value with no newline, or a URL that does not parse,
        // yields null and the cookie is dropped.
        int split = value.indexOf('\n');
        if (split < 0)
            return null;
        HttpUrl url = HttpUrl.parse(value.substring(0, split));
        if (url == null)
            return null;
        return Cookie.parse(url, value.substring(split + 1));
    }
}
