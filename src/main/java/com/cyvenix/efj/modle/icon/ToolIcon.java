package com.cyvenix.efj.modle.icon;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 工具 功能图标
 */
public class ToolIcon implements Parcelable {

    private String iconName;
    private String iconUrl;

    protected ToolIcon(Parcel in) {
        iconName = in.readString();
        iconUrl = in.readString();
    }

    public static final Creator<ToolIcon> CREATOR = new Creator<ToolIcon>() {
        @Override
        public ToolIcon createFromParcel(Parcel in) {
            return new ToolIcon(in);
        }

        @Override
        public ToolIcon[] newArray(int size) {
            return new ToolIcon[size];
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
