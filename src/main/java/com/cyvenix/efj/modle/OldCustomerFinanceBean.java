/*
 * Holds a customer's finance records, plus success and message. Each read-only DataBean row has an
 * id, a bank name, an account, a holder name and the policy codes tied to that account.
 */
package com.cyvenix.efj.modle;

import java.util.List;

/**
 * 客户财务信息
 */
public class OldCustomerFinanceBean extends BaseBean {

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

        private int id;
        private String bankName;
        private String bandAccount;
        private String firstName;
        /**
         * This may be null or empty. Each String is one policy code, so one account can back
         * several policies.
         */
        private List<String> policyCodeList;

        public int getId() {
            return id;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBandAccount() {
            return bandAccount;
        }

        public String getFirstName() {
            return firstName;
        }

        public List<String> getPolicyCodeList() {
            return policyCodeList;
        }
    }
}
