/*
 * Holds a commission response as plain data: an outer envelope with a status code, message,
 * success flag, total count and two untyped paging values, and a data section that carries two
 * separate fee breakdowns. The envelope and its DataBean expose each value both as a public field
 * and through a get/set pair over the same storage, so either path sees the same state. No method
 * computes, validates or converts anything; every amount is returned exactly as stored. A caller
 * reads the envelope, then data, then whichever breakdown is non-null.
 */
package com.cyvenix.efj.modle.commission;

import com.cyvenix.efj.modle.BaseBean;

/**
 * Extends BaseBean, so anything BaseBean provides applies to these values as well; nothing in this
 * class overrides it.
 */
public class CommissionInfo extends BaseBean{


    /**
     * Status text from the response; it stays null when never set, so check for null or compare
     * with a constant on the left.
     */
    public String code;
    public String message;
    /**
     * Primitive flag that reads false when never set, which cannot be told apart from an explicit
     * failure.
     */
    public boolean success;
    /**
     * A single object, not a list; it is null until set, so callers of getData() must check it
     * before reaching either breakdown.
     */
    public DataBean data;
    /**
     * Primitive count that reads 0 when never set, so a missing total and a real zero look the
     * same.
     */
    public int totals;
    /**
     * Typed as Object, so its runtime type depends on whatever filled it; check with instanceof
     * before casting, because a cast to the wrong type throws ClassCastException.
     */
    public Object limit;
    /**
     * Same untyped contract as limit: it may hold null or any object.
     */
    public Object marker;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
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
     * Groups two breakdowns that sit side by side rather than one inside the other; each may be
     * null on its own, and nothing here requires exactly one to be present.
     */
    public static class DataBean {

        /**
         * The field name and the accessor name differ: getYbBean/setYbBean form the bean property
         * ybBean, while the field is bankInsuranceCommissionFeeInfoVO. Field-based and
         * accessor-based mapping therefore use different keys, and renaming one side changes only
         * that key.
         */
        public YBBean bankInsuranceCommissionFeeInfoVO;
        /**
         * Same split for the other breakdown: the accessors form the property gxBean, while the
         * field keeps the name indiVidualCommissionFeeVO with its capital V as written.
         */
        public GXBean indiVidualCommissionFeeVO;

        /**
         * Returns the reference held in the field, so changes made through the returned object are
         * seen by every holder of this DataBean.
         */
        public GXBean getGxBean() {
            return indiVidualCommissionFeeVO;
        }

        public void setGxBean(GXBean indiVidualCommissionFeeVO) {
            this.indiVidualCommissionFeeVO = indiVidualCommissionFeeVO;
        }

        public YBBean getYbBean() {
            return bankInsuranceCommissionFeeInfoVO;
        }

        public void setYbBean(YBBean bankInsuranceCommissionFeeInfoVO) {
            this.bankInsuranceCommissionFeeInfoVO = bankInsuranceCommissionFeeInfoVO;
        }

        /**
         * One pay breakdown for an agent: organisation and agent identifiers as text, followed by
         * amounts as doubles. Totals such as totalBeforeTaxPlusDeductions are stored values, not
         * sums computed from the items, so editing an item never updates a total.
         */
        public static class GXBean {

