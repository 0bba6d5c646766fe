/*
 * Builds one request's body parameters and headers for the HTTP library, which reads them through
 * getParams and getHeaders. The constructor fills in a nonce, the session, the API version and a
 * timestamp, plus the device and app headers; callers then add their own fields with chained put
 * calls.
 */
package com.cyvenix.efj.utils;

import android.os.Build;
import android.text.TextUtils;

import com.cyvenix.efj.MyApplication;
import com.lorrito.myokhttp.ParamsAndHeaders;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * HTTP请求参数
 */
public class HttpParamsMap implements ParamsAndHeaders {

    private final Map<String, String> mParams = new HashMap<>();
    private final Map<String, String> mHeaders = new HashMap<>();

    public HttpParamsMap() {
        // A new instance is needed per request, since the nonce and reqTime are fixed when it is
        // built.
        mParams.put("signNonce", UUID.randomUUID().toString());// 请求随机数
        mParams.put("session", TextUtils.isEmpty(MyApplication.session) ? "" : MyApplication.session);// sessionId
        mParams.put("apiVersion", "1.0");// 接口版本号
        mParams.put("reqTime", System.currentTimeMillis() +"");// 请求时间，精度为 ms

        mHeaders.put("x-app-ver", Config.VERSION_NAME);// App版本号
        mHeaders.put("x-device-id", Config.DEVICE_ID+"");// 设备编号
        mHeaders.put("x-os-type", "android");// 系统类型
        mHeaders.put("x-os-ver", Build.VERSION.SDK_INT+"");// 系统版本号
        // The cookie header is sent only when a session exists, while the session param falls back
        // to an empty string.
        if (!TextUtils.isEmpty(MyApplication.session)) {
            mHeaders.put("cookie", "JSESSIONID=" + MyApplication.session);
        }
    }

    /**
     * A put with a default key such as "session" replaces that value.
     */
    public HttpParamsMap put(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    @Override
    public Map<String, String> getParams() {
        // Returns the live map, not a copy.
        return mParams;
    }

    @Override
    public Map<String, String> getHeaders() {
        return mHeaders;
    }

}
