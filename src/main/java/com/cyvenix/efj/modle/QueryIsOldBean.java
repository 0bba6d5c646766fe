/*
 * Holds one reply to a customer-status query: an outer envelope of code, message, success flag,
 * totals and two untyped slots, plus a nested DataBean with customer flags, identifiers and two
 * insurance lists. Every field is private and is reached through a getter and setter that only
 * return or assign it, with no checks or copies.
 */
package com.cyvenix.efj.modle;

import java.util.List;

/**
 * Field names match the keys of the sample reply below one for one, so a rename puts a field out
 * of step with its key.
 */
public class QueryIsOldBean extends BaseBean{

    /**
     * code : 1
     * message : 调用成功
     * success : true
     * data : {"newHcCustomer":"Y","falg":"F","otherInsurance":[],"tianAnInsurance":[],"customerId":"","policyCode":""}
     * totals : 0
     * limit : null
     * marker : null
     */

    private String code;
    private String message;
    /**
     * A primitive, so an unset reply reads as false, never null.
     */
    private boolean success;
    private DataBean data;
    private int totals;
    /**
     * Typed as Object because the sample shows only null here and for marker, so check the runtime
     * type before casting.
     */
    private Object limit;
    private Object marker;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getTotals() {
        return totals;
    }

    public void setTotals(int totals) {
        this.totals = totals;
    }

    public Object getLimit() {
        return limit;
    }

    public void setLimit(Object limit) {
        this.limit = limit;
    }

    public Object getMarker() {
        return marker;
    }

    public void setMarker(Object marker) {
        this.marker = marker;
    }

    public static class DataBean {
        /**
         * newHcCustomer : Y 是否是新客户
         * falg : F  标识  F 是指用户没有抵扣金  S 用户是老用户有抵扣金  T 用户在38绑过卡
         * otherInsurance : []
         * tianAnInsurance : []
         * customerId : 会员代码
         * policyCode :   保单号
         */

        private String newHcCustomer;
        /**
         * A plain String that keeps the letter code from the reply as is, with no check against
         * the values listed above.
         */
        private String falg;
        private String customerId;
        private String policyCode;
        /**
         * A raw List, so get() returns Object; the sample shows both lists empty, so check the
         * size before indexing.
         */
        private List otherInsurance;
        private List tianAnInsurance;

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        /**
         * Returns the stored list itself, so adding to it changes this bean's contents.
         */
        public List getTianAnInsurance() {
            return tianAnInsurance;
        }

        public void setTianAnInsurance(List tianAnInsurance) {
            this.tianAnInsurance = tianAnInsurance;
        }

        public String getNewHcCustomer() {
            return newHcCustomer;
        }

        public void setNewHcCustomer(String newHcCustomer) {
            this.newHcCustomer = newHcCustomer;
        }

        public String getPolicyCode() {
            return policyCode;
        }

        public void setPolicyCode(String policyCode) {
            this.policyCode = policyCode;
        }

        public String getFalg() {
            return falg;
        }

        public void setFalg(String falg) {
            this.falg = falg;
        }

        public List getOtherInsurance() {
            return otherInsurance;
        }

        public void setOtherInsurance(List otherInsurance) {
            this.otherInsurance = otherInsurance;
        }
    }
}
