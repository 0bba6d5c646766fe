/*
 * Holds the list of secondary-purchase customers, plus success and message. Each read-only
 * DataBean row has a record id, customer number, name, sex, age, birthday, phone, address,
 * issuance time and a remark.
 */
package com.cyvenix.efj.modle;

import java.util.List;

/**
 * 二开客户
 */
public class SecPurchaseCustomerBean extends BaseBean {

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
         * recordId and customerNo are separate keys: one names this record and the other names the
         * customer.
         */
        private String recordId;
        private String customerNo;
        private String name;
        private String sex;
        /**
         * Age and birthday are sent side by side as Strings, and nothing here keeps them in step.
         * The age is not derived from the birthday.
         */
        private String age;
        private String birthday;
        private String phone;
        private String contactAddress;
        private String issuanceTime;
        private String touchAndReachRemark;

        public String getRecordId() {
            return recordId;
        }

        public String getCustomerNo() {
            return customerNo;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getPhone() {
            return phone;
        }

        public String getContactAddress() {
            return contactAddress;
        }

        public String getIssuanceTime() {
            return issuanceTime;
        }

        public String getTouchAndReachRemark() {
            return touchAndReachRemark;
        }
    }
}
