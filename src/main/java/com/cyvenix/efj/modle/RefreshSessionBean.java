package com.cyvenix.efj.modle;

public class RefreshSessionBean extends BaseBean {

    /**
     * code : 1
     * message : 调用成功
     * success : true
     * data : {"session":"SESSION_PLACEHOLDER","expireTS":1559893403724}
     */

    public String code;
    public String message;
    public boolean success;
    public DataBean data;

    public static class DataBean {
        /**
         * session : SESSION_PLACEHOLDER
         * expireTS : 1559893403724
         */

        public String session;
        public long expireTS;
    }
}
