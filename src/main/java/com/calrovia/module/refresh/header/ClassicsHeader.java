/*
 * Process-wide label overrides for the refresh header; all start null, and callers assign them
 * statically to replace the defaults.
 */
package com.calrovia.module.refresh.header;

/**
 * 下拉头的全局文案：不为 null 时代替 srl_header_* 字符串资源（{@link DotProgressHeader} 读取）
 */
public final class ClassicsHeader {

    public static String REFRESH_HEADER_PULLING = null;
    public static String REFRESH_HEADER_REFRESHING = null;
    public static String REFRESH_HEADER_LOADING = null;
    public static String REFRESH_HEADER_RELEASE = null;
    public static String REFRESH_HEADER_SECONDARY = null;

    private ClassicsHeader() {
    }
}
