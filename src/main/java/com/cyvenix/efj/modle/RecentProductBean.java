/*
 * Holds whether a customer bought a product recently, plus success and message. The answer is a
 * single String flag inside DataBean.
 */
package com.cyvenix.efj.modle;

/**
 * 客户近期是否购买过产品
 */
public class RecentProductBean extends BaseBean {

    private String code;
    private String message;
    private boolean success;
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

    /**
     * flag : Y-近期购买过
     */
    public static class DataBean {

        /**
         * Compare with "Y".equals(flag) so that a null flag reads as false.
         */
        private String flag;

        public String getFlag() {
            return flag;
        }
    }
}
