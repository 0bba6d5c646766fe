/* Stand-in for com.sensetime.senseid.sdk.liveness.silent.LivenessResult of SenseTime's SenseID silent-liveness SDK (aar), which can't be had: the members SilentLivenessActivity reads. */
package com.sensetime.senseid.sdk.liveness.silent;

import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;

/**
 * 活体检测结果：失败时为返回码与说明，成功时为选出的人脸图像（JPEG）及其签名（由检测引擎给出）
 */
public final class LivenessResult {

    private final ResultCode mResultCode;
    private final String mMessage;
    private final byte[] mImage;
    private final String mSignature;

    LivenessResult(ResultCode resultCode, String message, byte[] image, String signature) {
        mResultCode = resultCode;
        mMessage = message;
        mImage = image;
        mSignature = signature;
    }

    /**
     * @return 失败原因，成功时为 null
     */
    public final ResultCode getResultCode() {
        return mResultCode;
    }

    public final String getMessage() {
        return mMessage;
    }

    /**
     * @return 人脸图像（JPEG），失败时为 null
     */
    public final byte[] getImage() {
        return mImage;
    }

    /**
     * @return 人脸图像的签名，失败时为 null
     */
    public final String getSignature() {
        return mSignature;
    }
}
