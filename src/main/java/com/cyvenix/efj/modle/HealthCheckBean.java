/*
 * One page of health check records, each with name, gender, mobile, update time and usage status,
 * plus the page total as text.
 */
package com.cyvenix.efj.modle;

import java.util.List;

/**
 * 体检查询（分页）
 * totals : 总页数
 */
public class HealthCheckBean extends BaseBean {

    private String code;
    private String message;
    private boolean success;
    /**
     * The page total is a String, unlike AttendanceBean's int limit, so Integer.parseInt("5") is
     * needed before comparing it with a page number.
     */
    private String totals;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getTotals() {
        return totals;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String realname;
        private String gender;
        private String mobile;
        private String updateTime;
        private String usestatus;

        public String getRealname() {
            return realname;
        }

        public String getGender() {
            return gender;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUsestatus() {
            return usestatus;
        }
    }
}
