/*
 * Models a policy-list reply: an envelope with a result code, message, success flag and a list of
 * DataBean records. Each record holds the text of one policy's customer, insured person, agent,
 * channel, dates and status, plus a list of ProductBean entries. DataBean implements Parcelable so
 * a record can be passed between Android components and rebuilt; its Parcel constructor reads 26
 * string fields in the same order that writeToParcel writes them. The accessors only store and
 * return fields, with no checks or conversion.
 */
package com.cyvenix.efj.modle.policy;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvenix.efj.modle.BaseBean;

import java.util.List;

/**
 * The envelope fields follow the keys shown in the sample comment below, where code and message
 * are text and success is a boolean.
 */
public class PolicyBean  extends BaseBean {

    /**
     * code : SUCCESS
     * message : 成功
     * success : true
     */

    private String code;
    private String message;
    /**
     * Stays false until setSuccess is called, so an unfilled bean reads as unsuccessful.
     */
    private boolean success;
    /**
     * Holds one DataBean per policy; it is null until setData is called, so callers should check
     * it before iterating.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Parcelable only covers the string fields read in the Parcel constructor and written in
     * writeToParcel; any new field must be added to both, at the same position.
     */
    public static class DataBean implements Parcelable{

        /**
         * All fields, dates included, are kept as plain strings; nothing in this class parses or
         * formats them.
         */
        private String customerId;
        private String customerName;
        private String customerGender;
        private String customerBirthday;
        private String customerAddress;
        private String insuredCustomerName;
        private String insuredCustomerGender;
        private String insuredCustomerBirthday;
        private String policyCode;
        private String billChecked;
        private String issueDate;
        private String validateDate;
        private String lastContact;
        private String customerPhoneNum;
        private String issueAgentCode;
        private String issueAgentName;
        private String issueAgentPhoneNum;
        private String groupChannelName;
        private String deptChannelName;
        private String companyName;
        private String saleChannel;
        /**
         * This policyYear is a String, while ProductBean.policyYear is an int, so comparing the
         * two needs a conversion.
         */
        private String policyYear;
        private String policyStatus;
        private String rejectionReason;
        private String finishTime;
        private String policyFeeStatus;
        /**
         * Product lines of this policy, each a ProductBean.
         */
        private List<ProductBean> product;

        public String getPolicyFeeStatus() {
            return policyFeeStatus;
        }

        public void setPolicyFeeStatus(String policyFeeStatus) {
            this.policyFeeStatus = policyFeeStatus;
        }

        /**
         * A Parcel stores values by position, not by name, so this read order must match
         * writeToParcel exactly. If two lines are swapped on one side only, each value lands in
         * its neighbour's field, such as customerName in customerId, with no error.
         */
        protected DataBean(Parcel in) {
            customerId = in.readString();
            customerName = in.readString();
            customerGender = in.readString();
            customerBirthday = in.readString();
            customerAddress = in.readString();
            insuredCustomerName = in.readString();
            insuredCustomerGender = in.readString();
            insuredCustomerBirthday = in.readString();
            policyCode = in.readString();
            billChecked = in.readString();
            issueDate = in.readString();
            validateDate = in.readString();
            lastContact = in.readString();
            customerPhoneNum = in.readString();
            issueAgentCode = in.readString();
            issueAgentName = in.readString();
            issueAgentPhoneNum = in.readString();
            groupChannelName = in.readString();
            deptChannelName = in.readString();
            companyName = in.readString();
            saleChannel = in.readString();
            policyYear = in.readString();
            policyStatus = in.readString();
            rejectionReason = in.readString();
            finishTime = in.readString();
            // policyFeeStatus is read last because writeToParcel writes it last; a field added at
            // the end must also come last on both sides.
            policyFeeStatus = in.readString();
        }

