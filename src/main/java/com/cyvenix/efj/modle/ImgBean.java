/*
 * Holds an image's key and url, which one constructor copies from an UpImgBean's data. The local
 * path and file fields are set separately.
 */
package com.cyvenix.efj.modle;

import java.io.File;

/**
 * 图片
 */
public class ImgBean {
    public String key;
    public String url;
    public String imgPath;
    public File imgFile;

    /**
     * upImgBean and its data must be non-null, and imgPath and imgFile stay null here.
     */
    public ImgBean(UpImgBean upImgBean) {
        this.key = upImgBean.data.key;
        this.url = upImgBean.data.url;
    }

    public ImgBean() {
    }
}
