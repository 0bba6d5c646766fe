package com.cyvenix.efj.modle;

import java.util.List;

public class RecommendBean extends BaseBean {

    /**
     * code : 1
     * message : 调用成功
     * success : true
     * data : [{"gmtModified":null,"modifier":null,"gmtCreate":null,"creator":null,"id":null,"bannerCode":null,"imageUrl":"","sort":null,"status":null,"jumpUrl":"","imagekey":null,"content":null}]
     * totals : 1
     * limit : null
     * marker : null
     */

    public String code;
    public String message;
    public boolean success;
    public int totals;
    public Object limit;
    public Object marker;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * gmtModified : null
         * modifier : null
         * gmtCreate : null
         * creator : null
         * id : null
         * bannerCode : null
         * imageUrl :
         * sort : null
         * status : null
         * jumpUrl :
         * imagekey : null
         * content : null
         */

        public Object gmtModified;
        public Object modifier;
        public Object gmtCreate;
        public Object creator;
        public Object id;
        public Object bannerCode;
        public String imageUrl;
        public Object sort;
        public Object status;
        public String jumpUrl;
        public Object imagekey;
        public Object content;
    }
}
