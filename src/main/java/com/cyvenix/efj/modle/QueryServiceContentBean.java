/*
 * Holds the service-content options used to filter service records: a success flag, a message, and
 * DataBean rows that pair an int id with a display name.
 */
package com.cyvenix.efj.modle;

import java.util.List;

/**
 * 服务内容（服务记录筛选）
 */
public class QueryServiceContentBean extends BaseBean {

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
         * This defaults to 0 if the key is absent.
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
