/* Stand-in for com.sensetime.senseid.sdk.ocr.quality.common.network.HttpListener of SenseTime's SenseID OCR quality SDK (aar), which can't be had: only the member IdCardLibrary implements. */
package com.sensetime.senseid.sdk.ocr.quality.common.network;

/**
 * HTTP 请求结束回调
 */
public interface HttpListener {

    /**
     * @param result 请求结果，取消的请求不回调
     */
    void onFinished(HttpResult result);
}
