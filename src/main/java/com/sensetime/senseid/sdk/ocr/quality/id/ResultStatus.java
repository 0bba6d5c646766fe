package com.sensetime.senseid.sdk.ocr.quality.id;

import com.sensetime.senseid.sdk.ocr.quality.common.type.ResultCode;

/**
 * 输出结果状态码，包括{@link ResultCode}与扫描失败时相关的状态
 *
 */
public final class ResultStatus {

    /**
     * 扫描失败原因
     */
    private ResultCode mResultCode;

    /**
     * 返回消息
     */
    private String mMessage;

    ResultStatus() {
    }

    /**
     * 构造
     *
     * @param resultCode 扫描失败原因
     * @param message    附带消息，一般为相关的错误消息
     */
    ResultStatus(ResultCode resultCode, String message) {
        this.mResultCode = resultCode;
        this.mMessage = message;
    }

    /**
     * 返回附加消息
     *
     * @return Error message
     */
    public final String getMessage() {
        return mMessage;
    }

    /**
     * 返回各种扫描状态码，具体见{@link ResultCode}
     *
     * @return 相关扫描状态码
     */
    public final ResultCode getResultCode() {
        return mResultCode;
    }

    /**
     * 设置扫描状态信息
     *
     * @param code 扫描状态返回码
     */
    final void setResultCode(ResultCode code) {
        this.mResultCode = code;
    }

    /**
     * 设置附加信息
     *
     * @param message Error message
     */
    final void setMessage(String message) {
        this.mMessage = message;
    }

}
