/*
 * Supplies the selectable service contents under standard or added service, each with an int id
 * and a display name.
 */
package com.cyvenix.efj.modle.policy;

import com.cyvenix.efj.modle.BaseBean;

import java.util.List;

/**
 * 服务内容（标准服务 / 增值服务下的可选项）
 */
public class PopupBean extends BaseBean {

    private String code;
    private String message;
    private boolean success;
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int, so it defaults to 0 when the reply omits it.
         */
        private int id;
        private String serviceContentName;

        public int getId() {
            return id;
        }

        public String getServiceContentName() {
            return serviceContentName;
        }
    }
}
