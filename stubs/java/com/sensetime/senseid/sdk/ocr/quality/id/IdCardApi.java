/*
 * Stand-in for com.sensetime.senseid.sdk.ocr.quality.id.IdCardApi of SenseTime's SenseID OCR quality SDK (aar), which
 * can't be had: only the members the id-card sample calls. The recognition engine behind it (the native libraries
 * IdCardLibrary loads, and the licence they verify) can't be had either, so init() never succeeds: it checks what Java
 * can check (arguments, licence file, model file, IdCardLibrary's own library-loaded state) and then refuses with the
 * SDK's licence/library result code through OnIdCardScanListener.onFailure. No frame ever reaches an engine.
 */
package com.sensetime.senseid.sdk.ocr.quality.id;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;

import com.sensetime.senseid.sdk.ocr.quality.common.type.ResultCode;

import java.io.File;

/**
 * 身份证质量检测 SDK 入口
 */
public final class IdCardApi {

    private static IdCardLibrary sLibrary;

    /**
     * 停止后是否保留已识别的第一面
     */
    private static boolean sRetainFirstSideData;

    private IdCardApi() {
    }

    /**
     * 初始化。结果经 listener 回调：成功为 onInitialized，失败为 onFailure
     *
     * @param licensePath 授权文件路径
     * @param modelPath   模型文件路径
     */
    public static void init(Context context, String licensePath, String modelPath, OnIdCardScanListener listener) {
        IdCardLibrary library = new IdCardLibrary();
        library.listener = listener;
        library.config = new ScanConfig();
        library.context = context == null ? null : context.getApplicationContext();
        sLibrary = library;

        ResultStatus status;
        if (context == null || TextUtils.isEmpty(licensePath) || TextUtils.isEmpty(modelPath)) {
            status = new ResultStatus(ResultCode.STID_E_INVALID_ARGUMENTS, "context, license path and model path are required");
        } else if (!new File(licensePath).isFile()) {
            status = new ResultStatus(ResultCode.STID_E_LICENSE_FILE_NOT_FOUND, licensePath);
        } else if (!new File(modelPath).isFile()) {
            status = new ResultStatus(ResultCode.STID_E_MODEL_FILE_NOT_FOUND, modelPath);
        } else if (library.state == -1) {
            // IdCardLibrary 未能加载 stidocr_frame / stidocr_quality_jni
            status = new ResultStatus(ResultCode.STID_E_CAPABILITY_NOT_SUPPORTED,
                    "native library stidocr_frame / stidocr_quality_jni is not loaded");
        } else {
            // 授权只能由识别引擎校验，此替身不含引擎
            status = new ResultStatus(ResultCode.STID_E_LICENSE_INVALID,
                    "the license can't be verified: the SenseID recognition engine is not part of this build");
        }
        library.reportFailure(status);
    }

    /**
     * 开始扫描；未初始化成功时回调 STID_E_CALL_API_IN_WRONG_STATE
     */
    public static void start() {
        IdCardLibrary library = sLibrary;
        if (library == null) {
            return;
        }
        // init() 从未成功，没有可用的识别引擎
        library.reportFailure(new ResultStatus(ResultCode.STID_E_CALL_API_IN_WRONG_STATE, "IdCardApi is not initialized"));
    }

    /**
     * 送入一帧相机预览数据。未初始化成功（此替身总是如此）时丢弃
     *
     * @param data     NV21 数据
     * @param maskRect 取景框在图像中的区域
     * @param rotation 图像需要旋转的角度
     */
    public static void inputData(byte[] data, int width, int height, Rect maskRect, int rotation) {
        // 没有识别引擎：帧不被处理
    }

    /**
     * 停止扫描
     */
    public static void stop() {
        IdCardLibrary library = sLibrary;
        if (library != null && !sRetainFirstSideData) {
            library.resetState();
        }
    }

    /**
     * 释放，之后不再回调
     */
    public static void release() {
        IdCardLibrary library = sLibrary;
        sLibrary = null;
        if (library != null) {
            library.listener = null;
            library.session = null;
            library.resetState();
        }
    }

    /**
     * @param mode              1 单面，2 正反两面
     * @param side              1 正面，2 反面，其他 自动
     * @param retainFirstSideData 停止后是否保留已识别的第一面
     */
    public static void setScanOptions(int mode, int side, boolean retainFirstSideData) {
        ScanConfig config = config();
        if (config != null) {
            config.maxFrameCount = mode == 2 ? 2 : 1;
            config.minFrameCount = side;
        }
        sRetainFirstSideData = retainFirstSideData;
    }

    /**
     * @param seconds 超时时间（秒），检测中才计时；init() 从未成功，不会进入检测
     */
    public static void setTimeout(int seconds) {
    }

    public static void setIncompleteThreshold(float threshold) {
        ScanConfig config = config();
        if (config != null) {
            config.incompleteThreshold = threshold;
        }
    }

    public static void setHighLightThreshold(float threshold) {
        ScanConfig config = config();
        if (config != null) {
            config.highLightThreshold = threshold;
        }
    }

    public static void setDimLightThreshold(float threshold) {
        ScanConfig config = config();
        if (config != null) {
            config.dimLightThreshold = threshold;
        }
    }

    public static void setBlurryThreshold(float threshold) {
        ScanConfig config = config();
        if (config != null) {
            config.sharpnessThreshold = threshold;
        }
    }

    public static void setOccludedThreshold(float threshold) {
        ScanConfig config = config();
        if (config != null) {
            config.occlusionThreshold = threshold;
        }
    }

    public static void setNormalThreshold(float threshold) {
        ScanConfig config = config();
        if (config != null) {
            config.normalThreshold = threshold;
        }
    }

    private static ScanConfig config() {
        IdCardLibrary library = sLibrary;
        return library == null ? null : library.config;
    }
}
