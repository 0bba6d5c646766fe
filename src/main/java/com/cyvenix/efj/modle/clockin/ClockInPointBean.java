/*
 * Serves both the outlet list and the clock-in records for outlet clock-in. One DataBean shape
 * holds outlet code and name, coordinates, status, times, visit type, image and note, so which
 * fields are set depends on the reply that filled it.
 */
package com.cyvenix.efj.modle.clockin;

import com.cyvenix.efj.modle.BaseBean;

import java.util.List;

/**
 * 网点打卡：网点列表 / 打卡记录
 */
public class ClockInPointBean extends BaseBean {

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

        private String agentcom;//网点代码
        private String name;//网点名称
        /**
         * Longitude and latitude arrive as strings and must be parsed before any numeric use.
         */
        private String lng;
        private String lat;
        private String status;//"1" 已打卡
        /**
         * Differs from clocktime only by case; the two are separate fields for separate keys, so
         * reading the wrong getter returns null for that reply.
         */
        private String clockTime;//打卡时间（今日打卡、打卡详情）
        private String clocktime;//打卡时间（打卡记录）
        private String relatype;//"1" 拜访开始，其他 拜访结束
        private String imageurl;
        private String note;

        public String getAgentcom() {
            return agentcom;
        }

        public String getName() {
            return name;
        }

        public String getLng() {
            return lng;
        }

        public String getLat() {
            return lat;
        }

        public String getStatus() {
            return status;
        }

        public String getClockTime() {
            return clockTime;
        }

        public String getClocktime() {
            return clocktime;
        }

        public String getRelatype() {
            return relatype;
        }

        public String getImageurl() {
            return imageurl;
        }

        public String getNote() {
            return note;
        }
    }
}
