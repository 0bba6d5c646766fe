/* Stand-in for com.sensetime.senseid.sdk.ocr.quality.id.DetectSession of SenseTime's SenseID OCR quality SDK (aar), which can't be had: only the members IdCardLibrary uses. */
package com.sensetime.senseid.sdk.ocr.quality.id;

import android.os.SystemClock;

/**
 * 一次单面检测：要检测的面、配置、回调与起始时间
 */
final class DetectSession {

    /**
     * 要检测的面：1 正面，2 反面，其他 自动
     */
    final int mode;
    final IdCardNative nativeApi;
    final ScanConfig config;
    final DetectCallback callback;
    /**
     * 本次检测是否已结束
     */
    boolean finished;

    private final long mStartTime;

    DetectSession(int mode, IdCardNative nativeApi, ScanConfig config, DetectCallback callback) {
        this.mode = mode;
        this.nativeApi = nativeApi;
        this.config = config;
        this.callback = callback;
        this.mStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * @return 本次检测开始至今的毫秒数
     */
    final long getElapsedTime() {
        return SystemClock.elapsedRealtime() - mStartTime;
    }

    interface DetectCallback {
        void onQualityChanged(int side, QualityInfo qualityInfo);

        void onDetectResult(ResultStatus resultStatus, IdCardData idCardData);
    }
}
