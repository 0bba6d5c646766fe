/*
 * Renewal function icon; adds nothing and reads its two strings through MainIcon.
 */
package com.cyvenix.efj.modle.icon;

import android.os.Parcel;

/**
 * 我的续收 功能图标
 */
public class WdxsIcon extends MainIcon {

    protected WdxsIcon(Parcel in) {
        super(in);
    }
}