        /**
         * Android finds the Parcelable factory through this public static final field named
         * CREATOR, so the name and modifiers must stay as they are.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of the requested size with every slot null; the framework fills
                // it when it unparcels arrays.
                return new DataBean[size];
            }
        };

        public String getPolicyYear() {
            return policyYear;
        }

        public void setPolicyYear(String policyYear) {
            this.policyYear = policyYear;
        }

        public String getPolicyStatus() {
            return policyStatus;
        }

        public void setPolicyStatus(String policyStatus) {
            this.policyStatus = policyStatus;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public String getRejectionReason() {
            return rejectionReason;
        }

        public void setRejectionReason(String rejectionReason) {
            this.rejectionReason = rejectionReason;
        }


        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCustomerGender() {
            return customerGender;
        }

        public void setCustomerGender(String customerGender) {
            this.customerGender = customerGender;
        }

        public String getCustomerBirthday() {
            return customerBirthday;
        }

        public void setCustomerBirthday(String customerBirthday) {
            this.customerBirthday = customerBirthday;
        }

        public String getCustomerAddress() {
            return customerAddress;
        }

        public void setCustomerAddress(String customerAddress) {
            this.customerAddress = customerAddress;
        }

        public String getInsuredCustomerName() {
            return insuredCustomerName;
        }

        public void setInsuredCustomerName(String insuredCustomerName) {
            this.insuredCustomerName = insuredCustomerName;
        }

        public String getInsuredCustomerGender() {
            return insuredCustomerGender;
        }

        public void setInsuredCustomerGender(String insuredCustomerGender) {
            this.insuredCustomerGender = insuredCustomerGender;
        }

        public String getInsuredCustomerBirthday() {
            return insuredCustomerBirthday;
        }

        public void setInsuredCustomerBirthday(String insuredCustomerBirthday) {
            this.insuredCustomerBirthday = insuredCustomerBirthday;
        }

        public String getPolicyCode() {
            return policyCode;
        }

        public void setPolicyCode(String policyCode) {
            this.policyCode = policyCode;
        }

        public String getBillChecked() {
            return billChecked;
        }

        public void setBillChecked(String billChecked) {
            this.billChecked = billChecked;
        }

        public String getIssueDate() {
            return issueDate;
        }

        public void setIssueDate(String issueDate) {
            this.issueDate = issueDate;
        }

        public String getValidateDate() {
            return validateDate;
        }

        public void setValidateDate(String validateDate) {
            this.validateDate = validateDate;
        }

        public String getLastContact() {
            return lastContact;
        }

        public void setLastContact(String lastContact) {
            this.lastContact = lastContact;
        }

        public String getCustomerPhoneNum() {
            return customerPhoneNum;
        }

        public void setCustomerPhoneNum(String customerPhoneNum) {
            this.customerPhoneNum = customerPhoneNum;
        }

        public String getIssueAgentCode() {
            return issueAgentCode;
        }

        public void setIssueAgentCode(String issueAgentCode) {
            this.issueAgentCode = issueAgentCode;
        }

        public String getIssueAgentName() {
            return issueAgentName;
        }

        public void setIssueAgentName(String issueAgentName) {
            this.issueAgentName = issueAgentName;
        }

        public String getIssueAgentPhoneNum() {
            return issueAgentPhoneNum;
        }

        public void setIssueAgentPhoneNum(String issueAgentPhoneNum) {
            this.issueAgentPhoneNum = issueAgentPhoneNum;
        }

        public String getGroupChannelName() {
            return groupChannelName;
        }

        public void setGroupChannelName(String groupChannelName) {
            this.groupChannelName = groupChannelName;
        }

        public String getDeptChannelName() {
            return deptChannelName;
        }

        public void setDeptChannelName(String deptChannelName) {
            this.deptChannelName = deptChannelName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getSaleChannel() {
            return saleChannel;
        }

        public void setSaleChannel(String saleChannel) {
            this.saleChannel = saleChannel;
        }

        public List<ProductBean> getProduct() {
            return product;
        }

        public void setProduct(List<ProductBean> product) {
            this.product = product;
        }

        /**
         * Returns 0 because the bean holds only strings and writes no file descriptors into the
         * Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(customerId);
            dest.writeString(customerName);
            dest.writeString(customerGender);
            dest.writeString(customerBirthday);
            dest.writeString(customerAddress);
            dest.writeString(insuredCustomerName);
            dest.writeString(insuredCustomerGender);
            dest.writeString(insuredCustomerBirthday);
            dest.writeString(policyCode);
            dest.writeString(billChecked);
            dest.writeString(issueDate);
            dest.writeString(validateDate);
            dest.writeString(lastContact);
            dest.writeString(customerPhoneNum);
            dest.writeString(issueAgentCode);
            dest.writeString(issueAgentName);
            dest.writeString(issueAgentPhoneNum);
            dest.writeString(groupChannelName);
            dest.writeString(deptChannelName);
            dest.writeString(companyName);
            dest.writeString(saleChannel);
            dest.writeString(policyYear);
            dest.writeString(policyStatus);
            dest.writeString(rejectionReason);
            dest.writeString(finishTime);
            // The write order, from customerId through policyFeeStatus, is the order the Parcel
            // constructor reads, 26 strings in total.
            dest.writeString(policyFeeStatus);
        }

        /**
         * ProductBean does not implement Parcelable; it is a plain holder whose keys match the
         * sample values below.
         */
        public static class ProductBean {
            /**
             * productAbbr : ZJZXCHAY
             * internalId : ZJZXCHAY
             * feeAmount : 14131.462704070965
             * periodType : Y
             * dueTime : 1970-01-01
             * amount : 14131.462704070965
             * liabilityState : HZ
             * insurancePeriod : 1
             * chargeYear : 15
             * policyYear : 8
             * insuranceValidateDate : 1641052800000
             * feeStatus : C
             */

