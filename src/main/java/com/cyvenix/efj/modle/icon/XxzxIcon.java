package com.cyvenix.efj.modle.icon;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 学习中心 功能图标
 */
public class XxzxIcon implements Parcelable {

    private String iconName;
    private String iconUrl;

    protected XxzxIcon(Parcel in) {
        iconName = in.readString();
        iconUrl = in.readString();
    }

    public static final Creator<XxzxIcon> CREATOR = new Creator<XxzxIcon>() {
        @Override
        public XxzxIcon createFromParcel(Parcel in) {
            return new XxzxIcon(in);
        }

        @Override
        public XxzxIcon[] newArray(int size) {
            return new XxzxIcon[size];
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
