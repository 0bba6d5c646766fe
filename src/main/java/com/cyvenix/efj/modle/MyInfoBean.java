/*
 * Describes the JSON response for the user's own info. Its data object can also be passed between
 * Android components as a Parcelable. The nested DataBean writes its nine fields to a Parcel in a
 * fixed order, and its Parcel constructor, reached through CREATOR, reads them back in exactly
 * that order.
 */
package com.cyvenix.efj.modle;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的信息
 */
public class MyInfoBean extends BaseBean {

    public String code;
    public DataBean data;
    public Object limit;
    public Object marker;
    public String message;
    public boolean success;
    public int totals;

    public static class DataBean implements Parcelable {

        public String agentCode;
        public String avatar;
        public String refreshToken;
        public String agentJob;
        public String company;
        public String session;
        public String name;
        public long expireTS;
        public String channelName;

        /**
         * Reads must follow writeToParcel's order: agentCode, session, expireTS, refreshToken and
         * so on. A new field must go at the same position in both methods, or later values shift
         * into the wrong fields.
         */
        protected DataBean(Parcel in) {
            agentCode = in.readString();
            session = in.readString();
            expireTS = in.readLong();
            refreshToken = in.readString();agentJob = in.readString();company = in.readString();channelName = in.readString();name = in.readString();avatar = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(agentCode);dest.writeString(session);dest.writeLong(expireTS);
            dest.writeString(refreshToken);dest.writeString(agentJob);dest.writeString(company);
            dest.writeString(channelName);dest.writeString(name);dest.writeString(avatar);
        }

        @Override
        public int describeContents() {
            // Returning 0 declares that the parcelled content holds no file descriptors.
            return 0;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
