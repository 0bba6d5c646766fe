/*
 * Holds old-customer search results and also serves as the local search history, so one DataBean
 * shape must fit both uses. Results come back as a list of customer id, name, gender and birthday
 * text.
 */
package com.cyvenix.efj.modle.customer;

import com.cyvenix.efj.modle.BaseBean;

import java.util.List;

/**
 * 搜索老客户结果（也作为本地搜索历史记录）
 */
public class SearchOldCustomer extends BaseBean {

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

    /**
     * Unlike the reply fields, every field here has a setter, which lets a history entry be built
     * or edited locally with the same four values a search result carries.
     */
    public static class DataBean {

        private String customerId;
        private String fullName;
        private String gender;
        private String birthDayStr;

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getBirthDayStr() {
            return birthDayStr;
        }

        public void setBirthDayStr(String birthDayStr) {
            this.birthDayStr = birthDayStr;
        }
    }
}
