/*
 * Tool function icon; adds nothing and reads its two strings through MainIcon.
 */
package com.cyvenix.efj.modle.icon;

import android.os.Parcel;

/**
 * 工具 功能图标
 */
public class ToolIcon extends MainIcon {

    protected ToolIcon(Parcel in) {
        super(in);
    }
}
