/*
 * Models the equity-card bind records: the reply's data is an object whose list holds one CardInfo
 * per card, so callers go through getData().getList(), and either step is null if never set.
 */
package com.cyvenix.efj.modle.equityCard;

import com.cyvenix.efj.modle.BaseBean;

import java.util.List;

/**
 * 权益卡绑卡记录
 */
public class CardListBean extends BaseBean {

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

        private List<CardInfo> list;

        public List<CardInfo> getList() {
            return list;
        }

        /**
         * Per-card row with number, activation status, customer name, gender, mobile and login
         * figures, all strings.
         */
        public static class CardInfo {

            private String cardNo;
            /**
             * Compared against "Y" for activated; the login count below is also a string and needs
             * parsing to use as a number.
             */
            private String status;//Y 已激活
            private String customerName;
            private String gender;
            private String mobile;
            private String loginTimes;//登录次数
            private String loginTime;//最后登录时间

            public String getCardNo() {
                return cardNo;
            }

            public String getStatus() {
                return status;
            }

            public String getCustomerName() {
                return customerName;
            }

            public String getGender() {
                return gender;
            }

            public String getMobile() {
                return mobile;
            }

            public String getLoginTimes() {
                return loginTimes;
            }

            public String getLoginTime() {
                return loginTime;
            }
        }
    }
}
