/*
 * Holds a paged list of per-customer records in public fields. It has the same status fields as
 * PolicyListBean, but data is a flat list of rows.
 */
package com.cyvenix.efj.modle;

import java.util.List;

public class PolicyMedicalListBea extends BaseBean {

    public String code;
    public String message;
    public boolean success;
    public int totals;
    public int limit;
    public int marker;
    public List<DataBean> data;

    public static class DataBean {

        public int id;
        public String customerId;
        public String customerName;
        public String riskHealth;
        public String riskFinance;
        public String riskTravel;
        public String creator;
        /**
         * gmtCreate and gmtCreateStr are separate fields, and nothing keeps them consistent.
         */
        public long gmtCreate;
        public String gmtCreateStr;
        public String modifier;
        public long gmtModified;
        public String version;
        public String answer;
        public String newHcCustomer;
    }
}
