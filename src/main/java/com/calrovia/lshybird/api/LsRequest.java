/*
 * Mutable request description passed through ApiUtils.send: HTTP method flag, URL, string body and
 * header map.
 */
package com.calrovia.lshybird.api;

import java.util.Map;

public class LsRequest {

    public static final int HTTP_GET = 0;
    public static final int HTTP_POST = 1;


    /**
     * Starts at 0, so a request whose method is never set counts as HTTP_GET.
     */
    private int mMethod;
    private String url;
    private String body;
    private Map<String, String> mHeader;

    @Override
    public String toString() {
        return "LsRequest{" +
                "mMethod=" + mMethod +
                ", url='" + url + '\'' +
                ", body='" + body + '\'' +
                ", mHeader=" + mHeader +
                '}';
    }

    public int getMethod() {
        return mMethod;
    }

    /**
     * Each setter returns this, so a request can be built in one chained expression.
     */
    public LsRequest setMethod(int method) {
        mMethod = method;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public LsRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getBody() {
        return body;
    }

    public LsRequest setBody(String body) {
        this.body = body;
        return this;
    }

    public Map<String, String> getHeader() {
        return mHeader;
    }

    /**
     * Keeps the caller's map itself, so later changes to that map show up in this request.
     */
    public LsRequest setHeader(Map<String, String> header) {
        mHeader = header;
        return this;
    }
}
