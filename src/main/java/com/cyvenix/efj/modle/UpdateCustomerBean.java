/*
 * Carries the reply to a customer-info update; only the success flag, message and an untyped
 * Object data are exposed.
 */
package com.cyvenix.efj.modle;

/**
 * 修改客户基本信息
 */
public class UpdateCustomerBean extends BaseBean {

    private String code;
    private String message;
    private boolean success;
    private Object data;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getData() {
        return data;
    }
}
