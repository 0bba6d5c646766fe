/*
 * Lists the policies in a customer's file: each DataBean gives the customer, policy number, issue
 * date and a rights flag, and nests a list of ProductBean rows with product, premium, sum assured
 * and liability state. The flag decides whether a policy's details may be opened.
 */
package com.cyvenix.efj.modle.policy;

import com.cyvenix.efj.modle.BaseBean;

import java.util.List;

/**
 * 客户档案 客户的保单列表
 */
public class PolicyListBean extends BaseBean {

    private String code;
    private String message;
    private boolean success;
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

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String customerId;
        private String customerName;
        private String policyCode;
        private String issueDate;
        /**
         * Only the string "Y" grants viewing details; a null value matches neither "Y" nor "N".
         */
        private String haveRight;//Y 本人保单，可查看详情  N 非本人保单
        private List<ProductBean> product;

        public String getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getPolicyCode() {
            return policyCode;
        }

        public String getIssueDate() {
            return issueDate;
        }

        public String getHaveRight() {
            return haveRight;
        }

        public List<ProductBean> getProduct() {
            return product;
        }

        public static class ProductBean {

            private String productAbbr;
            private String feeAmount;//保费
            private String amount;//保额
            /**
             * One of four state texts, kept as a display string rather than a code, so matching
             * needs the exact text.
             */
            private String liabilityState;//生效 待生效 终止 失效

            public String getProductAbbr() {
                return productAbbr;
            }

            public String getFeeAmount() {
                return feeAmount;
            }

            public String getAmount() {
                return amount;
            }

            public String getLiabilityState() {
                return liabilityState;
            }
        }
    }
}
