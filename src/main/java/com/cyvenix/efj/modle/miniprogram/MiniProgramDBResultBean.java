/*
 * Reports the result of saving the mini-program agent info through a success flag and message
 * only.
 */
package com.cyvenix.efj.modle.miniprogram;

import com.cyvenix.efj.modle.BaseBean;

/**
 * 小程序 代理人信息保存结果
 */
public class MiniProgramDBResultBean extends BaseBean {

    private String code;
    private String message;
    private boolean success;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
