/*
 * Holds a mini-program agent profile and, through its DataBean, also the body sent when the
 * profile is saved. The reply wraps a success flag around data, read with getDataBean rather than
 * getData. DataBean keeps name, contact, position, branch office, portrait and WeChat code images,
 * certificate and impression lists, introduction, sign-up date and company profile, and offers
 * setters so an edited copy can be filled before submission.
 */
package com.cyvenix.efj.modle.miniprogram;

import com.cyvenix.efj.modle.BaseBean;

import java.util.List;

/**
 * 小程序 代理人（e站）信息，DataBean 也作为保存时提交的内容
 */
public class AgentInfoBean extends BaseBean {

    private String code;
    private String message;
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    /**
     * Named getDataBean, not getData as in the sibling beans, so code moved over from those must
     * change the call.
     */
    public DataBean getDataBean() {
        return data;
    }

    /**
     * Mutable: every field but companyProfile can be set, so one instance can be read from the
     * reply, edited and then sent back.
     */
    public static class DataBean {

        private String agentCode;
        private String name;
        private String phone;
        private String position;//职位
        private String branchOffice;//营业部
        private String image;//个人形象
        private String weChatCode;//微信二维码
        private List<String> honorCertificateList;//资质证书
        private List<String> impressionList;//印象标签
        private String introduction;//个人简介
        /**
         * A plain string; no date format is enforced here.
         */
        private String appointmentDate;//签约时间
        private String companyProfile;//公司简介

        public String getAgentCode() {
            return agentCode;
        }

        public void setAgentCode(String agentCode) {
            this.agentCode = agentCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getBranchOffice() {
            return branchOffice;
        }

        public void setBranchOffice(String branchOffice) {
            this.branchOffice = branchOffice;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getWeChatCode() {
            return weChatCode;
        }

        public void setWeChatCode(String weChatCode) {
            this.weChatCode = weChatCode;
        }

        public List<String> getHonorCertificateList() {
            return honorCertificateList;
        }

        /**
         * Stores the given list itself, not a copy, so later changes to that list show up here
         * too; the impression setter below works the same way.
         */
        public void setHonorCertificateList(List<String> honorCertificateList) {
            this.honorCertificateList = honorCertificateList;
        }

        public List<String> getImpressionList() {
            return impressionList;
        }

        public void setImpressionList(List<String> impressionList) {
            this.impressionList = impressionList;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getAppointmentDate() {
            return appointmentDate;
        }

        public void setAppointmentDate(String appointmentDate) {
            this.appointmentDate = appointmentDate;
        }

        /**
         * The only field with a getter and no setter, so a profile built through this class cannot
         * change it.
         */
        public String getCompanyProfile() {
            return companyProfile;
        }
    }
}
