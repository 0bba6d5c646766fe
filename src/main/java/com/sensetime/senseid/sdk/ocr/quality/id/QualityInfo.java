/*
 * Immutable holder for the six per-side quality scores that IdCardData parses from the quality
 * JSON; each getter returns the value given to the constructor.
 */
package com.sensetime.senseid.sdk.ocr.quality.id;

/**
 * OCR质量评估结果
 *
 */
public final class QualityInfo {

    /**
     * 证件完整程度
     */
    private final float mIncomplete;

    /**
     * 证件是否存在强光反光
     */
    private final float mHighLight;

    /**
     * 证件是否有暗光，阴影
     */
    private final float mDimLight;

    /**
     * 证件是否模糊
     */
    private final float mBlurry;


    /**
     * 证件是否存在遮挡
     */
    private final float mOccluded;


    /**
     * 证件是否正常
     */
    private final float mNormal;

    /**
     * Scores arrive as IdCardData parses them: -1 for a key missing from the JSON, 0 for a value
     * that is not numeric, and otherwise the number as sent. No range is checked here.
     */
    public QualityInfo(float incomplete, float highLight, float dimLight, float blurry, float occluded, float normal) {
        mIncomplete = incomplete;
        mHighLight = highLight;
        mDimLight = dimLight;
        mBlurry = blurry;
        mOccluded = occluded;
        mNormal = normal;
    }

    /**
     * 获取证件模糊度
     *
     * @return 证件模糊度分数
     */
    public final float getBlurry() {
        return mBlurry;
    }

    /**
     * 获取证件暗光、阴影程度
     *
     * @return 证件暗光、阴影程度分数
     */
    public final float getDimLight() {
        return mDimLight;
    }

    /**
     * 获取证件强光反光程度
     *
     * @return 证件强光反光程度分数
     */
    public final float getHighLight() {
        return mHighLight;
    }

    /**
     * 获取证件完整度
     *
     * @return 证件完整度分数
     */
    public final float getIncomplete() {
        return mIncomplete;
    }

    /**
     * 获取证件是否正常
     *
     * @return 证件是否正常的分数
     */
    public final float getNormal() {
        return mNormal;
    }

    /**
     * 获取证件是否被遮挡
     *
     * @return 证件是否被遮挡的分数
     */
    public final float getOccluded() {
        return mOccluded;
    }

}
