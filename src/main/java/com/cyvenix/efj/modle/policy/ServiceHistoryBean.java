/*
 * Holds a service-history response: a status message, a success flag, a total count and a list of
 * service records. Each record carries customer and policy identifiers, the service method and
 * time as strings, an editability mark, and two lists of named service contents, standard and
 * added, which share the same single-field shape. The class offers getters and no setters.
 */
package com.cyvenix.efj.modle.policy;

import com.cyvenix.efj.modle.BaseBean;

import java.util.List;

/**
 * 服务历史（服务记录）列表
 */
public class ServiceHistoryBean extends BaseBean {

    private String code;
    private String message;
    private boolean success;
    /**
     * Total count sent alongside the records; it is a separate value and is not derived from
     * data.size().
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

    /**
     * One service record; every field, the time gmtCreateStr included, is kept as the string
     * received, with no parsing here.
     */
    public static class DataBean {

        private String serviceCode;//服务记录编号
        private String customerId;
        private String customerName;
        private String customerType;
        private String policyCode;
        private String serviceType;//服务方式
        private String gmtCreateStr;//服务时间
        private String remark;//备注
        /**
         * Held as a string, so callers test for "Y" or "N" rather than a boolean; any other value,
         * null included, matches neither.
         */
        private String mark;//Y 可编辑 N 不可编辑
        /**
         * Neither content list is initialized in this class, so each stays null unless filled;
         * check before iterating.
         */
        private List<StandardContentsBean> standardContents;//标准服务内容
        private List<AddedContentsBean> addedContents;//增值服务内容

        public String getServiceCode() {
            return serviceCode;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerType() {
            return customerType;
        }

        public String getPolicyCode() {
            return policyCode;
        }

        public String getServiceType() {
            return serviceType;
        }

        public String getGmtCreateStr() {
            return gmtCreateStr;
        }

        public String getRemark() {
            return remark;
        }

        public String getMark() {
            return mark;
        }

        public List<StandardContentsBean> getStandardContents() {
            return standardContents;
        }

        public List<AddedContentsBean> getAddedContents() {
            return addedContents;
        }

        public static class StandardContentsBean {

            private String serviceContentName;

            public String getServiceContentName() {
                return serviceContentName;
            }
        }

        public static class AddedContentsBean {

            private String serviceContentName;

            public String getServiceContentName() {
                return serviceContentName;
            }
        }
    }
}
