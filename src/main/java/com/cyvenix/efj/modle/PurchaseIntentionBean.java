/*
 * Holds the purchase-intention estimate reply: a success flag, a message, and data typed only as
 * Object, which callers must cast.
 */
package com.cyvenix.efj.modle;

/**
 * 测算客户购买意愿
 */
public class PurchaseIntentionBean extends BaseBean {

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
