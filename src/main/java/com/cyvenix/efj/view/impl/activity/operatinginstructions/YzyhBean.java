/*
 * Holds one parsed server reply: a code, message and success flag at the top level, and under data
 * a page count and three lists for banners, category titles and content items. Every class here
 * declares only getters and no setters or constructors with arguments. The values therefore come
 * only from whatever fills the private fields, and nothing in these classes changes them
 * afterwards. Fields with no value in the reply keep the Java defaults: null for strings and
 * lists, 0 for pageTotal.
 */
package com.cyvenix.efj.view.impl.activity.operatinginstructions;

import com.cyvenix.efj.modle.BaseBean;

import java.util.List;

/**
 * 应知应会：轮播图、一二级分类标题、内容列表
 */
public class YzyhBean extends BaseBean {

    /**
     * No getter is declared for code, so callers can read only the message, the success flag and
     * data.
     */
    private String code;
    private String message;
    private boolean success;
    /**
     * Null when the reply has no data block, so callers must check it before reading the lists.
     */
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Stays 0 when the reply omits it.
         */
        private int pageTotal;//内容总页数
        /**
         * Each list getter here returns null, not an empty list, when the reply leaves that list
         * out.
         */
        private List<Banner> bannerList;
        private List<TitleData> titleDataList;
        private List<ContentData> contentList;

        public int getPageTotal() {
            return pageTotal;
        }

        public List<Banner> getBannerList() {
            return bannerList;
        }

        public List<TitleData> getTitleDataList() {
            return titleDataList;
        }

        public List<ContentData> getContentList() {
            return contentList;
        }

        /**
         * 轮播图
         */
        public static class Banner {

            private String bannerUrl;//图片地址
            private String bannerImgTitle;//图片标题
            private String bannerJumpTitle;
            private String bannerJumpUrl;

            public String getBannerUrl() {
                return bannerUrl;
            }

            public String getBannerImgTitle() {
                return bannerImgTitle;
            }

            public String getBannerJumpTitle() {
                return bannerJumpTitle;
            }

            public String getBannerJumpUrl() {
                return bannerJumpUrl;
            }
        }

        /**
         * 一级分类及其下二级分类
         */
        public static class TitleData {

            private String pCategory;//一级分类
            /**
             * Each TitleData pairs one first-level name with its second-level names, which are
             * kept as plain strings.
             */
            private List<String> categoryList;//二级分类

            /**
             * The getter keeps the lowercase p after get.
             */
            public String getpCategory() {
                return pCategory;
            }

            public List<String> getCategoryList() {
                return categoryList;
            }
        }

        /**
         * 内容
         */
        public static class ContentData {

            private String type;
            private String title;
            private String picUrl;
            /**
             * Kept as the raw string from the reply; nothing here parses or formats it.
             */
            private String updateTime;
            private String jumpUrl;
            private String shareDes;//分享描述

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getShareDes() {
                return shareDes;
            }
        }
    }
}
