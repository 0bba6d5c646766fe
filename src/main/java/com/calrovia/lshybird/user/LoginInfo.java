/*
 * Holds the host app's user and turns its non-empty fields into an ordered map used for login
 * requests and page URLs.
 */
package com.calrovia.lshybird.user;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 宿主 App 传入的登录用户信息
 */
public class LoginInfo implements Serializable {
    /**
     * 宿主用户 id
     */
    public String userId;
    /**
     * 用户名
     */
    public String userName;
    /**
     * 手机号
     */
    public String mobile;
    /**
     * 宿主登录凭证
     */
    public String token;

    public LoginInfo() {
    }

    public LoginInfo(String userId, String userName, String mobile, String token) {
        this.userId = userId;
        this.userName = userName;
        this.mobile = mobile;
        this.token = token;
    }

    /**
     * 非空字段，用于登录请求体和页面 url 参数
     */
    public Map<String, String> toMap() {
        // Keys are inserted in the order userId, userName, mobile, token. Null or empty fields are
        // skipped, so an empty object gives an empty map.
        Map<String, String> map = new LinkedHashMap<>();
        put(map, "userId", userId);
        put(map, "userName", userName);
        put(map, "mobile", mobile);
        put(map, "token", token);
        return map;
    }

    private static void put(Map<String, String> map, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }

    @Override
    public String toString() {
        // The token is left out of the text form.
        return "LoginInfo{" +
                "userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", mobile='" + mobile + '\'' +
                '}';
    }
}
