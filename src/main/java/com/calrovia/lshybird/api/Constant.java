/*
 * Holds response codes for the API layer; TaObserver checks this one to start a new login.
 */
package com.calrovia.lshybird.api;

public class Constant {

    /**
     * 登录失效
     */
    public static final int CODE_LOGIN_ACCESSTOKEN = 401;
}
