/* Stand-in for com.sensetime.senseid.sdk.ocr.quality.id.ApiResult of SenseTime's SenseID OCR quality SDK (aar), which can't be had: the value the native engine (IdCardNative) returns, with the members IdCardLibrary reads. */
package com.sensetime.senseid.sdk.ocr.quality.id;

/**
 * native 接口的返回值：返回码（0 为成功）与结果
 *
 * @param <T> 结果类型
 */
final class ApiResult<T> {

    private final int mCode;
    private final T mResult;

    ApiResult(int code, T result) {
        mCode = code;
        mResult = result;
    }

    final int getCode() {
        return mCode;
    }

    final T getResult() {
        return mResult;
    }
}
