/*
 * Wraps the details of one customer: a success flag and message around a DataBean of id, full
 * name, gender code, birthday text, address and phone, all exposed through getters only.
 */
package com.cyvenix.efj.modle.customer;

import com.cyvenix.efj.modle.BaseBean;

/**
 * 客户详情
 */
public class CustomerBean extends BaseBean {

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

    public static class DataBean {

        private String customerId;
        private String fullName;
        /**
         * Gender is a one-letter code, so display text must be mapped from it; any other value
         * matches neither letter.
         */
        private String gender;//M 男 F 女
        private String birthDayStr;
        private String address;
        private String phone;

        public String getCustomerId() {
            return customerId;
        }

        public String getFullName() {
            return fullName;
        }

        public String getGender() {
            return gender;
        }

        public String getBirthDayStr() {
            return birthDayStr;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }
    }
}
