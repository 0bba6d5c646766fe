/*
 * Holds a customer's basic-information reply: success, message and one DataBean. That DataBean
 * pairs a CustomerMessageBean with the risk level and two booleans, one for the recommendation and
 * one for the medical examination. CustomerMessageBean holds identity, contact, address,
 * certificate, body, marriage and job details, each one a read-only String. Whether province, city
 * and ward hold names or region codes depends on the kind of customer, so the same getters return
 * different forms.
 */
package com.cyvenix.efj.modle;

/**
 * 客户基本信息
 */
public class QueryCustomerBean extends BaseBean {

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

    /**
     * riskLevel : 风险等级
     */
    public static class DataBean {

        private CustomerMessageBean customerMessage;
        private String riskLevel;
        /**
         * Both booleans default to false when their keys are missing, so false cannot tell "no"
         * apart from "not sent".
         */
        private boolean haveRecommendation; //是否有建议书
        private boolean isMedicalExamination; //是否体检

        public CustomerMessageBean getCustomerMessage() {
            return customerMessage;
        }

        public String getRiskLevel() {
            return riskLevel;
        }

        public boolean isHaveRecommendation() {
            return haveRecommendation;
        }

        /**
         * The name has a doubled "is" because the field is isMedicalExamination. Renaming the
         * method changes the public method that callers depend on.
         */
        public boolean isIsMedicalExamination() {
            return isMedicalExamination;
        }

        /**
         * gender : M / F
         * certiType : 证件类型 1-身份证 3-护照 ...
         * province / city / ward : 老客户为名称，新客户为区划代码
         */
        public static class CustomerMessageBean {

            private String customerId;
            private String fullName;
            /**
             * This holds "M" or "F" as text, so compare it with equals rather than reading it as a
             * flag.
             */
            private String gender;
            private String birthDayStr;
            private String phone;
            private String address;
            /**
             * Because the form differs by customer kind, a lookup table keyed by region code fails
             * on an old customer's names.
             */
            private String province;
            private String city;
            private String ward;
            /**
             * This is kept as a String code, so compare against "1", not 1, when choosing how to
             * read certiCode.
             */
            private String certiType;
            private String certiCode;
            private String cretiValid;
            private String height;
            private String weight;
            private String marriage;
            private String jobCompany;
            private String jobName;
            private String jobCode;

            public String getCustomerId() {
                return customerId;
            }

            public String getFullName() {
                return fullName;
            }

            public String getGender() {
                return gender;
            }

            public String getBirthDayStr() {
                return birthDayStr;
            }

            public String getPhone() {
                return phone;
            }

            public String getAddress() {
                return address;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getWard() {
                return ward;
            }

            public String getCertiType() {
                return certiType;
            }

            public String getCertiCode() {
                return certiCode;
            }

            public String getCretiValid() {
                return cretiValid;
            }

            public String getHeight() {
                return height;
            }

            public String getWeight() {
                return weight;
            }

            public String getMarriage() {
                return marriage;
            }

            public String getJobCompany() {
                return jobCompany;
            }

            public String getJobName() {
                return jobName;
            }

            public String getJobCode() {
                return jobCode;
            }
        }
    }
}
