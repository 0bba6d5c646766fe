/*
 * Reply to adding another insurance policy for a customer, exposing its success flag, message and
 * an untyped Object payload.
 */
package com.cyvenix.efj.modle;

/**
 * 添加客户其他保险（准客户 / 老客户）
 */
public class AddOtherSecurityBean extends BaseBean {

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
