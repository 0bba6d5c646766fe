/*
 * Models a reply carrying performance figures for two periods. The outer envelope holds code,
 * message, success, totals and two untyped slots, and data holds one MonthData and one SeasonData.
 * The two period classes declare the same fourteen String fields with the same getters and
 * setters, but they are distinct types, so a MonthData object can't be passed where SeasonData is
 * expected. Every field is public and also has accessors, and each accessor only returns or
 * assigns its field, so reading or writing either way has the same effect.
 */
package com.cyvenix.efj.modle.achievement;

import com.cyvenix.efj.modle.BaseBean;

/**
 * Field names follow the keys of the sample reply below, so a renamed field no longer lines up
 * with its key.
 */
public class MonthSeasonBean extends BaseBean{

    /**
     * code : 1
     * message : 调用成功
     * success : true
     * data : {"monthData":{"advancePremiums":"123456","advanceHuman":"8","advanceNumber":"13","writtenPremiums":"34567.23","writtenNumber":"8","valuePremium":"45","qualifiedHuman":"230000","excellentHuman":"34.38","fyc":"45","noAddFyc":"34","persistencyRate13":"45.23","persistencyRate25":"52.67","startTime":"2019-08-01","endTime":"2019-08-31"},"seasonData":{"advancePremiums":"123456","advanceHuman":"8","advanceNumber":"13","writtenPremiums":"34567.23","writtenNumber":"8","valuePremium":"45","qualifiedHuman":"230000","excellentHuman":"34.38","fyc":"45","noAddFyc":"34","persistencyRate13":"45.23","persistencyRate25":"52.67","startTime":"2019-08-01","endTime":"2019-08-31"}}
     * totals : 0
     * limit : null
     * marker : null
     */

    public String code;
    public String message;
    /**
     * A primitive boolean, so an unset reply reads false, never null.
     */
    public boolean success;
    public DataBean data;
    /**
     * A primitive int defaulting to 0, the same value the sample shows.
     */
    public int totals;
    /**
     * Typed as Object because the sample shows only null for this and for marker, so cast only
     * after checking the runtime type.
     */
    public Object limit;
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

    /**
     * The boolean getter uses the is prefix, matching the primitive type of success.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns null until data is set, so check it before reaching monthData or seasonData.
     */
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
     * A static nested class, so it needs no enclosing MonthSeasonBean; the keys listed below
     * describe each period object, not this holder.
     */
    public static class DataBean {
        /**
         * advancePremiums : 123456
         * advanceHuman : 8
         * advanceNumber : 13
         * writtenPremiums : 34567.23
         * writtenNumber : 8
         * valuePremium : 45
         * qualifiedHuman : 230000
         * excellentHuman : 34.38
         * fyc : 45
         * noAddFyc : 34
         * persistencyRate13 : 45.23
         * persistencyRate25 : 52.67
         * startTime : 2019-08-01
         * endTime : 2019-08-31
         */

        public MonthData monthData;
        /**
         * Both period fields are null until set, and either may be set without the other.
         */
        public SeasonData seasonData;

        /**
         * Returns the stored MonthData reference, so changing its fields changes this holder's
         * data too.
         */
        public MonthData getMonthData() {
            return monthData;
        }

        public void setMonthData(MonthData monthData) {
            this.monthData = monthData;
        }

        public SeasonData getSeasonData() {
            return seasonData;
        }

        public void setSeasonData(SeasonData seasonData) {
            this.seasonData = seasonData;
        }

        /**
         * Declared before MonthData but otherwise identical to it field for field; a field added
         * to one is absent from the other unless added there too.
         */
        public static class SeasonData {
            /**
             * Every figure is a String even where the sample holds a number such as 123456, so
             * arithmetic needs a parse first, e.g. Double.parseDouble("34567.23") gives 34567.23;
             * null or non-numeric text makes that parse throw.
             */
            public String advancePremiums;
            public String advanceHuman;
            public String advanceNumber;
            /**
             * The sample holds a decimal here, 34567.23, so Integer.parseInt would throw on it
             * where Double.parseDouble would not.
             */
            public String writtenPremiums;
            public String writtenNumber;
            public String valuePremium;
            /**
             * Stored as text, so the sample value 230000 needs parsing before any numeric
             * comparison; string comparison ranks "9" above "230000".
             */
            public String qualifiedHuman;
            public String excellentHuman;
            public String fyc;
            public String noAddFyc;
            /**
             * The sample holds 45.23 with no percent sign, and the field stores whatever text it
             * is given.
             */
            public String persistencyRate13;
            public String persistencyRate25;
            /**
             * Start and end are day-level date strings in the sample and are kept unparsed; two
             * strings of that fixed-width year-month-day form sort by date when compared as
             * strings.
             */
            public String startTime;
            public String endTime;

