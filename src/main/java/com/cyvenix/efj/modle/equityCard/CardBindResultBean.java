/*
 * Reports an equity-card bind attempt through its code, message and success flag only, with no
 * data payload.
 */
package com.cyvenix.efj.modle.equityCard;

import com.cyvenix.efj.modle.BaseBean;

/**
 * 权益卡绑定结果
 */
public class CardBindResultBean extends BaseBean {

    private String code;
    private String message;
    private boolean success;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
