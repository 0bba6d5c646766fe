package com.cyvenix.efj.modle.icon;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的续收 功能图标
 */
public class WdxsIcon implements Parcelable {

    private String iconName;
    private String iconUrl;

    protected WdxsIcon(Parcel in) {
        iconName = in.readString();
        iconUrl = in.readString();
    }

    public static final Creator<WdxsIcon> CREATOR = new Creator<WdxsIcon>() {
        @Override
        public WdxsIcon createFromParcel(Parcel in) {
            return new WdxsIcon(in);
        }

        @Override
        public WdxsIcon[] newArray(int size) {
            return new WdxsIcon[size];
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
