/*
 * Models one page of the precision-marketing customer list: success, message, an int totals count
 * and DataBean rows. Each row holds a policy holder's identity and contact data, a policy number
 * and two Y/N switches. A row may also hold a PreciseSaleRecordVO with a score and three risk
 * strings. Only isClick has a setter, so it is the one value the app can change locally.
 */
package com.cyvenix.efj.modle;

import java.util.List;

/**
 * 客户列表（精准营销，分页）
 * totals : 总页数
 */
public class OldCustomerBeanJX extends BaseBean {

    private String code;
    private String message;
    private boolean success;
    /**
     * Unlike the String totals in other list beans, this is an int, so a missing key reads as 0
     * pages.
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
     * birthday : yyyy-MM-dd
     * isClick / isDisplay : Y / N
     */
    public static class DataBean {

        private String policyHolderName;
        private String policyHolderIdCard;
        private String birthday;
        private String mobile;
        private String policyNumber;
        private String isDisplay;
        private String isClick;
        /**
         * This is null when the reply omits it, so read the score and risks only after a null
         * check.
         */
        private PreciseSaleRecordVO preciseSaleRecordVO;

        public String getPolicyHolderName() {
            return policyHolderName;
        }

        public String getPolicyHolderIdCard() {
            return policyHolderIdCard;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPolicyNumber() {
            return policyNumber;
        }

        public String getIsDisplay() {
            return isDisplay;
        }

        public String getIsClick() {
            return isClick;
        }

        /**
         * Lets the app flip the row locally, for example from "N" to "Y", without reloading the
         * page.
         */
        public void setIsClick(String isClick) {
            this.isClick = isClick;
        }

        public PreciseSaleRecordVO getPreciseSaleRecordVO() {
            return preciseSaleRecordVO;
        }

        /**
         * 精准营销测算结果
         */
        public static class PreciseSaleRecordVO {

            private String score;
            private String risk1;
            private String risk2;
            private String risk3;

            public String getScore() {
                return score;
            }

            public String getRisk1() {
                return risk1;
            }

            public String getRisk2() {
                return risk2;
            }

            public String getRisk3() {
                return risk3;
            }
        }
    }
}
