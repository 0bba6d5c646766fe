package com.cyvenix.efj.modle.icon;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的业绩 功能图标
 */
public class WdyjIcon implements Parcelable {

    private String iconName;
    private String iconUrl;

    protected WdyjIcon(Parcel in) {
        iconName = in.readString();
        iconUrl = in.readString();
    }

    public static final Creator<WdyjIcon> CREATOR = new Creator<WdyjIcon>() {
        @Override
        public WdyjIcon createFromParcel(Parcel in) {
            return new WdyjIcon(in);
        }

        @Override
        public WdyjIcon[] newArray(int size) {
            return new WdyjIcon[size];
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
