/*
 * Models the reply of one service call as a plain data holder. The top level carries the outcome
 * fields (code, message, success, totals). The data field nests one DataBean, which groups a
 * branch record, a group record, personal info and a list of TlVip rows. Every nested class is a
 * non-static inner class, so any code outside the outer class that builds one needs an enclosing
 * instance, for example outer.new TlBranch(). Nearly every business value is a String, so callers
 * parse numbers and rates themselves and must handle null or non-numeric text.
 */
package com.cyvenix.efj.modle.tlClub;

import com.cyvenix.efj.modle.BaseBean;

import java.util.List;

public class TlResultDataBean extends BaseBean {

    /**
     * Outcome fields of the reply. A response that never sets them leaves the two strings null and
     * success false, which reads the same as an explicit failure.
     */
    private String code;
    private String message;
    private boolean success;
    /**
     * totals is the only numeric field in the whole model and defaults to 0 when absent.
     */
    private int totals;
    /**
     * Stays null until setData is called, so callers must null-check before reaching any nested
     * record.
     */
    private DataBean data;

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

    public int getTotals() {
        return totals;
    }

    public void setTotals(int totals) {
        this.totals = totals;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the same four string fields as TlGroup, but the two are separate types, so a change to
     * one is not mirrored in the other.
     */
    public class TlBranch {

        private String writtenPremiums;
        private String persistencyRate13;
        private String persistencyRate25;
        private String qualifiedHuman;

        public String getWrittenPremiums() {
            return writtenPremiums;
        }

        public void setWrittenPremiums(String writtenPremiums) {
            this.writtenPremiums = writtenPremiums;
        }

        public String getPersistencyRate25() {
            return persistencyRate25;
        }

        public void setPersistencyRate25(String persistencyRate25) {
            this.persistencyRate25 = persistencyRate25;
        }

        public String getPersistencyRate13() {
            return persistencyRate13;
        }

        public void setPersistencyRate13(String persistencyRate13) {
            this.persistencyRate13 = persistencyRate13;
        }

        public String getQualifiedHuman() {
            return qualifiedHuman;
        }

        public void setQualifiedHuman(String qualifiedHuman) {
            this.qualifiedHuman = qualifiedHuman;
        }
    }

    /**
     * Has the same fields and accessors as TlBranch, kept as its own type so the two records are
     * not interchangeable.
     */
    public class TlGroup {

        private String writtenPremiums;
        private String persistencyRate13;
        private String persistencyRate25;
        private String qualifiedHuman;

        public String getWrittenPremiums() {
            return writtenPremiums;
        }

        public void setWrittenPremiums(String writtenPremiums) {
            this.writtenPremiums = writtenPremiums;
        }

        public String getPersistencyRate25() {
            return persistencyRate25;
        }

        public void setPersistencyRate25(String persistencyRate25) {
            this.persistencyRate25 = persistencyRate25;
        }

        public String getPersistencyRate13() {
            return persistencyRate13;
        }

        public void setPersistencyRate13(String persistencyRate13) {
            this.persistencyRate13 = persistencyRate13;
        }

        public String getQualifiedHuman() {
            return qualifiedHuman;
        }

        public void setQualifiedHuman(String qualifiedHuman) {
            this.qualifiedHuman = qualifiedHuman;
        }
    }

    /**
     * Personal details returned alongside the branch and group records.
     */
    public class PersonalInfo {

        /**
         * The accessors below are named agentGrade but read and write this field, so field-based
         * mapping sees the name gradeName while bean-property mapping sees agentGrade.
         */
        private String gradeName;
        private String humans;
        private String starLevel;

        public String getAgentGrade() {
            return gradeName;
        }

        public void setAgentGrade(String agentGrade) {
            this.gradeName = agentGrade;
        }

        public String getHumans() {
            return humans;
        }

        public void setHumans(String humans) {
            this.humans = humans;
        }

        public String getStarLevel() {
            return starLevel;
        }

        public void setStarLevel(String starLevel) {
            this.starLevel = starLevel;
        }
    }

    /**
     * One entry in DataBean's TLvip list. All nine values are strings, so the monthly and rate
     * figures need parsing before any arithmetic or comparison.
     */
    public class TlVip {

        private String month;
        private String writtenNumber2;
        private String writtenNumber;
        private String fyc2000;
        private String fyc3000;
        private String fyc;
        private String attendanceDays;
        private String persistencyRate13;
        private String persistencyRate25;

        public String getAttendanceDays() {
            return attendanceDays;
        }

        public void setAttendanceDays(String attendanceDays) {
            this.attendanceDays = attendanceDays;
        }

        public String getFyc() {
            return fyc;
        }

        public void setFyc(String fyc) {
            this.fyc = fyc;
        }

        public String getFyc2000() {
            return fyc2000;
        }

        public void setFyc2000(String fyc2000) {
            this.fyc2000 = fyc2000;
        }

        public String getFyc3000() {
            return fyc3000;
        }

        public void setFyc3000(String fyc3000) {
            this.fyc3000 = fyc3000;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getPersistencyRate13() {
            return persistencyRate13;
        }

        public void setPersistencyRate13(String persistencyRate13) {
            this.persistencyRate13 = persistencyRate13;
        }

        public String getPersistencyRate25() {
            return persistencyRate25;
        }

        public void setPersistencyRate25(String persistencyRate25) {
            this.persistencyRate25 = persistencyRate25;
        }

        public String getWrittenNumber() {
            return writtenNumber;
        }

        public void setWrittenNumber(String writtenNumber) {
            this.writtenNumber = writtenNumber;
        }

        public String getWrittenNumber2() {
            return writtenNumber2;
        }

        public void setWrittenNumber2(String writtenNumber2) {
            this.writtenNumber2 = writtenNumber2;
        }
    }

    /**
     * Container for the nested records under data. Each reference is independent and may be null
     * when not set.
     */
    public class DataBean {

        /**
         * The field names TLbranch, TLgroup and TLvip keep their exact capitalisation, and any
         * mapping keyed on field names depends on that spelling.
         */
        private TlBranch TLbranch;

        private TlGroup TLgroup;

        private PersonalInfo personalInfoVO;
        /**
         * Holds the list reference passed to setTLvip, or null when none was set, so callers
         * should check it before iterating.
         */
        private List<TlVip> TLvip;

        public TlBranch getTLbranch() {
            return TLbranch;
        }

        public void setTLbranch(TlBranch TLbranch) {
            this.TLbranch = TLbranch;
        }

        public TlGroup getTLgroup() {
            return TLgroup;
        }

        public void setTLgroup(TlGroup TLgroup) {
            this.TLgroup = TLgroup;
        }

        public List<TlVip> getTLvip() {
            return TLvip;
        }

        public void setTLvip(List<TlVip> TLvip) {
            this.TLvip = TLvip;
        }

        public PersonalInfo getPersonalInfoVO() {
            return personalInfoVO;
        }

        public void setPersonalInfoVO(PersonalInfo personalInfoVO) {
            this.personalInfoVO = personalInfoVO;
        }
    }
}
