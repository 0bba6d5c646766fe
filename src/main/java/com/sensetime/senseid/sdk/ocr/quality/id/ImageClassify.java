package com.sensetime.senseid.sdk.ocr.quality.id;

/**
 * 成像介质类型
 */

public enum ImageClassify {
    /**
     * 正常
     */
    NORMAL,
    /**
     * 复印
     */
    PHOTOCOPY,
    /**
     * PS
     */
    PS,
    /**
     * 翻拍,证件图片被替换
     */
    REVERSION,
    /**
     * 其他
     */
    OTHER,

    UNKNOWN
}
