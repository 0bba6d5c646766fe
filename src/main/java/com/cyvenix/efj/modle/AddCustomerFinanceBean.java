/*
 * Reply to adding a customer's financial details: a success flag and message, with an untyped
 * payload exposed as Object.
 */
package com.cyvenix.efj.modle;

/**
 * 添加客户财务信息
 */
public class AddCustomerFinanceBean extends BaseBean {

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
