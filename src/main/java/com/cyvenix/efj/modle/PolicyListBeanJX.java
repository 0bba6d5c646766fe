/*
 * Models one page of a customer's policy list: success, message, an int totals count and read-only
 * DataBean rows. Each row gives the policy code, product name, status, effective date, premium and
 * the insured person's name.
 */
package com.cyvenix.efj.modle;

import java.util.List;

/**
 * 客户保单列表（分页）
 * totals : 总页数
 */
public class PolicyListBeanJX extends BaseBean {

    private String code;
    private String message;
    private boolean success;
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

        private String policyCode;
        private String productName;
        private String policyStatus;
        private String validateDate;
        /**
         * The premium is a String, so it must be parsed before any sum across policies, for
         * example "1200.00" to a decimal.
         */
        private String prem;
        private String insuredName;

        public String getPolicyCode() {
            return policyCode;
        }

        public String getProductName() {
            return productName;
        }

        public String getPolicyStatus() {
            return policyStatus;
        }

        public String getValidateDate() {
            return validateDate;
        }

        public String getPrem() {
            return prem;
        }

        public String getInsuredName() {
            return insuredName;
        }
    }
}
