/*
 * Holds a paged list of policy rows for commission management: an envelope with status, a count
 * and two untyped paging values, plus data as a List of DataBean rows. Unlike the sibling beans,
 * data is a list, so callers iterate it and must handle a null list as well as an empty one. Every
 * row value is text, including premiums, rates and dates, and no method parses or checks them.
 */
package com.cyvenix.efj.modle.commission;

import com.cyvenix.efj.modle.BaseBean;

import java.util.List;

/**
 * @Description: 佣金管理 保单列表
 */
public class PolicyListBean extends BaseBean {


    public String code;
    public String message;
    public boolean success;
    /**
     * Reads 0 when never set and is stored apart from data, so it need not equal data.size(); a
     * page of 10 rows may arrive with totals of 57.
     */
    public int totals;
    /**
     * limit and marker are untyped Objects; check their runtime type before casting.
     */
    public Object limit;
    public Object marker;
    public List<DataBean> data;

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

    /**
     * Returns the list itself, so adding or removing rows through it changes this bean's data.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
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

    /**
     * One policy row in which every field is a String. Numeric columns need parsing before
     * arithmetic, and Double.parseDouble throws NullPointerException on null and
     * NumberFormatException on text that is not a number.
     */
    public static class DataBean {

        public String policyCode;
        public String productName;
        public String productCode;
        /**
         * payYears and payYear differ by one letter and are separate fields, so pick the accessor
         * by its exact name.
         */
        public String payYears;
        public String payYear;
        public String customerName;
        public String insurantName;
        /**
         * premium, standFycRate, fyc and jdfyc are numbers kept as text, and nothing here relates
         * them; this class never applies a rate to the premium.
         */
        public String premium;
        public String standFycRate;
        public String fyc;
        public String jdfyc;
        /**
         * Dates are plain strings in whatever format they were set with. String order matches date
         * order only for fixed-width, year-first formats, so parse them before comparing.
         */
        public String calDate;
        public String payDate;
        public String signDate;

        public String getPolicyCode() {
            return policyCode;
        }

        public void setPolicyCode(String policyCode) {
            this.policyCode = policyCode;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getPayYears() {
            return payYears;
        }

        public void setPayYears(String payYears) {
            this.payYears = payYears;
        }

        public String getPayYear() {
            return payYear;
        }

        public void setPayYear(String payYear) {
            this.payYear = payYear;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getInsurantName() {
            return insurantName;
        }

        public void setInsurantName(String insurantName) {
            this.insurantName = insurantName;
        }

        public String getPremium() {
            return premium;
        }

        public void setPremium(String premium) {
            this.premium = premium;
        }

        public String getStandFycRate() {
            return standFycRate;
        }

        public void setStandFycRate(String standFycRate) {
            this.standFycRate = standFycRate;
        }

        public String getFyc() {
            return fyc;
        }

        public void setFyc(String fyc) {
            this.fyc = fyc;
        }

        public String getJdfyc() {
            return jdfyc;
        }

        public void setJdfyc(String jdfyc) {
            this.jdfyc = jdfyc;
        }

        public String getCalDate() {
            return calDate;
        }

        public void setCalDate(String calDate) {
            this.calDate = calDate;
        }

        public String getPayDate() {
            return payDate;
        }

        public void setPayDate(String payDate) {
            this.payDate = payDate;
        }

        public String getSignDate() {
            return signDate;
        }

        public void setSignDate(String signDate) {
            this.signDate = signDate;
        }
    }
}
