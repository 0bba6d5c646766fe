/*
 * Describes the JSON response for a banner list. It has a response envelope with code, message,
 * success flag and paging fields, and a data list of banner entries, all filled through the
 * inherited toBean.
 */
package com.cyvenix.efj.modle;

import java.util.List;

public class BannerBean extends BaseBean {

    public String code;
    public String message;
    public boolean success;
    public int totals;
    public Object limit;
    public Object marker;
    public List<DataBean> data;

    /**
     * One banner entry. Gson builds one of these for each object in the JSON data array.
     */
    public static class DataBean {

        public String bannerCode;
        public String content;
        public Object creator;
        public long gmtCreate;
        public long gmtModified;
        public int id;
        public String imageUrl;
        public String imagekey;
        public String jumpUrl;
        public Object modifier;
        public int sort;
        public String status;
    }
}
