/*
 * Lists a customer's family members, each with a family code, name, gender code, birthday text,
 * relation, job and note, behind a success flag and message.
 */
package com.cyvenix.efj.modle.policy;

import com.cyvenix.efj.modle.BaseBean;

import java.util.List;

/**
 * 客户家属信息
 */
public class FamilyBean extends BaseBean {

    private String code;
    private String message;
    private boolean success;
    /**
     * Null unless set, so check before iterating.
     */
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
         * Each member's own code, distinct from the reply's code field above.
         */
        private String familyCode;//家属编号
        private String fullName;
        /**
         * Same one-letter scheme as CustomerBean, so one mapping serves both.
         */
        private String gender;//M 男 F 女
        private String birthdayStr;
        private String relationStr;//与客户关系
        private String work;//职业
        private String other;//备注

        public String getFamilyCode() {
            return familyCode;
        }

        public String getFullName() {
            return fullName;
        }

        public String getGender() {
            return gender;
        }

        public String getBirthdayStr() {
            return birthdayStr;
        }

        public String getRelationStr() {
            return relationStr;
        }

        public String getWork() {
            return work;
        }

        public String getOther() {
            return other;
        }
    }
}
