/*
 * Reply holding the agent's mobile number as text, used for sending a verification code; unlike
 * most reply beans it also exposes code through getCode.
 */
package com.cyvenix.efj.modle;

/**
 * 获取代理人手机号（发送验证码）
 * data : 手机号
 */
public class GetPhoneBean extends BaseBean {

    private String code;
    private String message;
    private boolean success;
    private String data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}
