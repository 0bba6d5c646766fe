/*
 * Immutable result handed to IApiResultCallback.onApiSucceed: status code, body text and response
 * headers, where each header name maps to a list of values.
 */
package com.calrovia.lshybird.api;

import java.util.List;
import java.util.Map;

public class LsResponse {

    private int code;
    private String data;
    private Map<String, List<String>> mHeader;

    public LsResponse(int code, String data, Map<String, List<String>> header) {
        this.code = code;
        this.data = data;
        mHeader = header;
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public Map<String, List<String>> getHeader() {
        return mHeader;
    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static LsResponse build(int code, String data, Map<String, List<String>> header) {
        return new LsResponse(code, data, header);
    }
}
