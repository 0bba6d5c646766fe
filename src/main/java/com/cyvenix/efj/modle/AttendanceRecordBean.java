/*
 * Calendar view of a month's attendance: each DataBean is one day with a date, a mark code, and
 * that day's clock-ins as a nested list.
 */
package com.cyvenix.efj.modle;

import java.util.List;

/**
 * 月度考勤记录（日历）
 */
public class AttendanceRecordBean extends BaseBean {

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
     * date : yyyy-MM-dd
     * mark : 日历标记 1 / 2
     */
    public static class DataBean {

        private String date;
        private String mark;
        /**
         * This field is not initialised here, so it stays null unless filled; check it before
         * iterating.
         */
        private List<ListBean> list;

        public String getDate() {
            return date;
        }

        public String getMark() {
            return mark;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * 当天的一条打卡
         */
        public static class ListBean {

            /**
             * ListBean repeats the time, type, in-range status and address of AttendanceBean
             * entries but drops agent and date, which the enclosing day already gives.
             */
            private String clockInTime;
            private String clockInType;
            private String clockInNormal;
            private String address;

            public String getClockInTime() {
                return clockInTime;
            }

            public String getClockInType() {
                return clockInType;
            }

            public String getClockInNormal() {
                return clockInNormal;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
