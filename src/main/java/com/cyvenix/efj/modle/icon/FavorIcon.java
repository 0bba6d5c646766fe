/*
 * Common-use function icon; adds nothing and reads its two strings through MainIcon.
 */
package com.cyvenix.efj.modle.icon;

import android.os.Parcel;

/**
 * 常用 功能图标
 */
public class FavorIcon extends MainIcon {

    protected FavorIcon(Parcel in) {
        super(in);
    }
}
