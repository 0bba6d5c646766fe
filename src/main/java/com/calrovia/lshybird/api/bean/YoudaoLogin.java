/*
 * Payload of TaApi.youdaoLogin, with three public string fields read directly.
 */
package com.calrovia.lshybird.api.bean;

public class YoudaoLogin {

    public String access_token;
    public String cookie_key;
    public String cookie_value;
}
