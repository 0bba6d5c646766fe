/*
 * A customer's single car insurance policy. The wrapper gives success and message, and DataBean
 * holds policy number, product name, premium, start and end dates, and plate and frame numbers,
 * all as strings.
 */
package com.cyvenix.efj.modle;

/**
 * 客户车险信息
 */
public class CarInsuranceBean extends BaseBean {

    private String code;
    private String message;
    private boolean success;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String policyCode;
        private String productName;
        /**
         * Premium stays a String, so arithmetic needs parsing first, e.g. new BigDecimal(prem),
         * which throws NumberFormatException on non-numeric text.
         */
        private String prem;
        private String startDate;
        private String endDate;
        private String licenseNO;
        private String frameNO;

        public String getPolicyCode() {
            return policyCode;
        }

        public String getProductName() {
            return productName;
        }

        public String getPrem() {
            return prem;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getLicenseNO() {
            return licenseNO;
        }

        public String getFrameNO() {
            return frameNO;
        }
    }
}
