package com.cyvenix.efj.modle.icon;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的营销 功能图标
 */
public class WdyxIcon implements Parcelable {

    private String iconName;
    private String iconUrl;

    protected WdyxIcon(Parcel in) {
        iconName = in.readString();
        iconUrl = in.readString();
    }

    public static final Creator<WdyxIcon> CREATOR = new Creator<WdyxIcon>() {
        @Override
        public WdyxIcon createFromParcel(Parcel in) {
            return new WdyxIcon(in);
        }

        @Override
        public WdyxIcon[] newArray(int size) {
            return new WdyxIcon[size];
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
