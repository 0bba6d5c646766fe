/* Stand-in for com.sensetime.senseid.sdk.ocr.quality.common.network.HttpResult of SenseTime's SenseID OCR quality SDK (aar), which can't be had: only the members IdCardLibrary calls. */
package com.sensetime.senseid.sdk.ocr.quality.common.network;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * HTTP 请求结果
 */
public final class HttpResult {

    private final int mResultStatus;
    private final int mHttpStatusCode;
    private final Map<String, List<String>> mHeader;
    private final String mResultData;

    HttpResult(int resultStatus, int httpStatusCode, Map<String, List<String>> header, String resultData) {
        mResultStatus = resultStatus;
        mHttpStatusCode = httpStatusCode;
        mHeader = header == null ? Collections.<String, List<String>>emptyMap() : header;
        mResultData = resultData;
    }

    /**
     * @return 0 已得到服务器应答，1 请求超时，2 无法访问服务器
     */
    public int getResultStatus() {
        return mResultStatus;
    }

    /**
     * @return HTTP 状态码，没有应答时为 -1
     */
    public int getHttpStatusCode() {
        return mHttpStatusCode;
    }

    /**
     * @return 应答头
     */
    public Map<String, List<String>> getHeader() {
        return mHeader;
    }

    /**
     * 按名称（不区分大小写）取应答头的第一个值
     */
    public String getHeaderField(String name) {
        if (name == null) {
            return null;
        }
        for (Map.Entry<String, List<String>> entry : mHeader.entrySet()) {
            if (name.equalsIgnoreCase(entry.getKey()) && entry.getValue() != null
                    && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }

    /**
     * @return 应答体，没有应答时为 null
     */
    public String getResultData() {
        return mResultData;
    }
}
