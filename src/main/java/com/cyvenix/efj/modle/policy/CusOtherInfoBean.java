/*
 * Response bean for a customer's other information: a code, a message, a success flag and a
 * DataBean. The DataBean holds income, hobby, category and free-text fields plus a list of
 * key/value pairs for custom entries. The outer class and DataBean only expose getters, while
 * OthersBean has setters too, so custom entries can be built or edited one by one.
 */
package com.cyvenix.efj.modle.policy;

import com.cyvenix.efj.modle.BaseBean;

import java.util.List;

/**
 * 客户其他信息（收入，爱好，分类，其他，自定义项）
 */
public class CusOtherInfoBean extends BaseBean {

    private String code;
    private String message;
    private boolean success;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Payload of the response; getData returns null when no data was set.
     */
    public static class DataBean {

        private String revenue;//收入
        private String hobby;//爱好
        private String category;//分类
        private String other;//其他
        /**
         * Each OthersBean is one user-defined label (otherKey) with its value (otherValue); the
         * list may be null or empty.
         */
        private List<OthersBean> others;//自定义的其他信息

        public String getRevenue() {
            return revenue;
        }

        public String getHobby() {
            return hobby;
        }

        public String getCategory() {
            return category;
        }

        public String getOther() {
            return other;
        }

        public List<OthersBean> getOthers() {
            return others;
        }

        /**
         * Plain key/value holder for a single custom item.
         */
        public static class OthersBean {

            private String otherKey;
            private String otherValue;

            public String getOtherKey() {
                return otherKey;
            }

            public void setOtherKey(String otherKey) {
                this.otherKey = otherKey;
            }

            public String getOtherValue() {
                return otherValue;
            }

            public void setOtherValue(String otherValue) {
                this.otherValue = otherValue;
            }
        }
    }
}
