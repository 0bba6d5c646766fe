/*
 * Models the detail reply for one policy in the achievement query. A success flag and message wrap
 * a single DataBean of string fields covering the sales branch, group and agent, the policy and
 * application numbers, the product, three kinds of premium, the payment term, two fyc values and
 * five milestone dates. Every DataBean field, premiums and dates included, is a String, so any
 * arithmetic or date ordering needs parsing first.
 */
package com.cyvenix.efj.modle.achievement;

import com.cyvenix.efj.modle.BaseBean;

/**
 * 业绩查询 保单详情
 */
public class PolicyDetailsBean extends BaseBean {

    private String code;
    private String message;
    /**
     * A primitive, so it reads false when the reply never sets it; callers can test it before
     * touching data.
     */
    private boolean success;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Read-only from outside: each field has a getter and none has a setter.
     */
    public static class DataBean {

        private String branch;//营业部
        private String group;//营业组
        private String saleCode;//营销员代码
        private String saleName;//营销员姓名
        private String applyCode;//投保单号
        private String policyCode;//保单号
        private String policyFeeStatus;//保单状态
        private String productName;//险种名称
        /**
         * Scale, standard and value premium arrive as separate strings; nothing here relates them,
         * so each is shown or parsed on its own.
         */
        private String premium;//规模保费
        private String standardPremium;//标准保费
        private String valuePremium;//价值保费
        private String paymentYear;//缴费年期
        private String fyc;
        private String noAddFyc;
        /**
         * The five date fields from here down are plain strings in whatever format the reply uses;
         * none is parsed or checked in this class.
         */
        private String advanceDate;//预收件日期
        private String issueDate;//承保时间
        private String receiptDate;//客户回执时间
        private String writeDate;//回执录入时间
        private String returnVisitDate;//回访成功时间

        public String getBranch() {
            return branch;
        }

        public String getGroup() {
            return group;
        }

        public String getSaleCode() {
            return saleCode;
        }

        public String getSaleName() {
            return saleName;
        }

        public String getApplyCode() {
            return applyCode;
        }

        public String getPolicyCode() {
            return policyCode;
        }

        public String getPolicyFeeStatus() {
            return policyFeeStatus;
        }

        public String getProductName() {
            return productName;
        }

        public String getPremium() {
            return premium;
        }

        public String getStandardPremium() {
            return standardPremium;
        }

        public String getValuePremium() {
            return valuePremium;
        }

        public String getPaymentYear() {
            return paymentYear;
        }

        public String getFyc() {
            return fyc;
        }

        public String getNoAddFyc() {
            return noAddFyc;
        }

        public String getAdvanceDate() {
            return advanceDate;
        }

        public String getIssueDate() {
            return issueDate;
        }

        public String getReceiptDate() {
            return receiptDate;
        }

        public String getWriteDate() {
            return writeDate;
        }

        public String getReturnVisitDate() {
            return returnVisitDate;
        }
    }
}
