package com.cyvenix.efj.modle.icon;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 常用 功能图标
 */
public class FavorIcon implements Parcelable {

    private String iconName;
    private String iconUrl;

    protected FavorIcon(Parcel in) {
        iconName = in.readString();
        iconUrl = in.readString();
    }

    public static final Creator<FavorIcon> CREATOR = new Creator<FavorIcon>() {
        @Override
        public FavorIcon createFromParcel(Parcel in) {
            return new FavorIcon(in);
        }

        @Override
        public FavorIcon[] newArray(int size) {
            return new FavorIcon[size];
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
