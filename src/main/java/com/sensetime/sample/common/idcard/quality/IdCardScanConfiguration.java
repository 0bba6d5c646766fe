/*
 * Holds the settings for one ID card quality scan: six quality thresholds, a time limit, a retry
 * flag, the scan side and mode, and whether first-side data is retained, each starting at its
 * default. It is Parcelable so it can travel in an Intent or Bundle. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, with each boolean stored as one byte.
 */
package com.sensetime.sample.common.idcard.quality;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 身份证质量及属性检测参数配置
 */
public final class IdCardScanConfiguration implements Parcelable {

    /**
     * Defaults for the scan mode, scan side and retain flag that IdCardActivity passes together to
     * IdCardApi.setScanOptions.
     */
    public static final int SCAN_MODE_DEFAULT = 1;
    public static final int SCAN_SIDE_DEFAULT = 1;
    public static final boolean RETAIN_FIRST_SIDE_DATA_DEFAULT = false;
    /**
     * 默认时长
     */
    public static final int DEFAULT_SCAN_TIME_LIMIT = 20;
    /**
     * 默认的重试功能关闭
     */
    public static final boolean DEFAULT_RETRY_ABILITY = false;
    /**
     * Default quality thresholds; IdCardActivity hands each one to the matching IdCardApi setter
     * before the scan starts.
     */
    public static final float INCOMPLETE_THRESHOLD_DEFAULT = 0.5f;
    public static final float HIGH_LIGHT_THRESHOLD_DEFAULT = 0.83f;
    public static final float DIM_LIGHT_THRESHOLD_DEFAULT = 0.3f;
    public static final float BLURRY_THRESHOLD_DEFAULT = 0.8f;
    public static final float OCCLUDED_THRESHOLD_DEFAULT = 0.5f;
    public static final float NORMAL_THRESHOLD_DEFAULT = 0.5f;
    /**
     * Rebuilds instances through the Parcel constructor when the system unparcels them, and sizes
     * arrays for typed array reads.
     */
    public static final Creator<IdCardScanConfiguration> CREATOR = new Creator<IdCardScanConfiguration>() {
        @Override
        public IdCardScanConfiguration createFromParcel(Parcel source) {
            return new IdCardScanConfiguration(source);
        }

        @Override
        public IdCardScanConfiguration[] newArray(int size) {
            return new IdCardScanConfiguration[size];
        }
    };
    /**
     * 不完整判定阈值
     */
    private float mIncompleteThreshold = INCOMPLETE_THRESHOLD_DEFAULT;
    /**
     * 过亮判定阈值
     */
    private float mHighLightThreshold = HIGH_LIGHT_THRESHOLD_DEFAULT;
    /**
     * 过暗判定阈值
     */
    private float mDimLightThreshold = DIM_LIGHT_THRESHOLD_DEFAULT;
    /**
     * 模糊判定阈值
     */
    private float mBlurryThreshold = BLURRY_THRESHOLD_DEFAULT;
    /**
     * 遮挡判定阈值
     */
    private float mOccludedThreshold = OCCLUDED_THRESHOLD_DEFAULT;
    /**
     * 正常判定阈值
     */
    private float mNormalThreshold = NORMAL_THRESHOLD_DEFAULT;
    /**
     * 超时拦截,单位s
     */
    private int mTimeLimit = DEFAULT_SCAN_TIME_LIMIT;
    /**
     * Starts from the literal false, the same value as DEFAULT_RETRY_ABILITY. When true,
     * IdCardActivity shows a dialog for timeouts and detect or server failures instead of
     * finishing.
     */
    private boolean mIsRetryEnable = false;
    private int mScanSide = SCAN_SIDE_DEFAULT;
    private int mScanMode = SCAN_MODE_DEFAULT;
    private boolean mRetainFirstSideData = RETAIN_FIRST_SIDE_DATA_DEFAULT;

    public IdCardScanConfiguration() {
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added on one side must
     * go at the same position on the other, or every later value would be read from the wrong
     * bytes. A byte of 0 reads as false, and any other byte reads as true.
     */
    protected IdCardScanConfiguration(Parcel in) {
        this.mIncompleteThreshold = in.readFloat();
        this.mHighLightThreshold = in.readFloat();
        this.mDimLightThreshold = in.readFloat();
        this.mBlurryThreshold = in.readFloat();
        this.mOccludedThreshold = in.readFloat();
        this.mNormalThreshold = in.readFloat();
        this.mTimeLimit = in.readInt();
        this.mIsRetryEnable = in.readByte() != 0;
        this.mScanSide = in.readInt();
        this.mScanMode = in.readInt();
        this.mRetainFirstSideData = in.readByte() != 0;
    }

    public float getIncompleteThreshold() {
        return mIncompleteThreshold;
    }

    /**
     * Setters store values without range checks, and IdCardActivity forwards them unchanged to
     * IdCardApi.
     */
    public void setIncompleteThreshold(float mIncompleteThreshold) {
        this.mIncompleteThreshold = mIncompleteThreshold;
    }

    public float getHighLightThreshold() {
        return mHighLightThreshold;
    }

    public void setHighLightThreshold(float mHighLightThreshold) {
        this.mHighLightThreshold = mHighLightThreshold;
    }

    public float getDimLightThreshold() {
        return mDimLightThreshold;
    }

    public void setDimLightThreshold(float mDimLightThreshold) {
        this.mDimLightThreshold = mDimLightThreshold;
    }

    public float getBlurryThreshold() {
        return mBlurryThreshold;
    }

    public void setBlurryThreshold(float mBlurryThreshold) {
        this.mBlurryThreshold = mBlurryThreshold;
    }

    public float getOccludedThreshold() {
        return mOccludedThreshold;
    }

    public void setOccludedThreshold(float mOccludedThreshold) {
        this.mOccludedThreshold = mOccludedThreshold;
    }

    public float getNormalThreshold() {
        return mNormalThreshold;
    }

    public void setNormalThreshold(float mNormalThreshold) {
        this.mNormalThreshold = mNormalThreshold;
    }

    public int getTimeLimit() {
        return mTimeLimit;
    }

    public void setTimeLimit(int mTimeLimit) {
        this.mTimeLimit = mTimeLimit;
    }

    public boolean isRetryEnable() {
        return mIsRetryEnable;
    }

    public void setRetryEnable(boolean mIsRetryEnable) {
        this.mIsRetryEnable = mIsRetryEnable;
    }

    public int getScanSide() {
        return mScanSide;
    }

    public void setScanSide(int mScanSide) {
        this.mScanSide = mScanSide;
    }

    public int getScanMode() {
        return mScanMode;
    }

    public void setScanMode(int mScanMode) {
        this.mScanMode = mScanMode;
    }

    public boolean isRetainFirstSideData() {
        return mRetainFirstSideData;
    }

    public void setRetainFirstSideData(boolean mRetainFirstSideData) {
        this.mRetainFirstSideData = mRetainFirstSideData;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents flag is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.mIncompleteThreshold);
        dest.writeFloat(this.mHighLightThreshold);
        dest.writeFloat(this.mDimLightThreshold);
        dest.writeFloat(this.mBlurryThreshold);
        dest.writeFloat(this.mOccludedThreshold);
        dest.writeFloat(this.mNormalThreshold);
        dest.writeInt(this.mTimeLimit);
        // Booleans are written as one byte, 1 or 0, to match the readByte() != 0 in the Parcel
        // constructor.
        dest.writeByte(this.mIsRetryEnable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mScanSide);
        dest.writeInt(this.mScanMode);
        dest.writeByte(this.mRetainFirstSideData ? (byte) 1 : (byte) 0);
    }
}
