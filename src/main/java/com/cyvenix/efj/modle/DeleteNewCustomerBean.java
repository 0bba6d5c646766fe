/*
 * Reply to deleting a customer together with related records, exposing success, message and an
 * untyped Object payload.
 */
package com.cyvenix.efj.modle;

/**
 * 删除客户（及客户财务、其他信息）
 */
public class DeleteNewCustomerBean extends BaseBean {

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
