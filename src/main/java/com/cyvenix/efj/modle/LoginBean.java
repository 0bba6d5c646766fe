/*
 * Describes the JSON response to a login. It carries the same envelope fields as the other
 * response beans, but data here is a single object rather than a list, parsed through the
 * inherited toBean.
 */
package com.cyvenix.efj.modle;

import java.util.List;

public class LoginBean extends BaseBean{

    public String code;
    public DataBean data;
    public Object limit;
    public Object marker;
    public String message;
    public boolean success;
    public int totals;

    /**
     * Gson fills these by field name. Fields absent from the JSON stay null, or 0 for expireTS.
     */
    public static class DataBean {

        public String agentCode;
        public String agentJob;
        public Object avatar;
        public long expireTS;
        public String mobile;
        public String name;
        public String organCode;
        public String refreshToken;
        public String company;
        public String session;
        public String saleChannel;
        public String channelName;
        public String isInValid;
        public String isCX;
        public String groupInsuranceLoginURL;
        public List<String> modellist;
    }
}
