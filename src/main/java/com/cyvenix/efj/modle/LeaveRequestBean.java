/*
 * Carries the leave-application history reply: a success flag, a message and a list of DataBean
 * rows, one per application. Each row is read-only and holds every value as a String, dates and
 * day counts included. Any date arithmetic or numeric comparison therefore needs parsing by the
 * caller.
 */
package com.cyvenix.efj.modle;

import java.util.List;

/**
 * 请假申请记录
 */
public class LeaveRequestBean extends BaseBean {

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

        private String agentName;
        private String agentCode;
        private String leaveDateStart;
        private String leaveDateEnd;
        /**
         * This is held as a String, so a value such as "1.5" must be parsed before days are summed
         * across rows.
         */
        private String days;
        private String type;
        private String cause;
        private String approvalStatus;
        private String approvalOpinion;
        /**
         * applicationTime and approvalTime are plain strings, and no format is enforced here.
         */
        private String applicationTime;
        private String approvalTime;

        public String getAgentName() {
            return agentName;
        }

        public String getAgentCode() {
            return agentCode;
        }

        public String getLeaveDateStart() {
            return leaveDateStart;
        }

        public String getLeaveDateEnd() {
            return leaveDateEnd;
        }

        public String getDays() {
            return days;
        }

        public String getType() {
            return type;
        }

        public String getCause() {
            return cause;
        }

        public String getApprovalStatus() {
            return approvalStatus;
        }

        public String getApprovalOpinion() {
            return approvalOpinion;
        }

        public String getApplicationTime() {
            return applicationTime;
        }

        public String getApprovalTime() {
            return approvalTime;
        }
    }
}
