/*
 * Holds the three scan options a caller hands to the scan screen, built with setters that return
 * the same object so calls chain. It is Parcelable, so it can be written to and rebuilt from a
 * Parcel. Fields left unset keep their defaults: a time limit of 15, a loss percentage of 100, and
 * retry turned off.
 */
package com.sensetime.sample.common.bankcard;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 银行卡扫描时所需要配置的接口
 * 目前提供配置 扫描有效时长 和 扫描卡号最大损失百分比
 */
public final class BankCardScanConfiguration implements Parcelable {

    /**
     * 超时时间
     */
    public static final int DEFAULT_SCAN_TIME_LIMIT = 15;
    /**
     * 100%损失
     */
    public static final int DEFAULT_MAX_LOSS_PERCENTAGE = 100;
    /**
     * 关闭重试
     */
    public static final boolean DEFAULT_RETRY_ABILITY = false;

    /**
     * 传递参数，反序列化时执行
     */
    public static final Parcelable.Creator<BankCardScanConfiguration> CREATOR = new
            Parcelable.Creator<BankCardScanConfiguration>() {
                @Override
                public BankCardScanConfiguration createFromParcel(Parcel in) {
                    return new BankCardScanConfiguration(in);
                }

                @Override
                public BankCardScanConfiguration[] newArray(int size) {
                    return new BankCardScanConfiguration[size];
                }
            };
    /**
     * 扫描有效时间
     */
    private int mTimeLimit = DEFAULT_SCAN_TIME_LIMIT;

    /**
     * 扫描过程中允许最大丢失卡号的比例
     */
    private int mMaxLossPercentage = DEFAULT_MAX_LOSS_PERCENTAGE;

    /**
     * 扫描失败后允许重来
     */
    private boolean mIsRetryEnable = DEFAULT_RETRY_ABILITY;

    public BankCardScanConfiguration() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: int, int, then one byte.
     * Reordering either side would shift every later value. Any non-zero byte is read as true.
     */
    protected BankCardScanConfiguration(Parcel in) {
        mTimeLimit = in.readInt();
        mMaxLossPercentage = in.readInt();
        mIsRetryEnable = in.readByte() != 0;
    }

    public int getTimeLimit() {
        return mTimeLimit;
    }

    /**
     * No range check is made: any int, including 0 or a negative, is stored and later passed to
     * BankCardApi.setScanTimeout unchanged. Because the setter returns this, calls chain, as in
     * new BankCardScanConfiguration().setTimeLimit(30).setRetryEnable(true).
     */
    public BankCardScanConfiguration setTimeLimit(int timeLimit) {
        this.mTimeLimit = timeLimit;
        return this;
    }

    public int getMaxLossPercentage() {
        return mMaxLossPercentage;
    }

    public BankCardScanConfiguration setMaxLossPercentage(int maxLossPercentage) {
        this.mMaxLossPercentage = maxLossPercentage;
        return this;
    }

    public boolean isRetryEnable() {
        return mIsRetryEnable;
    }

    public BankCardScanConfiguration setRetryEnable(boolean retryEnable) {
        this.mIsRetryEnable = retryEnable;
        return this;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written to the parcel, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mTimeLimit);
        dest.writeInt(mMaxLossPercentage);
        dest.writeByte((byte) (mIsRetryEnable ? 1 : 0));
    }
}
