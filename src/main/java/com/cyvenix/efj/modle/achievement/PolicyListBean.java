/*
 * Models an agent's policy list in the achievement query, with each row giving product name,
 * policy number, customer name and issue date. The totals count is held apart from the data list,
 * so the two can differ.
 */
package com.cyvenix.efj.modle.achievement;

import com.cyvenix.efj.modle.BaseBean;

import java.util.List;

/**
 * 业绩查询 业务员保单清单
 */
public class PolicyListBean extends BaseBean {

    private String code;
    private String message;
    private boolean success;
    /**
     * An int that defaults to 0 when the reply omits it.
     */
    private int totals;
    private List<DataBean> data;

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

        private String productName;
        private String policyCode;
        private String customerName;
        private String issueDate;

        public String getProductName() {
            return productName;
        }

        public String getPolicyCode() {
            return policyCode;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getIssueDate() {
            return issueDate;
        }
    }
}