            /**
             * Organisation identifiers come in code/name pairs; each half is set on its own and
             * nothing keeps a code and its name consistent.
             */
            private String manageCom;
            private String manageComName;
            private String teamCode;
            private String teamName;
            /**
             * Spelled areCode, while YBBean's field is areaCode, so the same kind of value travels
             * under different keys in the two breakdowns.
             */
            private String areCode;
            private String areaName;
            private String agentCode;
            private String agentName;
            /**
             * The grade is kept as text, so ordering or comparing grades needs a rule defined
             * outside this class.
             */
            private String agentgrade;
            /**
             * Declared among the identifiers, while its accessors sit at the end of the class;
             * neither field order nor accessor order affects behaviour.
             */
            private String salaryStatus;
            /**
             * Amounts are primitive doubles. An amount that was never set reads 0.0 and cannot be
             * told apart from a real zero. Sums can also pick up binary rounding, e.g. 0.1 + 0.2
             * yields 0.30000000000000004, so round to cents before display or equality checks.
             */
            private double directCommission;
            private double monthlyAllowance;
            private double increasePrize;
            private double annualAllowance;
            private double renewedAnnualCommission;
            private double awardForAchievementOfContinuationRate;
            private double awardForQualityOfContinuationRate;
            private double newcomerSupportAward;
            private double individualMonthlyBonusForReachingTheTarget;
            private double individualAnnualBonusForMeetingStandards;
            private double teamMonthlyAward;
            private double teamManagementAward;
            private double teamTrainingAward;
            private double socialInsuranceSubsidies;
            /**
             * The before-tax group holds three separate stored values: the total, this month's
             * transfer and the amount payable. The class never checks that any of them equals a
             * combination of the others.
             */
            private double totalBeforeTaxPlusDeductions;
            private double thisMonthPreTaxTransfer;
            private double commissionShallBePaidBeforeTax;
            /**
             * Tax sits between the before-tax and after-tax groups but is never subtracted here.
             * For example, a before-tax 1000.0 and tax 50.0 leave the after-tax fields at whatever
             * was set, not 950.0.
             */
            private double tax;
            private double totalAfterTaxPlusDeduction;
            private double afterTaxTransferThisMonth;
            private double commissionShallBePaidAfterTax;

            public String getManageCom() {
                return manageCom;
            }

            public void setManageCom(String manageCom) {
                this.manageCom = manageCom;
            }

            public String getManageComName() {
                return manageComName;
            }

            public void setManageComName(String manageComName) {
                this.manageComName = manageComName;
            }

            public String getTeamCode() {
                return teamCode;
            }

            public void setTeamCode(String teamCode) {
                this.teamCode = teamCode;
            }

            public String getTeamName() {
                return teamName;
            }

            public void setTeamName(String teamName) {
                this.teamName = teamName;
            }

            public String getAreCode() {
                return areCode;
            }

