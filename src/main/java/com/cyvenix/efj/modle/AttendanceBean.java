/*
 * One page of clock-in records: a success flag, a message, a page count in limit, and a list of
 * entries with agent, date, time, type, in-range status and address.
 */
package com.cyvenix.efj.modle;

import java.util.List;

/**
 * 考勤打卡记录（分页）
 * limit : 总页数
 */
public class AttendanceBean extends BaseBean {

    private String code;
    private String message;
    private boolean success;
    private int limit;
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getLimit() {
        return limit;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * clockInType : 11-上班打卡 12-下班打卡 21-公出上班 22-公出下班
     * clockInNormal : 1-在范围内 0-未在范围内 2-公出
     */
    public static class DataBean {

        private String agentName;
        private String agentCode;
        private String clockInDate;
        private String clockInTime;
        /**
         * Each code has two characters. The first digit picks regular (1) or field work (2), and
         * the second picks start (1) or end (2) of work, so "21" is a field-work start. Compare
         * them as strings, e.g. "12".equals(type).
         */
        private String clockInType;
        private String clockInNormal;
        private String address;

        public String getAgentName() {
            return agentName;
        }

        public String getAgentCode() {
            return agentCode;
        }

        public String getClockInDate() {
            return clockInDate;
        }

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