            public String getAdvancePremiums() {
                return advancePremiums;
            }

            public void setAdvancePremiums(String advancePremiums) {
                this.advancePremiums = advancePremiums;
            }

            public String getAdvanceHuman() {
                return advanceHuman;
            }

            public void setAdvanceHuman(String advanceHuman) {
                this.advanceHuman = advanceHuman;
            }

            public String getAdvanceNumber() {
                return advanceNumber;
            }

            public void setAdvanceNumber(String advanceNumber) {
                this.advanceNumber = advanceNumber;
            }

            public String getWrittenPremiums() {
                return writtenPremiums;
            }

            public void setWrittenPremiums(String writtenPremiums) {
                this.writtenPremiums = writtenPremiums;
            }

            public String getWrittenNumber() {
                return writtenNumber;
            }

            public void setWrittenNumber(String writtenNumber) {
                this.writtenNumber = writtenNumber;
            }

            public String getValuePremium() {
                return valuePremium;
            }

            public void setValuePremium(String valuePremium) {
                this.valuePremium = valuePremium;
            }

            public String getQualifiedHuman() {
                return qualifiedHuman;
            }

            public void setQualifiedHuman(String qualifiedHuman) {
                this.qualifiedHuman = qualifiedHuman;
            }

            public String getExcellentHuman() {
                return excellentHuman;
            }

            public void setExcellentHuman(String excellentHuman) {
                this.excellentHuman = excellentHuman;
            }

            public String getFyc() {
                return fyc;
            }

            public void setFyc(String fyc) {
                this.fyc = fyc;
            }

            public String getNoAddFyc() {
                return noAddFyc;
            }

            public void setNoAddFyc(String noAddFyc) {
                this.noAddFyc = noAddFyc;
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

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            /**
             * Returns the raw string, with no check that ties it to startTime or confirms it falls
             * after it.
             */
            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }
        }

        /**
         * Sibling of SeasonData with matching accessor names; the two share no common supertype
         * besides Object, so code that formats both periods must take each type separately or copy
         * fields across by hand.
         */
        public static class MonthData {
            /**
             * Null until set; the sample shows 123456 here for both periods.
             */
            public String advancePremiums;
            public String advanceHuman;
            public String advanceNumber;
            public String writtenPremiums;
            public String writtenNumber;
            public String valuePremium;
            public String qualifiedHuman;
            public String excellentHuman;
            /**
             * Like every figure, fyc is text, so the sample value 45 must go through
             * Integer.parseInt or Double.parseDouble before any sum with noAddFyc.
             */
            public String fyc;
            public String noAddFyc;
            public String persistencyRate13;
            public String persistencyRate25;
            /**
             * With endTime, marks the span these figures cover, as unparsed date text.
             */
            public String startTime;
            public String endTime;

            public String getAdvancePremiums() {
                return advancePremiums;
            }

            public void setAdvancePremiums(String advancePremiums) {
                this.advancePremiums = advancePremiums;
            }

            public String getAdvanceHuman() {
                return advanceHuman;
            }

            public void setAdvanceHuman(String advanceHuman) {
                this.advanceHuman = advanceHuman;
            }

            public String getAdvanceNumber() {
                return advanceNumber;
            }

            public void setAdvanceNumber(String advanceNumber) {
                this.advanceNumber = advanceNumber;
            }

            public String getWrittenPremiums() {
                return writtenPremiums;
            }

            public void setWrittenPremiums(String writtenPremiums) {
                this.writtenPremiums = writtenPremiums;
            }

            public String getWrittenNumber() {
                return writtenNumber;
            }

            public void setWrittenNumber(String writtenNumber) {
                this.writtenNumber = writtenNumber;
            }

            public String getValuePremium() {
                return valuePremium;
            }

            public void setValuePremium(String valuePremium) {
                this.valuePremium = valuePremium;
            }

            public String getQualifiedHuman() {
                return qualifiedHuman;
            }

            public void setQualifiedHuman(String qualifiedHuman) {
                this.qualifiedHuman = qualifiedHuman;
            }

            public String getExcellentHuman() {
                return excellentHuman;
            }

            public void setExcellentHuman(String excellentHuman) {
                this.excellentHuman = excellentHuman;
            }

            public String getFyc() {
                return fyc;
            }

            public void setFyc(String fyc) {
                this.fyc = fyc;
            }

            public String getNoAddFyc() {
                return noAddFyc;
            }

            public void setNoAddFyc(String noAddFyc) {
                this.noAddFyc = noAddFyc;
            }

            /**
             * Returns text such as the sample's 45.23; a null here means nothing was stored.
             */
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

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            /**
             * The last accessor pair; like the others, it neither trims nor validates the date
             * text.
             */
            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }
        }
    }
}
