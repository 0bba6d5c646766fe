/*
 * Resolves a color resource id to a color int through the support library's ContextCompat.
 */
package com.calrovia.module.refresh.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public final class SmartUtil {

    private SmartUtil() {
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
