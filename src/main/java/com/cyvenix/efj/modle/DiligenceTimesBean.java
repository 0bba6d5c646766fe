/*
 * Monthly make-up attendance allowance returned as text, so Integer.parseInt("3") gives 3 while
 * empty text throws.
 */
package com.cyvenix.efj.modle;

/**
 * 每月可补勤次数
 * data : 次数
 */
public class DiligenceTimesBean extends BaseBean {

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
