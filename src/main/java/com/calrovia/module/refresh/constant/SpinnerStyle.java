package com.calrovia.module.refresh.constant;

/**
 * 刷新头的移动方式
 */
public enum SpinnerStyle {
    /**
     * 随内容一起平移
     */
    Translate
}
