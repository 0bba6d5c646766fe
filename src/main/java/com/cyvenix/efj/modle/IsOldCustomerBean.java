/*
 * Holds the reply to the stock-customer check: a success flag and a message at the top, plus one
 * DataBean with the falg category, the customer id and two insurance lists. OtherInsuranceBean is
 * the only mutable part. Its setters let the app build or edit entries locally before they are
 * sent, while TianAnInsuranceBean can only be read. Fields without setters keep Java defaults
 * (null, false, 0) unless something fills them by reflection.
 */
package com.cyvenix.efj.modle;

import java.util.List;

/**
 * 查询是否本公司存量客户
 * falg : 1-非存量客户 2-已是本人老客户 3-存量客户
 */
public class IsOldCustomerBean extends BaseBean {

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

        /**
         * This is an int, so a reply without this key leaves 0. That value matches none of the
         * documented values 1, 2 or 3.
         */
        private int falg;
        private String customerId;
        /**
         * Either list is null when the reply omits it, so check it before iterating.
         */
        private List<OtherInsuranceBean> otherInsurance;
        private List<TianAnInsuranceBean> tianAnInsurance;

        public int getFalg() {
            return falg;
        }

        public String getCustomerId() {
            return customerId;
        }

        public List<OtherInsuranceBean> getOtherInsurance() {
            return otherInsurance;
        }

        public List<TianAnInsuranceBean> getTianAnInsurance() {
            return tianAnInsurance;
        }

        /**
         * 其他公司保险
         * id : 0 表示本地新增、尚未提交
         */
        public static class OtherInsuranceBean {

            /**
             * This defaults to 0, so a bean built with new and never given an id counts as a
             * local, unsubmitted entry. Calling setId with the server's id moves it out of that
             * state.
             */
            private int id;
            private String company;
            private String insurancetype;
            private String coverage;
            private String timelimit;
            /**
             * This is stored as a long, unlike the String fields beside it. Nothing here fixes its
             * unit.
             */
            private long createdtime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getInsurancetype() {
                return insurancetype;
            }

            public void setInsurancetype(String insurancetype) {
                this.insurancetype = insurancetype;
            }

            public String getCoverage() {
                return coverage;
            }

            public void setCoverage(String coverage) {
                this.coverage = coverage;
            }

            public String getTimelimit() {
                return timelimit;
            }

            public void setTimelimit(String timelimit) {
                this.timelimit = timelimit;
            }

            public long getCreatedtime() {
                return createdtime;
            }

            public void setCreatedtime(long createdtime) {
                this.createdtime = createdtime;
            }
        }

        /**
         * 本公司保险
         */
        public static class TianAnInsuranceBean {

            private String company;
            private String insurancetype;
            private String coverage;
            private String timelimit;

            public String getCompany() {
                return company;
            }

            public String getInsurancetype() {
                return insurancetype;
            }

            public String getCoverage() {
                return coverage;
            }

            public String getTimelimit() {
                return timelimit;
            }
        }
    }
}
