/*
 * Reply to deleting one of a customer's other insurance policies, giving a success flag, a message
 * and an untyped payload.
 */
package com.cyvenix.efj.modle;

/**
 * 删除客户其他保险
 */
public class DeleteCustomerOtherBean extends BaseBean {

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
