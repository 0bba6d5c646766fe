package com.cyvenix.efj.modle;

public class UpImgBean extends BaseBean {

    /**
     * code : 1
     * message : 调用成功
     * success : true
     * data : {"key":"81981/2019/05/16-22:36:08.png","url":"","code":"0","success":true,"message":"上传成功"}
     * totals : 0
     * limit : null
     * marker : null
     */

    public String code;
    public String message;
    public boolean success;
    public DataBean data;
    public int totals;
    public Object limit;
    public Object marker;

    public static class DataBean {
        /**
         * key : 81981/2019/05/16-22:36:08.png
         * url :
         * code : 0
         * success : true
         * message : 上传成功
         */

        public String key;
        public String url;
        public String code;
        public boolean success;
        public String message;
    }
}
