/*
 * Lists a customer's policies with other insurers, each a DataBean of record code, company,
 * product, sum assured and cover years. DataBean is Parcelable so a row can be handed to another
 * component, and it has a public no-arg constructor and setters so a new row can be built locally.
 * The record code is what identifies a row for deletion.
 */
package com.cyvenix.efj.modle.policy;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvenix.efj.modle.BaseBean;

import java.util.List;

/**
 * 客户的他司保单信息
 */
public class CustomerPolicyBean extends BaseBean {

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

    public static class DataBean implements Parcelable {

        private String code;//保单信息编号，删除时使用
        private String companyName;//保险公司
        private String productAbbr;//险种
        /**
         * Amount and cover years are strings, stored and passed as given with no number checks.
         */
        private String amount;//保额
        private String policyYear;//保障年限

        /**
         * Needed besides the Parcel constructor so callers can create an empty row and fill it
         * through the setters.
         */
        public DataBean() {
        }

        /**
         * Reads the five strings in the order code, company, product, amount, years; writeToParcel
         * writes the same order, and changing one side alone shifts every later field.
         */
        protected DataBean(Parcel in) {
            code = in.readString();
            companyName = in.readString();
            productAbbr = in.readString();
            amount = in.readString();
            policyYear = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getProductAbbr() {
            return productAbbr;
        }

        public void setProductAbbr(String productAbbr) {
            this.productAbbr = productAbbr;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPolicyYear() {
            return policyYear;
        }

        public void setPolicyYear(String policyYear) {
            this.policyYear = policyYear;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(code);
            dest.writeString(companyName);
            dest.writeString(productAbbr);
            dest.writeString(amount);
            dest.writeString(policyYear);
        }
    }
}
