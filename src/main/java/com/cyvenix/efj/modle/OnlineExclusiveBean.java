/*
 * Holds the internet-exclusive product reply: success, message and a list of DataBean entries.
 * Each entry is just an image URL and the jump link paired with it, and no field can be changed
 * after it is filled.
 */
package com.cyvenix.efj.modle;

import java.util.List;

/**
 * 互联网专属产品
 */
public class OnlineExclusiveBean extends BaseBean {

    private String code;
    private String message;
    private boolean success;
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String imgUrl;
        private String jumpUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
