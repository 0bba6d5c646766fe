/*
 * Holds a customer's policies with other insurers, plus success and message. Each read-only
 * DataBean row has an id, company, insurance type, coverage and time limit.
 */
package com.cyvenix.efj.modle;

import java.util.List;

/**
 * 客户其他保险
 */
public class QueryCustomerOtherBxBean extends BaseBean {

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

        /**
         * This is an int id from the server, so it reads as 0 when the key is missing. coverage
         * and timelimit stay as unparsed text.
         */
        private int id;
        private String company;
        private String insurancetype;
        private String coverage;
        private String timelimit;

        public int getId() {
            return id;
        }

        public String getCompany() {
            return company;
        }

        public String getInsurancetype() {
            return insurancetype;
        }

        public String getCoverage() {
            return coverage;
        }

        public String getTimelimit() {
            return timelimit;
        }
    }
}