            public void setAreCode(String areCode) {
                this.areCode = areCode;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getAgentCode() {
                return agentCode;
            }

            public void setAgentCode(String agentCode) {
                this.agentCode = agentCode;
            }

            public String getAgentName() {
                return agentName;
            }

            public void setAgentName(String agentName) {
                this.agentName = agentName;
            }

            public String getAgentgrade() {
                return agentgrade;
            }

            public void setAgentgrade(String agentgrade) {
                this.agentgrade = agentgrade;
            }

            public double getDirectCommission() {
                return directCommission;
            }

            public void setDirectCommission(double directCommission) {
                this.directCommission = directCommission;
            }

            public double getMonthlyAllowance() {
                return monthlyAllowance;
            }

            public void setMonthlyAllowance(double monthlyAllowance) {
                this.monthlyAllowance = monthlyAllowance;
            }

            public double getIncreasePrize() {
                return increasePrize;
            }

            public void setIncreasePrize(double increasePrize) {
                this.increasePrize = increasePrize;
            }

            public double getAnnualAllowance() {
                return annualAllowance;
            }

            public void setAnnualAllowance(double annualAllowance) {
                this.annualAllowance = annualAllowance;
            }

            public double getRenewedAnnualCommission() {
                return renewedAnnualCommission;
            }

            public void setRenewedAnnualCommission(double renewedAnnualCommission) {
                this.renewedAnnualCommission = renewedAnnualCommission;
            }

            public double getAwardForAchievementOfContinuationRate() {
                return awardForAchievementOfContinuationRate;
            }

            public void setAwardForAchievementOfContinuationRate(double awardForAchievementOfContinuationRate) {
                this.awardForAchievementOfContinuationRate = awardForAchievementOfContinuationRate;
            }

            public double getAwardForQualityOfContinuationRate() {
                return awardForQualityOfContinuationRate;
            }

            public void setAwardForQualityOfContinuationRate(double awardForQualityOfContinuationRate) {
                this.awardForQualityOfContinuationRate = awardForQualityOfContinuationRate;
            }

            public double getNewcomerSupportAward() {
                return newcomerSupportAward;
            }

            public void setNewcomerSupportAward(double newcomerSupportAward) {
                this.newcomerSupportAward = newcomerSupportAward;
            }

            public double getIndividualMonthlyBonusForReachingTheTarget() {
                return individualMonthlyBonusForReachingTheTarget;
            }

            public void setIndividualMonthlyBonusForReachingTheTarget(double individualMonthlyBonusForReachingTheTarget) {
                this.individualMonthlyBonusForReachingTheTarget = individualMonthlyBonusForReachingTheTarget;
            }

            public double getIndividualAnnualBonusForMeetingStandards() {
                return individualAnnualBonusForMeetingStandards;
            }

            public void setIndividualAnnualBonusForMeetingStandards(double individualAnnualBonusForMeetingStandards) {
                this.individualAnnualBonusForMeetingStandards = individualAnnualBonusForMeetingStandards;
            }

            public double getTeamMonthlyAward() {
                return teamMonthlyAward;
            }

            public void setTeamMonthlyAward(double teamMonthlyAward) {
                this.teamMonthlyAward = teamMonthlyAward;
            }

            public double getTeamManagementAward() {
                return teamManagementAward;
            }

            public void setTeamManagementAward(double teamManagementAward) {
                this.teamManagementAward = teamManagementAward;
            }

            public double getTeamTrainingAward() {
                return teamTrainingAward;
            }

            public void setTeamTrainingAward(double teamTrainingAward) {
                this.teamTrainingAward = teamTrainingAward;
            }

            public double getSocialInsuranceSubsidies() {
                return socialInsuranceSubsidies;
            }

            public void setSocialInsuranceSubsidies(double socialInsuranceSubsidies) {
                this.socialInsuranceSubsidies = socialInsuranceSubsidies;
            }

            public double getTotalBeforeTaxPlusDeductions() {
                return totalBeforeTaxPlusDeductions;
            }

            public void setTotalBeforeTaxPlusDeductions(double totalBeforeTaxPlusDeductions) {
                this.totalBeforeTaxPlusDeductions = totalBeforeTaxPlusDeductions;
            }

            public double getThisMonthPreTaxTransfer() {
                return thisMonthPreTaxTransfer;
            }

            public void setThisMonthPreTaxTransfer(double thisMonthPreTaxTransfer) {
                this.thisMonthPreTaxTransfer = thisMonthPreTaxTransfer;
            }

            public double getCommissionShallBePaidBeforeTax() {
                return commissionShallBePaidBeforeTax;
            }

            public void setCommissionShallBePaidBeforeTax(double commissionShallBePaidBeforeTax) {
                this.commissionShallBePaidBeforeTax = commissionShallBePaidBeforeTax;
            }

            public double getTax() {
                return tax;
            }

            public void setTax(double tax) {
                this.tax = tax;
            }

            public double getTotalAfterTaxPlusDeduction() {
                return totalAfterTaxPlusDeduction;
            }

            public void setTotalAfterTaxPlusDeduction(double totalAfterTaxPlusDeduction) {
                this.totalAfterTaxPlusDeduction = totalAfterTaxPlusDeduction;
            }

            public double getAfterTaxTransferThisMonth() {
                return afterTaxTransferThisMonth;
            }

            public void setAfterTaxTransferThisMonth(double afterTaxTransferThisMonth) {
                this.afterTaxTransferThisMonth = afterTaxTransferThisMonth;
            }

            public double getCommissionShallBePaidAfterTax() {
                return commissionShallBePaidAfterTax;
            }

            public void setCommissionShallBePaidAfterTax(double commissionShallBePaidAfterTax) {
                this.commissionShallBePaidAfterTax = commissionShallBePaidAfterTax;
            }

            public String getSalaryStatus() {
                return salaryStatus;
            }

            public void setSalaryStatus(String salaryStatus) {
                this.salaryStatus = salaryStatus;
            }
        }

        /**
         * Second breakdown, with its own organisation chain (secondary, tertiary and fourth
         * institution, then area and team) and its own amount items. It shares some field names
         * with GXBean but has no common type with it, so code that handles both must read each
         * type through its own accessors.
         */
        public static class YBBean {

