/*
 * Reply to merging a new customer record, reduced to a success flag, a message and an untyped
 * Object payload.
 */
package com.cyvenix.efj.modle;

/**
 * 合并新客户
 */
public class ConsolidateBean extends BaseBean {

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
