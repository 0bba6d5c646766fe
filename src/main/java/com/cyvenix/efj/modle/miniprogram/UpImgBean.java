/*
 * Response holder with public fields: status code, message, success flag, a string data payload,
 * and the totals, limit and marker values.
 */
package com.cyvenix.efj.modle.miniprogram;

import com.cyvenix.efj.modle.BaseBean;

public class UpImgBean extends BaseBean {

    public String code;
    public String data;
    public String message;
    public Object limit;
    public Object marker;
    public int totals;
    public boolean success;
}