            private String agentCode;
            private String agentName;
            /**
             * Branch and agreement types are free text; no set of allowed values is enforced here.
             */
            private String branchType;
            private String agreementtype;
            /**
             * Each institution level is an independent code/name pair; nothing checks that a lower
             * level belongs to the level above it.
             */
            private String secondaryInstitutionsCode;
            private String secondaryInstitutionsName;
            private String tertiaryInstitutionsCode;//第三级机构编码
            private String tertiaryInstitutionsName;//第三级机构名字
            private String fourthInstitutionsCode;//第四级机构编码
            private String fourthInstitutionsName;//第四级机构名字
            private String areaCode;
            private String areaName;
            private String teamCode;
            private String teamName;
            private String salaryStatus;
            private double basicSalary;
            private double postBonus;
            private double firstYearProductCommission;
            private double renewProductCommission;
            /**
             * The field starts with a capital letter, while its getter and setter form the
             * property caiFuYiHaoProductReward. Field-based mapping uses the capitalised key and
             * accessor-based mapping uses the lower-case one, so which key fills it depends on how
             * a tool maps.
             */
            private double CaiFuYiHaoProductReward;
            private double serviceReward;
            private double trainingAllowance;
            private double teamCompleteReward;
            private double areaCompleteReward;
            private double onlineCustomerInscreaseReward;
            private double socialInsuranceSubsidies;
            private double totalBeforeTaxPlusDeductions;
            private double thisMonthPreTaxTransfer;
            private double commissionShallBePaidBeforeTax;
            /**
             * money and shouldmoney sit beside the tax and total fields but are not derived from
             * them here; treat each as its stored value only.
             */
            private double money;
            private double tax;
            private double totalAfterTaxPlusDeduction;
            private double shouldmoney;

            public String getAgentCode() {
                return agentCode;
            }

            public void setAgentCode(String agentCode) {
                this.agentCode = agentCode;
            }

            public String getAgentName() {
                return agentName;
            }

            public void setAgentName(String agentName) {
                this.agentName = agentName;
            }

            public String getBranchType() {
                return branchType;
            }

            public void setBranchType(String branchType) {
                this.branchType = branchType;
            }

            public String getAgreementtype() {
                return agreementtype;
            }

            public void setAgreementtype(String agreementtype) {
                this.agreementtype = agreementtype;
            }

            public String getSecondaryInstitutionsCode() {
                return secondaryInstitutionsCode;
            }

            public void setSecondaryInstitutionsCode(String secondaryInstitutionsCode) {
                this.secondaryInstitutionsCode = secondaryInstitutionsCode;
            }

            public String getSecondaryInstitutionsName() {
                return secondaryInstitutionsName;
            }

            public void setSecondaryInstitutionsName(String secondaryInstitutionsName) {
                this.secondaryInstitutionsName = secondaryInstitutionsName;
            }

            public String getTertiaryInstitutionsCode() {
                return tertiaryInstitutionsCode;
            }

            public void setTertiaryInstitutionsCode(String thirdlyInstitutionsCode) {
                this.tertiaryInstitutionsCode = thirdlyInstitutionsCode;
            }

            public String getTertiaryInstitutionsName() {
                return tertiaryInstitutionsName;
            }

            public void setTertiaryInstitutionsName(String thirdlyInstitutionsName) {
                this.tertiaryInstitutionsName = thirdlyInstitutionsName;
            }

            public String getFourthInstitutionsName() {
                return fourthInstitutionsName;
            }

            public void setFourthInstitutionsName(String fourthInstitutionsName) {
                this.fourthInstitutionsName = fourthInstitutionsName;
            }

            public String getFourthInstitutionsCode() {
                return fourthInstitutionsCode;
            }

            public void setFourthInstitutionsCode(String fourthInstitutionsCode) {
                this.fourthInstitutionsCode = fourthInstitutionsCode;
            }

