/* Stand-in for com.sensetime.senseid.sdk.ocr.quality.id.DetectResult of SenseTime's SenseID OCR quality SDK (aar), which can't be had: the per-frame result the native engine hands to IdCardLibrary, with the members it reads. */
package com.sensetime.senseid.sdk.ocr.quality.id;

/**
 * 单帧检测结果：质量评估 JSON 及其附带的整数（IdCardLibrary 作为该面的耗时传给 IdCardData）
 */
final class DetectResult {

    private final String mResultData;
    private final int mImageType;

    DetectResult(String resultData, int imageType) {
        mResultData = resultData;
        mImageType = imageType;
    }

    final String getResultData() {
        return mResultData;
    }

    final int getImageType() {
        return mImageType;
    }
}
