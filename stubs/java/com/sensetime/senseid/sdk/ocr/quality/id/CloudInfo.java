/* Stand-in for com.sensetime.senseid.sdk.ocr.quality.id.CloudInfo of SenseTime's SenseID OCR quality SDK (aar), which can't be had: only the members the id-card code uses. */
package com.sensetime.senseid.sdk.ocr.quality.id;

/**
 * 云端校验返回信息
 */
public final class CloudInfo {

    /**
     * 请求 ID（应答头 x-request-id）
     */
    private final String mRequestId;

    /**
     * HTTP 状态码，未请求时为 -1
     */
    private final int mHttpCode;

    /**
     * 服务器返回的业务码，未请求时为 -1
     */
    private final int mCloudCode;

    CloudInfo(String requestId, int httpCode, int cloudCode) {
        mRequestId = requestId;
        mHttpCode = httpCode;
        mCloudCode = cloudCode;
    }

    public final String getRequestId() {
        return mRequestId;
    }

    public final int getCloudCode() {
        return mCloudCode;
    }
}
