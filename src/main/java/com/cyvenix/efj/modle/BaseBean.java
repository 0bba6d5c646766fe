/*
 * Lets any bean parse JSON into a fresh instance of its own runtime class.
 */
package com.cyvenix.efj.modle;

import com.google.gson.Gson;

/**
 * JavaBean 基类
 */
public class BaseBean {

    public  <T extends BaseBean> T toBean(String json) throws Exception{
       // getClass means a BannerBean receiver yields a BannerBean, and the receiver's own fields
       // are left untouched.
       return (T) new Gson().fromJson(json, this.getClass());
    }

}
