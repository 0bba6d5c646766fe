/*
 * Generic success-or-failure reply with public fields and no getters except getData, whose nested
 * code names the record just created.
 */
package com.cyvenix.efj.modle;

/**
 * 通用应答（成功与否）
 * data.code : 新增记录的编码
 */
public class BooleanBean extends BaseBean {

    public String code;
    public String message;
    public boolean success;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public String code;
    }
}
