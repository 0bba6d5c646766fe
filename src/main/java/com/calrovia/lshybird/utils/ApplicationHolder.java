/*
 * Keeps one process-wide Context, preferring the application context so a passed Activity is not
 * retained; a null argument leaves the stored value unchanged.
 */
package com.calrovia.lshybird.utils;

import android.content.Context;

/**
 * 持有 Application Context
 */
public final class ApplicationHolder {

    private static Context sContext;

    private ApplicationHolder() {
    }

    public static void setContext(Context context) {
        if (context == null) return;
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
    }

    public static Context getContext() {
        return sContext;
    }
}