            private String productAbbr;
            private String internalId;
            /**
             * Amounts are kept as strings, and the sample shows fractional values such as
             * 14131.462704070965, so any arithmetic must parse them first.
             */
            private String feeAmount;
            private String periodType;
            private String dueTime;
            private String amount;
            private String liabilityState;
            /**
             * insurancePeriod is a String, while chargeYear and policyYear below are int.
             */
            private String insurancePeriod;
            /**
             * As an int, chargeYear reads 0 when it was never set; 0 cannot be told apart from a
             * real zero.
             */
            private int chargeYear;
            private int policyYear;
            /**
             * Kept as a string even though the sample value is all digits, so it is not converted
             * to a number or date here.
             */
            private String insuranceValidateDate;
            private String feeStatus;

            public String getFeeStatus() {
                return feeStatus;
            }

            public void setFeeStatus(String feeStatus) {
                this.feeStatus = feeStatus;
            }

            public String getProductAbbr() {
                return productAbbr;
            }

            public void setProductAbbr(String productAbbr) {
                this.productAbbr = productAbbr;
            }

            public String getInsuranceValidateDate() {
                return insuranceValidateDate;
            }

            public void setInsuranceValidateDate(String insuranceValidateDate) {
                this.insuranceValidateDate = insuranceValidateDate;
            }

            public String getDueTime() {
                return dueTime;
            }

            public void setDueTime(String dueTime) {
                this.dueTime = dueTime;
            }

            public String getInternalId() {
                return internalId;
            }

            public void setInternalId(String internalId) {
                this.internalId = internalId;
            }

            public String getFeeAmount() {
                return feeAmount;
            }

            public void setFeeAmount(String feeAmount) {
                this.feeAmount = feeAmount;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getLiabilityState() {
                return liabilityState;
            }

            public void setLiabilityState(String liabilityState) {
                this.liabilityState = liabilityState;
            }

            /**
             * Returns the primitive int, 15 in the sample, with no null case.
             */
            public int getChargeYear() {
                return chargeYear;
            }

            public void setChargeYear(int chargeYear) {
                this.chargeYear = chargeYear;
            }

            /**
             * Returns an int and is separate from DataBean's String policyYear, even though both
             * share the name.
             */
            public int getPolicyYear() {
                return policyYear;
            }

            public void setPolicyYear(int policyYear) {
                this.policyYear = policyYear;
            }

            public String getInsurancePeriod() {
                return insurancePeriod;
            }

            public void setInsurancePeriod(String insurancePeriod) {
                this.insurancePeriod = insurancePeriod;
            }

            /**
             * Returns the period type code as received, "Y" in the sample, with no mapping to a
             * readable label.
             */
            public String getPeriodType() {
                return periodType;
            }

            public void setPeriodType(String periodType) {
                this.periodType = periodType;
            }

        }
    }
}
