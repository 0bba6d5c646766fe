/*
 * Holds a list of sales departments, each with a channel code and name, an appointment date
 * string, a current-department marker and a list of groups beneath it. Groups repeat the code,
 * name and marker but have no children, so the structure is two levels deep. The list is returned
 * by getDepartBeans even though the field is named data.
 */
package com.cyvenix.efj.modle.tlClub;

import com.cyvenix.efj.modle.BaseBean;

import java.util.List;

/**
 * 营业部及其下营业组
 */
public class DepartGroupBean extends BaseBean {

    private String code;
    private String message;
    private boolean success;
    private List<DepartBean> data;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<DepartBean> getDepartBeans() {
        return data;
    }

    /**
     * 营业部
     */
    public static class DepartBean {

        private String channelCode;
        private String channelName;
        /**
         * A string, so compare it with equals rather than as a number or boolean.
         */
        private String agentHere;//"1" 为当前用户所在营业部
        /**
         * Kept as the string received; no date parsing happens here.
         */
        private String appointmentDate;
        /**
         * Not initialized here, so it is null unless filled; check before iterating the groups.
         */
        private List<GroupBean> lowLevelList;

        public String getChannelCode() {
            return channelCode;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getAgentHere() {
            return agentHere;
        }

        public String getAppointmentDate() {
            return appointmentDate;
        }

        public List<GroupBean> getLowLevelList() {
            return lowLevelList;
        }

        /**
         * 营业组
         */
        public static class GroupBean {

            private String channelCode;
            private String channelName;
            private String agentHere;//"1" 为当前用户所在营业组

            public String getChannelCode() {
                return channelCode;
            }

            public String getChannelName() {
                return channelName;
            }

            public String getAgentHere() {
                return agentHere;
            }
        }
    }
}
