/*
 * Holds one paged customer result: a code, a message, a success flag, int counts named totals and
 * limit, a String marker, and a list of nested DataBean rows. The outer class and DataBean only
 * store what their setters receive and return it from their getters. No method reads another
 * field, checks a value or converts anything, so the only order that matters is setting a field
 * before reading it. Most DataBean fields are typed Object, so a reader must test and cast each
 * value. A few identifier fields and the birthday string are typed String.
 */
package com.cyvenix.efj.modle;

import java.util.List;

/**
 * Extends BaseBean, so whatever BaseBean declares is inherited alongside the seven private fields
 * below. Those fields are reached only through their paired accessors.
 */
public class OldCustomerBean extends BaseBean{

    /**
     * The code is kept as text, so comparisons must use equals. An instance that was never given a
     * code reads as null.
     */
    private String code;
    /**
     * Nothing here supplies a default message, so it stays null until setMessage is called.
     */
    private String message;
    /**
     * A primitive boolean, so an instance that was never set reports false rather than null. A
     * caller cannot tell "not set" apart from a real false.
     */
    private boolean success;
    /**
     * Primitive ints start at 0, so a zero in totals may be a real count or a value that was never
     * assigned.
     */
    private int totals;
    /**
     * The class never compares limit with totals or with the list size. For example, totals 57
     * with limit 20 and a list of 3 rows is stored exactly as given.
     */
    private int limit;
    /**
     * This marker is a String, while PolicyListBean and PolicyMedicalListBea declare marker as
     * int. Code that handles the three beans alike has to treat this one differently.
     */
    private String marker;
    /**
     * Null until setData is called, so code that iterates the rows must check for null first.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    /**
     * Overwrites any earlier code without validation, so null or an empty string is stored as is.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The accessor for a primitive boolean uses the is- prefix instead of get-, following the
     * JavaBeans naming convention.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the stored int unchanged. Nothing ties it to data.size(), so it may differ from the
     * number of rows actually held.
     */
    public int getTotals() {
        return totals;
    }

    public void setTotals(int totals) {
        this.totals = totals;
    }

