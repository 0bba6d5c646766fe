/*
 * My-service function icon; adds nothing and reads its two strings through MainIcon.
 */
package com.cyvenix.efj.modle.icon;

import android.os.Parcel;

/**
 * 我的服务 功能图标
 */
public class WdfwIcon extends MainIcon {

    protected WdfwIcon(Parcel in) {
        super(in);
    }
}
