/*
 * Holds one request's parameters and headers in insertion-ordered maps. It copies them from any
 * ParamsAndHeaders source and can take extra entries later. addAll merges another source with
 * same-key overwrite, and toGetParams renders the parameters as a URL-encoded query string.
 */
package com.lorrito.myokhttp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一次请求的参数与请求头：由 {@link ParamsAndHeaders}（如 HttpParamsMap）复制而来，可再追加参数（如 sign）。
 * POST 时参数作表单提交，GET 时由 {@link #toGetParams()} 拼成查询串。
 */
public class HttpParams implements ParamsAndHeaders {

    private final Map<String, String> mParams = new LinkedHashMap<>();
    private final Map<String, String> mHeaders = new LinkedHashMap<>();

    public HttpParams(ParamsAndHeaders source) {
        // getParams and getHeaders return the live maps, so callers can add to them directly.
        addAll(source);
    }

    public HttpParams put(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    /**
     * 把另一组参数与请求头并入（同名覆盖），如重新请求时刷新 signNonce、reqTime、session。
     */
    public HttpParams addAll(ParamsAndHeaders other) {
        // A null source, or null maps inside it, are skipped. An overwritten key keeps its
        // original position in the LinkedHashMap.
        if (other != null) {
            if (other.getParams() != null)
                mParams.putAll(other.getParams());
            if (other.getHeaders() != null)
                mHeaders.putAll(other.getHeaders());
        }
        return this;
    }

    @Override
    public Map<String, String> getParams() {
        return mParams;
    }

    @Override
    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    /**
     * GET 请求的查询串："?k1=v1&k2=v2"（UTF-8 编码），没有参数时为 ""。
     */
    public String toGetParams() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            // Null keys are skipped and null values become empty. For example, {a:"x y", b:null}
            // gives "?a=x+y&b=".
            if (entry.getKey() == null)
                continue;
            sb.append(sb.length() == 0 ? '?' : '&')
                    .append(encode(entry.getKey()))
                    .append('=')
                    .append(encode(entry.getValue() == null ? "" : entry.getValue()));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by the JVM, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
