/* Stand-in for PictureSelector 2.x (com.luck.picture.lib, LuckSiege), which Maven Central does not serve: only the members this app calls. */
package com.luck.picture.lib.config;

/**
 * 选择器常量
 */
public final class PictureConfig {

    /** 单选 */
    public static final int SINGLE = 1;
    /** 多选 */
    public static final int MULTIPLE = 2;
    /** 选择图片的默认请求码 */
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
