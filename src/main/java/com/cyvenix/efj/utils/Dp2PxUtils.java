/*
 * Converts dp to unrounded pixels using the display density of the context from UIUtils; e.g. 10dp
 * at density 3.0 gives 30.0.
 */
package com.cyvenix.efj.utils;

import android.util.TypedValue;

/**
 * 描述：dp 转 px
 */
public class Dp2PxUtils {

    public static float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                UIUtils.getContext().getResources().getDisplayMetrics());
    }
}
