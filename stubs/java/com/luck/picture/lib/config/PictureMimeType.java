/* Stand-in for PictureSelector 2.x (com.luck.picture.lib, LuckSiege), which Maven Central does not serve: only the members this app calls. */
package com.luck.picture.lib.config;

/**
 * 可选择的媒体类型
 */
public final class PictureMimeType {

    public static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    /** 只选图片 */
    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
