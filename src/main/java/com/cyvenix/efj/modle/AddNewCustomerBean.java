/*
 * Reply to adding a prospective customer. The outer success flag and message wrap a DataBean with
 * its own add flag, new customer id and message.
 */
package com.cyvenix.efj.modle;

/**
 * 添加准客户
 */
public class AddNewCustomerBean extends BaseBean {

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
     * Carries a second message separate from the outer one, so callers choose which of the two to
     * show.
     */
    public static class DataBean {

        private boolean addFlag; //是否添加成功
        private String customerId;
        private String message;

        public boolean isAddFlag() {
            return addFlag;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getMessage() {
            return message;
        }
    }
}
