/*
 * Returns an equity-card poster address as a plain String in data, alongside a success flag.
 */
package com.cyvenix.efj.modle.equityCard;

import com.cyvenix.efj.modle.BaseBean;

/**
 * 权益卡海报，data 为海报地址
 */
public class CardPosterBean extends BaseBean {

    private String code;
    private String message;
    private boolean success;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}
