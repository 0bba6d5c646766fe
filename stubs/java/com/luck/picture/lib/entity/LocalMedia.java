/* Stand-in for PictureSelector 2.x (com.luck.picture.lib, LuckSiege), which Maven Central does not serve: only the members this app calls. */
package com.luck.picture.lib.entity;

/**
 * 选中的一个媒体文件，path 为本地文件路径
 */
public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