            public String getAreaCode() {
                return areaCode;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getTeamCode() {
                return teamCode;
            }

            public void setTeamCode(String teamCode) {
                this.teamCode = teamCode;
            }

            public String getTeamName() {
                return teamName;
            }

            public void setTeamName(String teamName) {
                this.teamName = teamName;
            }

            public String getSalaryStatus() {
                return salaryStatus;
            }

            public void setSalaryStatus(String salaryStatus) {
                this.salaryStatus = salaryStatus;
            }

            public double getBasicSalary() {
                return basicSalary;
            }

            public void setBasicSalary(double basicSalary) {
                this.basicSalary = basicSalary;
            }

            public double getPostBonus() {
                return postBonus;
            }

            public void setPostBonus(double postBonus) {
                this.postBonus = postBonus;
            }

            public double getFirstYearProductCommission() {
                return firstYearProductCommission;
            }

            public void setFirstYearProductCommission(double firstYearProductCommission) {
                this.firstYearProductCommission = firstYearProductCommission;
            }

            public double getRenewProductCommission() {
                return renewProductCommission;
            }

            public void setRenewProductCommission(double renewProductCommission) {
                this.renewProductCommission = renewProductCommission;
            }

            public double getCaiFuYiHaoProductReward() {
                return CaiFuYiHaoProductReward;
            }

            public void setCaiFuYiHaoProductReward(double caiFuYiHaoProductReward) {
                // Assigns without this., which works because the lower-case parameter does not
                // shadow the capitalised field. If the parameter were renamed to match the field
                // exactly, this line would assign the parameter to itself.
                CaiFuYiHaoProductReward = caiFuYiHaoProductReward;
            }

            public double getServiceReward() {
                return serviceReward;
            }

            public void setServiceReward(double serviceReward) {
                this.serviceReward = serviceReward;
            }

            public double getTrainingAllowance() {
                return trainingAllowance;
            }

            public void setTrainingAllowance(double trainingAllowance) {
                this.trainingAllowance = trainingAllowance;
            }

            public double getTeamCompleteReward() {
                return teamCompleteReward;
            }

            public void setTeamCompleteReward(double teamCompleteReward) {
                this.teamCompleteReward = teamCompleteReward;
            }

            public double getAreaCompleteReward() {
                return areaCompleteReward;
            }

            public void setAreaCompleteReward(double areaCompleteReward) {
                this.areaCompleteReward = areaCompleteReward;
            }

            public double getOnlineCustomerInscreaseReward() {
                return onlineCustomerInscreaseReward;
            }

            public void setOnlineCustomerInscreaseReward(double onlineCustomerInscreaseReward) {
                this.onlineCustomerInscreaseReward = onlineCustomerInscreaseReward;
            }

            public double getSocialInsuranceSubsidies() {
                return socialInsuranceSubsidies;
            }

            public void setSocialInsuranceSubsidies(double socialInsuranceSubsidies) {
                this.socialInsuranceSubsidies = socialInsuranceSubsidies;
            }

            public double getTotalBeforeTaxPlusDeductions() {
                return totalBeforeTaxPlusDeductions;
            }

            public void setTotalBeforeTaxPlusDeductions(double totalBeforeTaxPlusDeductions) {
                this.totalBeforeTaxPlusDeductions = totalBeforeTaxPlusDeductions;
            }

            public double getThisMonthPreTaxTransfer() {
                return thisMonthPreTaxTransfer;
            }

            public void setThisMonthPreTaxTransfer(double thisMonthPreTaxTransfer) {
                this.thisMonthPreTaxTransfer = thisMonthPreTaxTransfer;
            }

            public double getCommissionShallBePaidBeforeTax() {
                return commissionShallBePaidBeforeTax;
            }

            public void setCommissionShallBePaidBeforeTax(double commissionShallBePaidBeforeTax) {
                this.commissionShallBePaidBeforeTax = commissionShallBePaidBeforeTax;
            }

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public double getTax() {
                return tax;
            }

            public void setTax(double tax) {
                this.tax = tax;
            }

            public double getTotalAfterTaxPlusDeduction() {
                return totalAfterTaxPlusDeduction;
            }

            public void setTotalAfterTaxPlusDeduction(double totalAfterTaxPlusDeduction) {
                this.totalAfterTaxPlusDeduction = totalAfterTaxPlusDeduction;
            }

            /**
             * Returns 0.0 when never set, like every other amount in this class.
             */
            public double getShouldmoney() {
                return shouldmoney;
            }

            public void setShouldmoney(double shouldmoney) {
                this.shouldmoney = shouldmoney;
            }
        }
    }
}
