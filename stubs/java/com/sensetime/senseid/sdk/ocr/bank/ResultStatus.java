/*
 * Stand-in for com.sensetime.senseid.sdk.ocr.bank.ResultStatus of SenseTime's SenseID bank-card SDK (aar), which can't
 * be had. Its own class, not the id-card SDK's com.sensetime.senseid.sdk.ocr.quality.id.ResultStatus: the bank-card
 * code switches on com.sensetime.senseid.sdk.ocr.common.type.ResultCode, the id-card one returns the quality SDK's
 * ResultCode, and its constructor is package-private.
 */
package com.sensetime.senseid.sdk.ocr.bank;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

/**
 * 扫描失败状态：返回码
 */
public final class ResultStatus {

    private final ResultCode mResultCode;

    ResultStatus(ResultCode resultCode) {
        mResultCode = resultCode;
    }

    public final ResultCode getResultCode() {
        return mResultCode;
    }
}
