/*
 * Holds an agent profile response: the same envelope shape as the commission and policy beans
 * (status code, message, success flag, total and two untyped paging values) around one DataBean of
 * text fields. Each value is reachable both as a public field and through a get/set pair over the
 * same storage, and no method transforms or checks anything.
 */
package com.cyvenix.efj.modle.commission;

import com.cyvenix.efj.modle.BaseBean;

public class PersonalInfo extends BaseBean {


    public String code;
    public String message;
    public boolean success;
    /**
     * One object, not a list; it is null until set, so check it before reading the profile.
     */
    public DataBean data;
    /**
     * Reads 0 when never set, even though only a single profile travels in data.
     */
    public int totals;
    /**
     * Untyped, like marker; check the runtime type before casting, or a wrong cast throws
     * ClassCastException.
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
     * Every profile value, including employDate and the two state fields, is text. Dates need
     * parsing, states are compared as strings, and any field is null when never set.
     */
    public static class DataBean {

        public String agentCode;
        public String agentName;
        public String gradeName;
        public String employDate;
        /**
         * Three channel levels (area, branch and group), each stored as a code/name pair set on
         * its own, with no check that the levels or the halves of a pair agree.
         */
        public String channelCodeArea;
        public String channelNameArea;
        public String channelCodeBranch;
        public String channelNameBranch;
        public String channelCodeGroup;
        public String channelNameGroup;
        public String agentState;
        public String connManagerState;

        /**
         * Accessor order differs from field order, since the agentCode pair comes after name and
         * grade; the order has no effect on behaviour.
         */
        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getAgentCode() {
            return agentCode;
        }

        public void setAgentCode(String agentCode) {
            this.agentCode = agentCode;
        }

        public String getEmployDate() {
            return employDate;
        }

        public void setEmployDate(String employDate) {
            this.employDate = employDate;
        }

        public String getChannelCodeArea() {
            return channelCodeArea;
        }

        public void setChannelCodeArea(String channelCodeArea) {
            this.channelCodeArea = channelCodeArea;
        }

        public String getChannelNameArea() {
            return channelNameArea;
        }

        public void setChannelNameArea(String channelNameArea) {
            this.channelNameArea = channelNameArea;
        }

        public String getChannelCodeBranch() {
            return channelCodeBranch;
        }

        public void setChannelCodeBranch(String channelCodeBranch) {
            this.channelCodeBranch = channelCodeBranch;
        }

        public String getChannelNameBranch() {
            return channelNameBranch;
        }

        public void setChannelNameBranch(String channelNameBranch) {
            this.channelNameBranch = channelNameBranch;
        }

        public String getChannelCodeGroup() {
            return channelCodeGroup;
        }

        public void setChannelCodeGroup(String channelCodeGroup) {
            this.channelCodeGroup = channelCodeGroup;
        }

        public String getChannelNameGroup() {
            return channelNameGroup;
        }

        public void setChannelNameGroup(String channelNameGroup) {
            this.channelNameGroup = channelNameGroup;
        }

        public String getAgentState() {
            return agentState;
        }

        public void setAgentState(String agentState) {
            this.agentState = agentState;
        }

        public String getConnManagerState() {
            return connManagerState;
        }

        public void setConnManagerState(String connManagerState) {
            this.connManagerState = connManagerState;
        }
    }
}
