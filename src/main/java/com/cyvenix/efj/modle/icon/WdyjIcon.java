/*
 * My-achievement function icon; adds nothing and reads its two strings through MainIcon.
 */
package com.cyvenix.efj.modle.icon;

import android.os.Parcel;

/**
 * 我的业绩 功能图标
 */
public class WdyjIcon extends MainIcon {

    protected WdyjIcon(Parcel in) {
        super(in);
    }
}
