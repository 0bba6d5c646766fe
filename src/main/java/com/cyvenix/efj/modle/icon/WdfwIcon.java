package com.cyvenix.efj.modle.icon;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的服务 功能图标
 */
public class WdfwIcon implements Parcelable {

    private String iconName;
    private String iconUrl;

    protected WdfwIcon(Parcel in) {
        iconName = in.readString();
        iconUrl = in.readString();
    }

    public static final Creator<WdfwIcon> CREATOR = new Creator<WdfwIcon>() {
        @Override
        public WdfwIcon createFromParcel(Parcel in) {
            return new WdfwIcon(in);
        }

        @Override
        public WdfwIcon[] newArray(int size) {
            return new WdfwIcon[size];
        }
    };

    public String getIconName() {
        return iconName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iconName);
        dest.writeString(iconUrl);
    }
}
