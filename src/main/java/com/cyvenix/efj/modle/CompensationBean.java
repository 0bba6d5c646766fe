/*
 * List of an agent's make-up attendance requests, each with the date being made up, slot type,
 * reason, approval status and opinion, and application and approval times.
 */
package com.cyvenix.efj.modle;

import java.util.List;

/**
 * 补勤申请记录
 */
public class CompensationBean extends BaseBean {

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
     * type : 补勤类型 1-上午 2-下午 3-其它
     * approvalStatus : 1-审批中 2-通过 3-拒绝
     */
    public static class DataBean {

        private String agentCode;
        private String dateOfRepair;
        private String type;
        private String cause;
        /**
         * Codes are compared as text, e.g. "2".equals(getApprovalStatus()) selects approved
         * requests; an unknown code matches none of the three.
         */
        private String approvalStatus;
        private String approvalOpinion;
        private String applicationTime;
        private String approvalTime;

        public String getAgentCode() {
            return agentCode;
        }

        public String getDateOfRepair() {
            return dateOfRepair;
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
