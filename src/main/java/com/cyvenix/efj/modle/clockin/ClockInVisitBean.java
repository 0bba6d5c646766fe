/*
 * Holds today's visited-customer records for outlet clock-in, each with a time, customer name and
 * phone, and an image flag.
 */
package com.cyvenix.efj.modle.clockin;

import com.cyvenix.efj.modle.BaseBean;

import java.util.List;

/**
 * 网点打卡：今日拜访客户记录
 */
public class ClockInVisitBean extends BaseBean {

    private String code;
    private String message;
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String time;
        private String cname;//客户姓名
        private String cphone;//客户手机
        /**
         * Public and without a getter, so callers read the field directly and compare it to "1".
         */
        public String hasImage;//"1" 已上传图片

        public String getTime() {
            return time;
        }

        public String getCname() {
            return cname;
        }

        public String getCphone() {
            return cphone;
        }
    }
}
