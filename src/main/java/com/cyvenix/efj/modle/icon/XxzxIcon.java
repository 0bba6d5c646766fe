/*
 * Learning-center function icon; adds nothing and reads its two strings through MainIcon.
 */
package com.cyvenix.efj.modle.icon;

import android.os.Parcel;

/**
 * 学习中心 功能图标
 */
public class XxzxIcon extends MainIcon {

    protected XxzxIcon(Parcel in) {
        super(in);
    }
}
