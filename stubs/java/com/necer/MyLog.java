/* Stand-in for NCalendar (com.necer, Miui10Calendar era), which Maven Central does not serve: only the members this app calls. */
package com.necer;

import android.util.Log;

/**
 * 日历库的日志
 */
public class MyLog {

    private static final String TAG = "NECER";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
