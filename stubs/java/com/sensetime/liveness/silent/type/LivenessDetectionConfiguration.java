/*
 * Stand-in for com.sensetime.liveness.silent.type.LivenessDetectionConfiguration of SenseTime's silent-liveness sample,
 * which can't be had: the fluent setters InsureActivity calls and the Parcelable it needs to travel in an Intent. The
 * values are parameters of the liveness detection engine, which can't be had, so nothing in this build reads them.
 */
package com.sensetime.liveness.silent.type;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 静默活体检测参数
 */
public final class LivenessDetectionConfiguration implements Parcelable {

    public static final Creator<LivenessDetectionConfiguration> CREATOR = new Creator<LivenessDetectionConfiguration>() {
        @Override
        public LivenessDetectionConfiguration createFromParcel(Parcel in) {
            return new LivenessDetectionConfiguration(in);
        }

        @Override
        public LivenessDetectionConfiguration[] newArray(int size) {
            return new LivenessDetectionConfiguration[size];
        }
    };

    /**
     * 活体阈值
     */
    private float mLivenessThreshold;

    /**
     * 最短检测时长（秒）
     */
    private int mMinDuration;

    /**
     * 最少帧数
     */
    private int mMinFrames;

    /**
     * 是否检测遮挡
     */
    private boolean mOcclusionEnable;

    /**
     * 是否检测眉毛
     */
    private boolean mBrownEnable;

    /**
     * 是否检测人脸质量
     */
    private boolean mQualityEnable;

    /**
     * 是否检测模糊
     */
    private boolean mBlurryEnable;

    /**
     * 模糊阈值
     */
    private float mBlurryThreshold;

    /**
     * 是否检测光照
     */
    private boolean mIlluminationEnable;

    /**
     * 暗光阈值
     */
    private float mLowLightThreshold;

    /**
     * 强光阈值
     */
    private float mHighLightThreshold;

    /**
     * 检测超时（秒）
     */
    private int mDetectTimeout;

    /**
     * 人脸过远比例
     */
    private float mFaceFarRate;

    /**
     * 人脸过近比例
     */
    private float mFaceCloseRate;

    /**
     * 是否检测睁眼
     */
    private boolean mEyeOpenEnable;

    /**
     * 睁眼阈值
     */
    private float mEyeOpenThreshold;

    /**
     * 失败后是否允许重新开始
     */
    private boolean mFailToRebeginEnable;

    public LivenessDetectionConfiguration() {
    }

    private LivenessDetectionConfiguration(Parcel in) {
        mLivenessThreshold = in.readFloat();
        mMinDuration = in.readInt();
        mMinFrames = in.readInt();
        mOcclusionEnable = in.readByte() != 0;
        mBrownEnable = in.readByte() != 0;
        mQualityEnable = in.readByte() != 0;
        mBlurryEnable = in.readByte() != 0;
        mBlurryThreshold = in.readFloat();
        mIlluminationEnable = in.readByte() != 0;
        mLowLightThreshold = in.readFloat();
        mHighLightThreshold = in.readFloat();
        mDetectTimeout = in.readInt();
        mFaceFarRate = in.readFloat();
        mFaceCloseRate = in.readFloat();
        mEyeOpenEnable = in.readByte() != 0;
        mEyeOpenThreshold = in.readFloat();
        mFailToRebeginEnable = in.readByte() != 0;
    }

    public LivenessDetectionConfiguration setLivenessThreshold(float livenessThreshold) {
        mLivenessThreshold = livenessThreshold;
        return this;
    }

    public LivenessDetectionConfiguration setMinDuration(int minDuration) {
        mMinDuration = minDuration;
        return this;
    }

    public LivenessDetectionConfiguration setMinFrames(int minFrames) {
        mMinFrames = minFrames;
        return this;
    }

    public LivenessDetectionConfiguration setOcclusionEnable(boolean occlusionEnable) {
        mOcclusionEnable = occlusionEnable;
        return this;
    }

    public LivenessDetectionConfiguration setBrownEnable(boolean brownEnable) {
        mBrownEnable = brownEnable;
        return this;
    }

    public LivenessDetectionConfiguration setQualityEnable(boolean qualityEnable) {
        mQualityEnable = qualityEnable;
        return this;
    }

    public LivenessDetectionConfiguration setBlurryEnable(boolean blurryEnable) {
        mBlurryEnable = blurryEnable;
        return this;
    }

    public LivenessDetectionConfiguration setBlurryThreshold(float blurryThreshold) {
        mBlurryThreshold = blurryThreshold;
        return this;
    }

    public LivenessDetectionConfiguration setIlluminationEnable(boolean illuminationEnable) {
        mIlluminationEnable = illuminationEnable;
        return this;
    }

    public LivenessDetectionConfiguration setLowLightThreshold(float lowLightThreshold) {
        mLowLightThreshold = lowLightThreshold;
        return this;
    }

    public LivenessDetectionConfiguration setHighLightThreshold(float highLightThreshold) {
        mHighLightThreshold = highLightThreshold;
        return this;
    }

    public LivenessDetectionConfiguration setDetectTimeout(int detectTimeout) {
        mDetectTimeout = detectTimeout;
        return this;
    }

    public LivenessDetectionConfiguration setFaceFarRate(float faceFarRate) {
        mFaceFarRate = faceFarRate;
        return this;
    }

    public LivenessDetectionConfiguration setFaceCloseRate(float faceCloseRate) {
        mFaceCloseRate = faceCloseRate;
        return this;
    }

    public LivenessDetectionConfiguration setEyeOpenEnable(boolean eyeOpenEnable) {
        mEyeOpenEnable = eyeOpenEnable;
        return this;
    }

    public LivenessDetectionConfiguration setEyeOpenThreshold(float eyeOpenThreshold) {
        mEyeOpenThreshold = eyeOpenThreshold;
        return this;
    }

    public LivenessDetectionConfiguration setFailToRebeginEnable(boolean failToRebeginEnable) {
        mFailToRebeginEnable = failToRebeginEnable;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(mLivenessThreshold);
        dest.writeInt(mMinDuration);
        dest.writeInt(mMinFrames);
        dest.writeByte((byte) (mOcclusionEnable ? 1 : 0));
        dest.writeByte((byte) (mBrownEnable ? 1 : 0));
        dest.writeByte((byte) (mQualityEnable ? 1 : 0));
        dest.writeByte((byte) (mBlurryEnable ? 1 : 0));
        dest.writeFloat(mBlurryThreshold);
        dest.writeByte((byte) (mIlluminationEnable ? 1 : 0));
        dest.writeFloat(mLowLightThreshold);
        dest.writeFloat(mHighLightThreshold);
        dest.writeInt(mDetectTimeout);
        dest.writeFloat(mFaceFarRate);
        dest.writeFloat(mFaceCloseRate);
        dest.writeByte((byte) (mEyeOpenEnable ? 1 : 0));
        dest.writeFloat(mEyeOpenThreshold);
        dest.writeByte((byte) (mFailToRebeginEnable ? 1 : 0));
    }
}
