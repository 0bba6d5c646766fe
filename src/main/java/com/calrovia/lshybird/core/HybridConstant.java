/*
 * Shared keys: the three JSON field names that HybridBridge reads from page messages, a request
 * code, and intent extra keys for moving between pages.
 */
package com.calrovia.lshybird.core;

public interface HybridConstant {
    String GET_METHONE = "tagname";//请求的调用java的方法名
    String GET_PARAM = "param";//请求数据的参数
    String GET_CALLBACK = "callback";//调用java 方法后，给js那个方法的回调
    int RQ_RESULT = 1000;

    //页面传递标识
    String INTENT_EXTRA_KEY_HASNAVGATION = "intent_extra_key_hasnavgation";
    String INTENT_EXTRA_KEY_TOPAGE = "intent_extra_key_topage";
    String INTENT_EXTRA_KEY_ANIMATION = "intent_extra_key_animation";
}
