/*
 * Stand-in for com.sensetime.senseid.sdk.ocr.bank.BankCardApi of SenseTime's SenseID bank-card SDK (aar), which can't
 * be had: only the members the bank-card sample calls. Its recognition engine (a native library) and the licence it
 * verifies can't be had either, so init() never succeeds: it checks the arguments, the licence file and the model file,
 * then refuses with STID_E_CAPABILITY_NOT_SUPPORTED (no engine in this build) through OnBankCardScanListener.onFailure.
 * No frame ever reaches an engine and onSuccess is never called.
 */
package com.sensetime.senseid.sdk.ocr.bank;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Size;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

import java.io.File;

/**
 * 银行卡扫描 SDK 入口
 */
public final class BankCardApi {

    private static OnBankCardScanListener sListener;

    /**
     * 扫描超时（秒），交给识别引擎的参数
     */
    private static int sScanTimeout;

    /**
     * 允许丢失卡号的最大百分比，交给识别引擎的参数
     */
    private static int sMaxLossPercentage = 100;

    private BankCardApi() {
    }

    /**
     * 初始化并开始扫描，失败经 listener.onFailure 回调
     */
    public static void init(Context context, String licensePath, String modelPath, OnBankCardScanListener listener) {
        sListener = listener;
        ResultStatus status;
        if (context == null || TextUtils.isEmpty(licensePath) || TextUtils.isEmpty(modelPath)) {
            status = new ResultStatus(ResultCode.STID_E_INVALID_ARGUMENTS);
        } else if (!new File(licensePath).isFile()) {
            status = new ResultStatus(ResultCode.STID_E_LICENSE_FILE_NOT_FOUND);
        } else if (!new File(modelPath).isFile()) {
            status = new ResultStatus(ResultCode.STID_E_MODEL_FILE_NOT_FOUND);
        } else {
            // 授权校验与识别都在 native 引擎中，此替身不含引擎
            status = new ResultStatus(ResultCode.STID_E_CAPABILITY_NOT_SUPPORTED);
        }
        notifyFailure(status);
    }

    /**
     * 重新开始扫描；未初始化成功时回调 STID_E_CALL_API_IN_WRONG_STATE
     */
    public static void start() {
        // init() 从未成功，没有可用的识别引擎
        notifyFailure(new ResultStatus(ResultCode.STID_E_CALL_API_IN_WRONG_STATE));
    }

    /**
     * 送入一帧相机预览数据。未初始化成功（此替身总是如此）时丢弃
     *
     * @param previewSize 预览帧尺寸
     * @param maskRect    取景框在预览帧中的区域
     * @param rotation    预览帧需要旋转的角度
     */
    public static void inputData(byte[] data, Size previewSize, Rect maskRect, int rotation) {
        // 没有识别引擎：帧不被处理
    }

    /**
     * 停止扫描；没有进行中的扫描时无操作
     */
    public static void stop() {
    }

    /**
     * 释放，之后不再回调
     */
    public static void release() {
        sListener = null;
    }

    /**
     * @param seconds 扫描超时（秒）
     */
    public static void setScanTimeout(int seconds) {
        sScanTimeout = Math.max(0, seconds);
    }

    /**
     * @param percentage 允许丢失卡号的最大百分比，0-100
     */
    public static void setMaxLossPercentage(int percentage) {
        sMaxLossPercentage = Math.max(0, Math.min(100, percentage));
    }

    private static void notifyFailure(ResultStatus status) {
        OnBankCardScanListener listener = sListener;
        if (listener != null) {
            listener.onFailure(status, null);
        }
    }
}
