/*
 * Converts dp to whole pixels with the system display density, rounding to nearest: 3 dp at
 * density 2.75 gives 8.25 + 0.5, truncated to 8.
 */
package com.calrovia.module.refresh.util;

import android.content.res.Resources;

/**
 * dp 与 px 换算
 */
public class DensityUtil {

    public float density = Resources.getSystem().getDisplayMetrics().density;

    public int dip2px(float dpValue) {
        return (int) (0.5f + dpValue * density);
    }

    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