    /**
     * Returns the stored value without any bound check. A list longer than limit is kept as given.
     */
    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * Returns null when no marker was set. No parsing or trimming is applied.
     */
    public String getMarker() {
        return marker;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    /**
     * Returns the same List object that was passed to setData, not a copy. Changes a caller makes
     * to that list show up in this bean and in every other holder of the same reference.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the reference without copying it and without a null check. Passing null clears the
     * rows, and later getData calls return null.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One customer row. As a static nested class it can be created without an outer instance, e.g.
     * new OldCustomerBean.DataBean(). It keeps no link back to the bean whose list contains it.
     */
    public static class DataBean {
        /**
         * Only seven fields in DataBean are typed String: the four declared here, plus category,
         * customerId and myPolicyExtraVO below. Every other field is Object.
         */
        private String agentSource;
        private String policyCode;
        private String agentCode;
        /**
         * birthDayStr is separate from the Object birthday below. Neither setter updates the
         * other, so the two can hold different values.
         */
        private String birthDayStr;

        public String getAgentSource() {
            return agentSource;
        }

        public void setAgentSource(String agentSource) {
            this.agentSource = agentSource;
        }

        /**
         * agentCode and agentSource are independent fields, and changing one never changes the
         * other.
         */
        public String getAgentCode() {
            return agentCode;
        }

        public void setAgentCode(String agentCode) {
            this.agentCode = agentCode;
        }

        /**
         * Fields are declared in two groups split by the first accessors. Declaration order has no
         * effect on how the class behaves.
         */
        private String category;
        /**
         * customerId is a String, so ids must be compared with equals rather than ==. Two equal
         * ids read from different rows need not be the same object.
         */
        private String customerId;
        /**
         * gender, and every field typed Object after it, accepts a value of any type, such as a
         * String, a Number or null. A reader must use instanceof or a cast before using it as a
         * specific type, and a wrong cast fails with ClassCastException where the cast is made.
         */
        private Object gender;
        /**
         * birthday accepts any object, and this class never converts it to a date type or checks
         * it against birthDayStr or age.
         */
        private Object birthday;
        private Object certiType;
        private Object certiCode;
        private Object marriageId;
        private Object educationId;
        private Object jobCom;
        /**
         * Even measurements such as height and weight are Object, so arithmetic needs an explicit
         * conversion. For example, ((Number) getHeight()).doubleValue() works only when a Number
         * was stored.
         */
        private Object height;
        private Object weight;
        private Object email;
        private Object income;
        private Object job1;
        private Object job2;
        private Object jobCateId;
        private Object nationality;
        private Object jobKind;
        private Object title;
        private Object smoking;
        /**
         * insertTime, deathTime, updateTime and the other time fields are Object as well. No date
         * parsing or formatting happens anywhere in this class.
         */
        private Object insertTime;
        private Object status;
        private Object deathTime;
        /**
         * jobCateId2 is stored apart from jobCateId, and neither setter fills in the other.
         */
        private Object jobCateId2;
        private Object bp;
        private Object drivingLicence;
        private Object ssCode;
        private Object retired;
        private Object langId;
        private Object homeplace;
        private Object nationCode;
        private Object accidentStatus;
        private Object updateTime;
        private Object householder;
        private Object honorTitle;
        private Object custGrade;
        /**
         * oriCertiCode sits beside certiCode and certiType. Nothing copies one into another, so an
         * update to certiCode leaves oriCertiCode as it was.
         */
        private Object oriCertiCode;
        private Object focusType;
        private Object employed;
        private Object empId;
        private Object countryCode;
        private Object blacklistCause;
        /**
         * email2 is separate from email, and email1UseIndi and email2UseIndi are further separate
         * fields. No method here chooses between the two addresses.
         */
        private Object email2;
        private Object addressId;
        private Object mobile;
        private Object officeTel;
        private Object homeTel;
        /**
         * The name parts are independent Object fields. See fullName below for how they relate.
         */
        private Object firstName;
        private Object midName;
        private Object lastName;
        private Object aliasName;
        private Object industryId;
        private Object religionCode;
        private Object dataLevel;
        private Object suspend;
        private Object suspendChgId;
        private Object officeTelExt;
        private Object fax;
        private Object insuredStatus;
        private Object prIndi;
        private Object claimIndi;
        private Object emValue;
        private Object mediClaimIndi;
        private Object isEconnectUser;
        private Object cpfAccountNo;
        private Object vipIndi;
        private Object specialTag1;
        private Object bankruptcyOrderNo;
        private Object bankruptcyOrderDate;
        private Object bankruptcyStatus;
        private Object dischargeDate;
        private Object bumiIndi;
        private Object updateStatusDate;
        private Object operatorId;
        private Object operatorDeptId;
        private Object mergedId;
        private Object birthdayValid;
        private Object proofAge;
        private Object email1UseIndi;
        private Object email2UseIndi;
        private Object previousIdNumber;
        /**
         * Even a count is typed Object. ((Number) getChildCount()).intValue() works only if a
         * Number was stored; a String such as "2" would have to be parsed instead.
         */
        private Object childCount;
        private Object easiCashIndi;
        private Object aliveStatus;
        private Object recorderId;
        private Object updaterId;
        private Object blacklistCode;
        /**
         * insertTimestamp and updateTimestamp are separate from insertTime and updateTime, and no
         * accessor keeps the pairs in step.
         */
        private Object insertTimestamp;
        private Object updateTimestamp;
        private Object insertedBy;
        private Object updatedBy;
        private Object otherIncomeIndi;
        /**
         * fullName is not built from firstName, midName and lastName. Each is set on its own, so
         * the parts and the whole can disagree.
         */
        private Object fullName;
        private Object incomeSource;
        private Object jobCompany;
        private Object politicalId;
        private Object riskLevel;
        private Object socialInsuIndi;
        private Object areaType;
        /**
         * age is stored apart from birthday and birthDayStr. Nothing computes it from them, so
         * changing a birth date leaves age untouched.
         */
        private Object age;
        /**
         * policyNumber is an Object separate from the String policyCode. Setting one leaves the
         * other unchanged.
         */
        private Object policyNumber;
        private Object yearPayInsurance;
        private Object protectionType;
        private Object isMedical;
        private Object serviceTimes;
        private Object nearlyService;
        /**
         * Kept as plain text. Nothing in this class parses it into another object, so any
         * structure inside it must be read by the caller.
         */
        private String myPolicyExtraVO;

        /**
         * Returns null until setPolicyCode is called. The field is already a String, so unlike
         * policyNumber no cast is needed.
         */
        public String getPolicyCode() {
            return policyCode;
        }

        public void setPolicyCode(String policyCode) {
            this.policyCode = policyCode;
        }

        /**
         * Returns the raw string as stored, with no decoding.
         */
        public String getMyPolicyExtraVO() {
            return myPolicyExtraVO;
        }

        public void setMyPolicyExtraVO(String myPolicyExtraVO) {
            this.myPolicyExtraVO = myPolicyExtraVO;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        /**
         * Returns the stored String reference. Null means no id was set, not an empty id.
         */
        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        /**
         * Returns the stored Object as is. Callers must check its runtime type before casting.
         */
        public Object getGender() {
            return gender;
        }

        public void setGender(Object gender) {
            this.gender = gender;
        }

        /**
         * Returns whatever object was set, so the caller decides how to interpret it as a date.
         */
        public Object getBirthday() {
            return birthday;
        }

        public void setBirthday(Object birthday) {
            this.birthday = birthday;
        }

        public Object getCertiType() {
            return certiType;
        }

        public void setCertiType(Object certiType) {
            this.certiType = certiType;
        }

        public Object getCertiCode() {
            return certiCode;
        }

        public void setCertiCode(Object certiCode) {
            this.certiCode = certiCode;
        }

        public Object getMarriageId() {
            return marriageId;
        }

        public void setMarriageId(Object marriageId) {
            this.marriageId = marriageId;
        }

        public Object getEducationId() {
            return educationId;
        }

        public void setEducationId(Object educationId) {
            this.educationId = educationId;
        }

        public Object getJobCom() {
            return jobCom;
        }

        public void setJobCom(Object jobCom) {
            this.jobCom = jobCom;
        }

        /**
         * No unit or range is enforced. A negative or zero value is returned exactly as stored.
         */
        public Object getHeight() {
            return height;
        }

        public void setHeight(Object height) {
            this.height = height;
        }

        public Object getWeight() {
            return weight;
        }

        public void setWeight(Object weight) {
            this.weight = weight;
        }

        public Object getEmail() {
            return email;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public Object getIncome() {
            return income;
        }

        public void setIncome(Object income) {
            this.income = income;
        }

        public Object getJob1() {
            return job1;
        }

        public void setJob1(Object job1) {
            this.job1 = job1;
        }

        public Object getJob2() {
            return job2;
        }

        public void setJob2(Object job2) {
            this.job2 = job2;
        }

        public Object getJobCateId() {
            return jobCateId;
        }

        public void setJobCateId(Object jobCateId) {
            this.jobCateId = jobCateId;
        }

        public Object getNationality() {
            return nationality;
        }

        public void setNationality(Object nationality) {
            this.nationality = nationality;
        }

        public Object getJobKind() {
            return jobKind;
        }

        public void setJobKind(Object jobKind) {
            this.jobKind = jobKind;
        }

        public Object getTitle() {
            return title;
        }

        public void setTitle(Object title) {
            this.title = title;
        }

        public Object getSmoking() {
            return smoking;
        }

        public void setSmoking(Object smoking) {
            this.smoking = smoking;
        }

        /**
         * Returns the stored object with no conversion to a date or time type.
         */
        public Object getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(Object insertTime) {
            this.insertTime = insertTime;
        }

        /**
         * status, insuredStatus, aliveStatus, accidentStatus and bankruptcyStatus are five
         * unrelated Object fields. This class never derives one from another.
         */
        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getDeathTime() {
            return deathTime;
        }

        public void setDeathTime(Object deathTime) {
            this.deathTime = deathTime;
        }

        public Object getJobCateId2() {
            return jobCateId2;
        }

        public void setJobCateId2(Object jobCateId2) {
            this.jobCateId2 = jobCateId2;
        }

        public Object getBp() {
            return bp;
        }

        public void setBp(Object bp) {
            this.bp = bp;
        }

        public Object getDrivingLicence() {
            return drivingLicence;
        }

        public void setDrivingLicence(Object drivingLicence) {
            this.drivingLicence = drivingLicence;
        }

        public Object getSsCode() {
            return ssCode;
        }

        public void setSsCode(Object ssCode) {
            this.ssCode = ssCode;
        }

        public Object getRetired() {
            return retired;
        }

        public void setRetired(Object retired) {
            this.retired = retired;
        }

        public Object getLangId() {
            return langId;
        }

        public void setLangId(Object langId) {
            this.langId = langId;
        }

        public Object getHomeplace() {
            return homeplace;
        }

        public void setHomeplace(Object homeplace) {
            this.homeplace = homeplace;
        }

        public Object getNationCode() {
            return nationCode;
        }

        public void setNationCode(Object nationCode) {
            this.nationCode = nationCode;
        }

        public Object getAccidentStatus() {
            return accidentStatus;
        }

        public void setAccidentStatus(Object accidentStatus) {
            this.accidentStatus = accidentStatus;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public Object getHouseholder() {
            return householder;
        }

        public void setHouseholder(Object householder) {
            this.householder = householder;
        }

        public Object getHonorTitle() {
            return honorTitle;
        }

        public void setHonorTitle(Object honorTitle) {
            this.honorTitle = honorTitle;
        }

        public Object getCustGrade() {
            return custGrade;
        }

        public void setCustGrade(Object custGrade) {
            this.custGrade = custGrade;
        }

        public Object getOriCertiCode() {
            return oriCertiCode;
        }

        public void setOriCertiCode(Object oriCertiCode) {
            this.oriCertiCode = oriCertiCode;
        }

        public Object getFocusType() {
            return focusType;
        }

        public void setFocusType(Object focusType) {
            this.focusType = focusType;
        }

        public Object getEmployed() {
            return employed;
        }

        public void setEmployed(Object employed) {
            this.employed = employed;
        }

        public Object getEmpId() {
            return empId;
        }

        public void setEmpId(Object empId) {
            this.empId = empId;
        }

        public Object getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(Object countryCode) {
            this.countryCode = countryCode;
        }

        public Object getBlacklistCause() {
            return blacklistCause;
        }

        public void setBlacklistCause(Object blacklistCause) {
            this.blacklistCause = blacklistCause;
        }

        public Object getEmail2() {
            return email2;
        }

        public void setEmail2(Object email2) {
            this.email2 = email2;
        }

        public Object getAddressId() {
            return addressId;
        }

        public void setAddressId(Object addressId) {
            this.addressId = addressId;
        }

        public Object getMobile() {
            return mobile;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }

        public Object getOfficeTel() {
            return officeTel;
        }

        public void setOfficeTel(Object officeTel) {
            this.officeTel = officeTel;
        }

        public Object getHomeTel() {
            return homeTel;
        }

        public void setHomeTel(Object homeTel) {
            this.homeTel = homeTel;
        }

        /**
         * Returns only the first-name field. The full name must be read from getFullName, which is
         * stored independently.
         */
        public Object getFirstName() {
            return firstName;
        }

        public void setFirstName(Object firstName) {
            this.firstName = firstName;
        }

        public Object getMidName() {
            return midName;
        }

        public void setMidName(Object midName) {
            this.midName = midName;
        }

        public Object getLastName() {
            return lastName;
        }

        public void setLastName(Object lastName) {
            this.lastName = lastName;
        }

        public Object getAliasName() {
            return aliasName;
        }

        public void setAliasName(Object aliasName) {
            this.aliasName = aliasName;
        }

        public Object getIndustryId() {
            return industryId;
        }

        public void setIndustryId(Object industryId) {
            this.industryId = industryId;
        }

        public Object getReligionCode() {
            return religionCode;
        }

        public void setReligionCode(Object religionCode) {
            this.religionCode = religionCode;
        }

        public Object getDataLevel() {
            return dataLevel;
        }

        public void setDataLevel(Object dataLevel) {
            this.dataLevel = dataLevel;
        }

        public Object getSuspend() {
            return suspend;
        }

        public void setSuspend(Object suspend) {
            this.suspend = suspend;
        }

        public Object getSuspendChgId() {
            return suspendChgId;
        }

        public void setSuspendChgId(Object suspendChgId) {
            this.suspendChgId = suspendChgId;
        }

        public Object getOfficeTelExt() {
            return officeTelExt;
        }

        public void setOfficeTelExt(Object officeTelExt) {
            this.officeTelExt = officeTelExt;
        }

        public Object getFax() {
            return fax;
        }

        public void setFax(Object fax) {
            this.fax = fax;
        }

        public Object getInsuredStatus() {
            return insuredStatus;
        }

        public void setInsuredStatus(Object insuredStatus) {
            this.insuredStatus = insuredStatus;
        }

        public Object getPrIndi() {
            return prIndi;
        }

        public void setPrIndi(Object prIndi) {
            this.prIndi = prIndi;
        }

        public Object getClaimIndi() {
            return claimIndi;
        }

        public void setClaimIndi(Object claimIndi) {
            this.claimIndi = claimIndi;
        }

        public Object getEmValue() {
            return emValue;
        }

        public void setEmValue(Object emValue) {
            this.emValue = emValue;
        }

        public Object getMediClaimIndi() {
            return mediClaimIndi;
        }

        public void setMediClaimIndi(Object mediClaimIndi) {
            this.mediClaimIndi = mediClaimIndi;
        }

        public Object getIsEconnectUser() {
            return isEconnectUser;
        }

        public void setIsEconnectUser(Object isEconnectUser) {
            this.isEconnectUser = isEconnectUser;
        }

        public Object getCpfAccountNo() {
            return cpfAccountNo;
        }

        public void setCpfAccountNo(Object cpfAccountNo) {
            this.cpfAccountNo = cpfAccountNo;
        }

        public Object getVipIndi() {
            return vipIndi;
        }

        public void setVipIndi(Object vipIndi) {
            this.vipIndi = vipIndi;
        }

        public Object getSpecialTag1() {
            return specialTag1;
        }

        public void setSpecialTag1(Object specialTag1) {
            this.specialTag1 = specialTag1;
        }

        public Object getBankruptcyOrderNo() {
            return bankruptcyOrderNo;
        }

        public void setBankruptcyOrderNo(Object bankruptcyOrderNo) {
            this.bankruptcyOrderNo = bankruptcyOrderNo;
        }

        public Object getBankruptcyOrderDate() {
            return bankruptcyOrderDate;
        }

        public void setBankruptcyOrderDate(Object bankruptcyOrderDate) {
            this.bankruptcyOrderDate = bankruptcyOrderDate;
        }

        public Object getBankruptcyStatus() {
            return bankruptcyStatus;
        }

        public void setBankruptcyStatus(Object bankruptcyStatus) {
            this.bankruptcyStatus = bankruptcyStatus;
        }

        public Object getDischargeDate() {
            return dischargeDate;
        }

        public void setDischargeDate(Object dischargeDate) {
            this.dischargeDate = dischargeDate;
        }

        public Object getBumiIndi() {
            return bumiIndi;
        }

        public void setBumiIndi(Object bumiIndi) {
            this.bumiIndi = bumiIndi;
        }

        public Object getUpdateStatusDate() {
            return updateStatusDate;
        }

        public void setUpdateStatusDate(Object updateStatusDate) {
            this.updateStatusDate = updateStatusDate;
        }

        public Object getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(Object operatorId) {
            this.operatorId = operatorId;
        }

        public Object getOperatorDeptId() {
            return operatorDeptId;
        }

        public void setOperatorDeptId(Object operatorDeptId) {
            this.operatorDeptId = operatorDeptId;
        }

        public Object getMergedId() {
            return mergedId;
        }

        public void setMergedId(Object mergedId) {
            this.mergedId = mergedId;
        }

        public Object getBirthdayValid() {
            return birthdayValid;
        }

        public void setBirthdayValid(Object birthdayValid) {
            this.birthdayValid = birthdayValid;
        }

        public Object getProofAge() {
            return proofAge;
        }

        public void setProofAge(Object proofAge) {
            this.proofAge = proofAge;
        }

        public Object getEmail1UseIndi() {
            return email1UseIndi;
        }

        public void setEmail1UseIndi(Object email1UseIndi) {
            this.email1UseIndi = email1UseIndi;
        }

        public Object getEmail2UseIndi() {
            return email2UseIndi;
        }

        public void setEmail2UseIndi(Object email2UseIndi) {
            this.email2UseIndi = email2UseIndi;
        }

        public Object getPreviousIdNumber() {
            return previousIdNumber;
        }

        public void setPreviousIdNumber(Object previousIdNumber) {
            this.previousIdNumber = previousIdNumber;
        }

        public Object getChildCount() {
            return childCount;
        }

        public void setChildCount(Object childCount) {
            this.childCount = childCount;
        }

        public Object getEasiCashIndi() {
            return easiCashIndi;
        }

        public void setEasiCashIndi(Object easiCashIndi) {
            this.easiCashIndi = easiCashIndi;
        }

        public Object getAliveStatus() {
            return aliveStatus;
        }

        public void setAliveStatus(Object aliveStatus) {
            this.aliveStatus = aliveStatus;
        }

        public Object getRecorderId() {
            return recorderId;
        }

        public void setRecorderId(Object recorderId) {
            this.recorderId = recorderId;
        }

        public Object getUpdaterId() {
            return updaterId;
        }

        public void setUpdaterId(Object updaterId) {
            this.updaterId = updaterId;
        }

        public Object getBlacklistCode() {
            return blacklistCode;
        }

        public void setBlacklistCode(Object blacklistCode) {
            this.blacklistCode = blacklistCode;
        }

        public Object getInsertTimestamp() {
            return insertTimestamp;
        }

        public void setInsertTimestamp(Object insertTimestamp) {
            this.insertTimestamp = insertTimestamp;
        }

        public Object getUpdateTimestamp() {
            return updateTimestamp;
        }

        public void setUpdateTimestamp(Object updateTimestamp) {
            this.updateTimestamp = updateTimestamp;
        }

        public Object getInsertedBy() {
            return insertedBy;
        }

        public void setInsertedBy(Object insertedBy) {
            this.insertedBy = insertedBy;
        }

        public Object getUpdatedBy() {
            return updatedBy;
        }

        public void setUpdatedBy(Object updatedBy) {
            this.updatedBy = updatedBy;
        }

        public Object getOtherIncomeIndi() {
            return otherIncomeIndi;
        }

        public void setOtherIncomeIndi(Object otherIncomeIndi) {
            this.otherIncomeIndi = otherIncomeIndi;
        }

        /**
         * Returns the stored value, which may be null even when the separate name parts are set.
         */
        public Object getFullName() {
            return fullName;
        }

        public void setFullName(Object fullName) {
            this.fullName = fullName;
        }

        public Object getIncomeSource() {
            return incomeSource;
        }

        public void setIncomeSource(Object incomeSource) {
            this.incomeSource = incomeSource;
        }

        public Object getJobCompany() {
            return jobCompany;
        }

        public void setJobCompany(Object jobCompany) {
            this.jobCompany = jobCompany;
        }

        public Object getPoliticalId() {
            return politicalId;
        }

        public void setPoliticalId(Object politicalId) {
            this.politicalId = politicalId;
        }

        public Object getRiskLevel() {
            return riskLevel;
        }

        public void setRiskLevel(Object riskLevel) {
            this.riskLevel = riskLevel;
        }

        public Object getSocialInsuIndi() {
            return socialInsuIndi;
        }

        public void setSocialInsuIndi(Object socialInsuIndi) {
            this.socialInsuIndi = socialInsuIndi;
        }

        public Object getAreaType() {
            return areaType;
        }

        public void setAreaType(Object areaType) {
            this.areaType = areaType;
        }

        /**
         * Returns the stored object. No age is calculated from the birthday fields here.
         */
        public Object getAge() {
            return age;
        }

        public void setAge(Object age) {
            this.age = age;
        }

        /**
         * Returns the Object field, not policyCode. Code that needs a String must check the type
         * or call toString itself.
         */
        public Object getPolicyNumber() {
            return policyNumber;
        }

        public void setPolicyNumber(Object policyNumber) {
            this.policyNumber = policyNumber;
        }

        public Object getYearPayInsurance() {
            return yearPayInsurance;
        }

        public void setYearPayInsurance(Object yearPayInsurance) {
            this.yearPayInsurance = yearPayInsurance;
        }

        public Object getProtectionType() {
            return protectionType;
        }

        public void setProtectionType(Object protectionType) {
            this.protectionType = protectionType;
        }

        public Object getIsMedical() {
            return isMedical;
        }

        public void setIsMedical(Object isMedical) {
            this.isMedical = isMedical;
        }

        public Object getServiceTimes() {
            return serviceTimes;
        }

        public void setServiceTimes(Object serviceTimes) {
            this.serviceTimes = serviceTimes;
        }

        public Object getNearlyService() {
            return nearlyService;
        }

        public void setNearlyService(Object nearlyService) {
            this.nearlyService = nearlyService;
        }

        /**
         * Returns the text as set. Nothing here formats it from birthday or validates its layout.
         */
        public String getBirthDayStr() {
            return birthDayStr;
        }

        /**
         * Leaves birthday and age untouched. Callers changing the date must update those fields
         * too if they want them to agree.
         */
        public void setBirthDayStr(String birthDayStr) {
            this.birthDayStr = birthDayStr;
        }
    }
}
