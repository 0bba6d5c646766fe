/*
 * My-marketing function icon; adds nothing and reads its two strings through MainIcon.
 */
package com.cyvenix.efj.modle.icon;

import android.os.Parcel;

/**
 * 我的营销 功能图标
 */
public class WdyxIcon extends MainIcon {

    protected WdyxIcon(Parcel in) {
        super(in);
    }
}
