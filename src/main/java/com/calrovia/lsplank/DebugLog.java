/*
 * Writes debug messages to the Android log at error level under the tag "@@", each suffixed with
 * the source file and line of the code that called log.
 */
package com.calrovia.lsplank;

import android.util.Log;

public class DebugLog {
    /**
     * Public switch; when false, log does nothing.
     */
    public static boolean enabled  = true;

    private static String getCallerLocation() {
        StackTraceElement[] traces = Thread.currentThread().getStackTrace();
        if (traces == null) {
            return null;
        }

        // Skips native frames, Thread.getStackTrace and DebugLog's own frames, so the first frame
        // left is the caller, giving e.g. "(Main.java:42) ]".
        for (StackTraceElement trace : traces) {
            if (trace.isNativeMethod()) {
                continue;
            }
            if (trace.getClassName().equals(Thread.class.getName())) {
                continue;
            }
            if (trace.getClassName().equals(DebugLog.class.getName())) {
                continue;
            }
            return "(" + trace.getFileName() + ":" + trace.getLineNumber() + ") ]";
        }
        return null;
    }

    public static void log(String message) {
        if (enabled) {
            Log.e("@@", formatMessage(message));
        }
    }

    private static String formatMessage(String message) {
        return new StringBuilder()
            .append(message).append(" ;")
            .append(getCallerLocation())
            .toString();
    }
}
