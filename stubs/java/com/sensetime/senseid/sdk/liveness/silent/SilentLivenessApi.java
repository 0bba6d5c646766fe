/*
 * Stand-in for com.sensetime.senseid.sdk.liveness.silent.SilentLivenessApi of SenseTime's SenseID silent-liveness SDK
 * (aar), which can't be had: init (called by InsureActivity and SilentLivenessActivity) and the frame input
 * SilentLivenessActivity uses. Its detection engine (a native library) and the licence it verifies can't be had either,
 * so init() never succeeds: it checks the arguments, the licence file and the four model files, then refuses with
 * STID_E_CAPABILITY_NOT_SUPPORTED (no engine in this build) through OnAdvancedLivenessListener.onFailure. No frame ever
 * reaches an engine and onSuccess is never called.
 */
package com.sensetime.senseid.sdk.liveness.silent;

import android.content.Context;
import android.text.TextUtils;
import android.util.Size;

import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;

import java.io.File;

/**
 * 静默活体检测 SDK 入口
 */
public final class SilentLivenessApi {

    private SilentLivenessApi() {
    }

    /**
     * 初始化，结果经 listener 回调：成功为 onInitialized，失败为 onFailure
     *
     * @param licensePath      授权文件路径
     * @param detectModelPath  人脸检测模型路径
     * @param alignModelPath   人脸对齐（遮挡）模型路径
     * @param qualityModelPath 人脸质量模型路径
     * @param livenessModelPath 活体模型路径
     */
    public static void init(Context context, String licensePath, String detectModelPath, String alignModelPath,
                            String qualityModelPath, String livenessModelPath, OnAdvancedLivenessListener listener) {
        String[] models = {detectModelPath, alignModelPath, qualityModelPath, livenessModelPath};
        LivenessResult result = null;
        if (context == null || TextUtils.isEmpty(licensePath)) {
            result = failure(ResultCode.STID_E_INVALID_ARGUMENTS, "context and license path are required");
        } else if (!new File(licensePath).isFile()) {
            result = failure(ResultCode.STID_E_LICENSE_FILE_NOT_FOUND, licensePath);
        } else {
            for (String model : models) {
                if (TextUtils.isEmpty(model)) {
                    result = failure(ResultCode.STID_E_INVALID_ARGUMENTS, "four model paths are required");
                    break;
                }
                if (!new File(model).isFile()) {
                    result = failure(ResultCode.STID_E_MODEL_FILE_NOT_FOUND, model);
                    break;
                }
            }
        }
        if (result == null) {
            // 授权校验与检测都在 native 引擎中，此替身不含引擎
            result = failure(ResultCode.STID_E_CAPABILITY_NOT_SUPPORTED,
                    "the SenseID liveness detection engine is not part of this build");
        }
        if (listener != null) {
            listener.onFailure(result, null);
        }
    }

    /**
     * 送入一帧相机预览数据。未初始化成功（此替身总是如此）时丢弃
     *
     * @param rotation 预览帧需要旋转的角度
     */
    public static void inputData(byte[] data, Size previewSize, int rotation) {
        // 没有检测引擎：帧不被处理
    }

    private static LivenessResult failure(ResultCode code, String message) {
        return new LivenessResult(code, message, null, null);
    }
}
