/*
 * Models one page of the poster-sharing list: success, message, a totals count and a list of
 * DataBean posts. Each post carries an image, text, a jump link, and the title, subtitle and
 * thumbnail used when sharing it. Every field is a read-only String.
 */
package com.cyvenix.efj.modle;

import java.util.List;

/**
 * 海报分享列表（分页）
 * totals : 总页数
 */
public class MomentBean extends BaseBean {

    private String code;
    private String message;
    private boolean success;
    /**
     * This is a String, not an int as in some sibling beans, so it must be parsed before it is
     * compared with the current page number.
     */
    private String totals;
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getTotals() {
        return totals;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * type : 4 且 flag : 1 时为微宣传链接
     */
    public static class DataBean {

        private String id;
        /**
         * type and flag are Strings, so testing for the micro-promotion case means equals("4") and
         * equals("1"), not a numeric comparison.
         */
        private String type;
        private String flag;
        private String imageUrl;
        private String content;
        private String jumpUrl;
        private String shareTitle;
        private String shareSubhead;
        private String shareThumbImg;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getFlag() {
            return flag;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getContent() {
            return content;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareSubhead() {
            return shareSubhead;
        }

        public String getShareThumbImg() {
            return shareThumbImg;
        }
    }
}
