/*
 * Models the agents of a sales group in the achievement query, wrapping a list of rows with group,
 * agent name and code, written premiums and written count, plus a separate totals count and the
 * raw code.
 */
package com.cyvenix.efj.modle.achievement;

import com.cyvenix.efj.modle.BaseBean;

import java.util.List;

/**
 * 业绩查询 营业组业务员列表
 */
public class PolicyListGroupBean extends BaseBean {

    private String code;
    private String message;
    private boolean success;
    private int totals;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getTotals() {
        return totals;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String groupName;
        private String agentName;
        private String agentCode;
        /**
         * Written premiums stay a String while the written count is an int, so only the count can
         * be summed without parsing; a missing count reads 0.
         */
        private String writtenPremiums;
        private int writtenNumber;

        public String getGroupName() {
            return groupName;
        }

        public String getAgentName() {
            return agentName;
        }

        public String getAgentCode() {
            return agentCode;
        }

        public String getWrittenPremiums() {
            return writtenPremiums;
        }

        public int getWrittenNumber() {
            return writtenNumber;
        }
    }
}
