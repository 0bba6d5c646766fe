/*
 * Describes a home-page function icon by name and image url and lets it pass between Android
 * components as a Parcel.
 */
package com.cyvenix.efj.modle.icon;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页功能图标
 */
public class MainIcon implements Parcelable {

    private String iconName;
    private String iconUrl;

    /**
     * Reads iconName then iconUrl; writeToParcel must keep the same order, or the two strings come
     * back swapped.
     */
    protected MainIcon(Parcel in) {
        iconName = in.readString();
        iconUrl = in.readString();
    }

    public static final Creator<MainIcon> CREATOR = new Creator<MainIcon>() {
        @Override
        public MainIcon createFromParcel(Parcel in) {
            return new MainIcon(in);
        }

        @Override
        public MainIcon[] newArray(int size) {
            return new MainIcon[size];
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
        // 0 means no file descriptors are carried in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iconName);
        dest.writeString(iconUrl);
    }
}
