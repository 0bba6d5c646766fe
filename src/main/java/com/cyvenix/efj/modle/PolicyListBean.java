/*
 * Holds a policy list result in public fields with no methods. Status fields come first, then a
 * DataBeanX carrying a policy count, a fee total and the policy rows, each row with its own
 * ProductBean list. Data is read and written only by direct field access.
 */
package com.cyvenix.efj.modle;

import java.util.List;

public class PolicyListBean extends BaseBean {

    public String code;
    public String message;
    public boolean success;
    public int totals;
    public int limit;
    public int marker;
    public DataBeanX data;

    public static class DataBeanX {

        /**
         * policiesNum and policiesFee are stored beside the list, not computed from it. They can
         * differ from data.size() or from a sum of policyPayFee.
         */
        public int policiesNum;
        public double policiesFee;
        public List<DataBean> data;

        public static class DataBean {

            public String customerId;
            public String customerName;
            public String customerPhoneNum;
            public String policyCode;
            public int chargeTimes;
            public String validateDate;
            public String issueDate;
            public String policyDueTime;
            public String policyFeeStatus;
            public String policyStatus;
            public String serviceAgentName;
            public String serviceAgentCode;
            public int totalPolicyNum;
            public String haveRight;
            public String lastContact;
            public double policyPayFee;
            public List<ProductBean> product;

            public static class ProductBean {

                public String productAbbr;
                public double feeAmount;
                public double amount;
                public int chargeYear;
                public String insuranceValidateDate;
                public String dueTime;
                public String feeStatus;
            }
        }
    }
}
