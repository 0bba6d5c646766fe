/*
 * Holds a parsed icon response: an outer envelope with code, message, success flag and paging
 * values, and an IconList payload. The payload groups icon entries into eight typed lists plus a
 * version string. IconList is Parcelable, but writeToParcel and its Parcel constructor carry only
 * the version and the shouye list. After a round trip the other seven lists are the empty
 * ArrayLists from their field initialisers, because those run before the constructor body.
 */
package com.cyvenix.efj.modle.icon;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvenix.efj.modle.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class IconBean extends BaseBean {

    private String code;
    private String message;
    private boolean success;
    private IconList data;

    /**
     * totals, limit and marker are public and also have accessors, so they can be set directly or
     * through the setters. limit and marker are typed Object, so callers must cast whatever value
     * is stored there.
     */
    public int totals;
    public Object limit;
    public Object marker;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public IconList getData() {
        return data;
    }

    public void setData(IconList data) {
        this.data = data;
    }

    public int getTotals() {
        return totals;
    }

    public void setTotals(int totals) {
        this.totals = totals;
    }

    public Object getLimit() {
        return limit;
    }

    public void setLimit(Object limit) {
        this.limit = limit;
    }

    public Object getMarker() {
        return marker;
    }

    public void setMarker(Object marker) {
        this.marker = marker;
    }

    public static class IconList implements Parcelable {

        private String version;
        /**
         * Each list starts as an empty ArrayList, so a new IconList returns empty lists rather
         * than null until a setter replaces them. Setters store the given list itself, and setting
         * null makes the matching getter return null.
         */
        private List<MainIcon> shouye = new ArrayList<>();
        private List<WdyxIcon> wodeyingxiao = new ArrayList<>();
        private List<WdxsIcon> wodexushou = new ArrayList<>();
        private List<WdfwIcon> wodefuwu = new ArrayList<>();
        private List<WdyjIcon> wodeyeji = new ArrayList<>();
        private List<XxzxIcon> xuexizhongxin = new ArrayList<>();
        private List<FavorIcon> changyong = new ArrayList<>();
        private List<ToolIcon> gongju = new ArrayList<>();

        /**
         * Reads fields in the same order writeToParcel writes them; reading shouye before version
         * would misalign the parcel. If shouye was null when written, createTypedArrayList gives
         * back null here.
         */
        protected IconList(Parcel in) {
            version = in.readString();
            shouye = in.createTypedArrayList(MainIcon.CREATOR);
            getClass().getClassLoader();//首先得到一个ClassLoader
            Thread.currentThread().getContextClassLoader();//获取当前线程的上下文的类加载器
            MainIcon.class.getClassLoader();

        }

        /**
         * Parcel uses this CREATOR to rebuild IconList objects. createFromParcel hands off to the
         * Parcel constructor, and newArray only allocates a null-filled array of the requested
         * size.
         */
        public static final Creator<IconList> CREATOR = new Creator<IconList>() {
            @Override
            public IconList createFromParcel(Parcel in) {
                return new IconList(in);
            }

            @Override
            public IconList[] newArray(int size) {
                return new IconList[size];
            }
        };

        public List<MainIcon> getMainIcons() {
            return shouye;
        }

        public void setMainIcons(List<MainIcon> shouye) {
            this.shouye = shouye;
        }

        public List<WdyxIcon> getWdyxIcons() {
            return wodeyingxiao;
        }

        public void setWdyxIcons(List<WdyxIcon> wodeyingxiao) {
            this.wodeyingxiao = wodeyingxiao;
        }

        public List<WdyjIcon> getWdyjIcons() {
            return wodeyeji;
        }

        public void setWdyjIcons(List<WdyjIcon> wodeyeji) {
            this.wodeyeji = wodeyeji;
        }

        public List<WdfwIcon> getWdfwIcons() {
            return wodefuwu;
        }

        public void setWdfwIcons(List<WdfwIcon> wodefuwu) {
            this.wodefuwu = wodefuwu;
        }

        public List<WdxsIcon> getWdxsIcons() {
            return wodexushou;
        }

        public void setWdxsIcons(List<WdxsIcon> wodexushou) {
            this.wodexushou = wodexushou;
        }

        public List<XxzxIcon> getXxzxIcons() {
            return xuexizhongxin;
        }

        public void setXxzxIcons(List<XxzxIcon> xuexizhongxin) {
            this.xuexizhongxin = xuexizhongxin;
        }

        public List<FavorIcon> getFavorIcons() {
            return changyong;
        }

        public void setFavorIcons(List<FavorIcon> changyong) {
            this.changyong = changyong;
        }

        public List<ToolIcon> getToolIcons() {
            return gongju;
        }

        public void setToolIcons(List<ToolIcon> gongju) {
            this.gongju = gongju;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        @Override
        public int describeContents() {
            // Zero means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int i) {
            // same order as read in IconList(Parcel)
            dest.writeString(version);
            dest.writeTypedList(shouye);
        }
    }
}
