/*
 * Formats log calls and sends them to logcat and to adapters. Every level method goes through the
 * private log, which takes a one-shot thread-local tag set by t() and applies String.format when
 * arguments are given. It then hands off to the public log, which appends any stack trace and
 * prints to logcat when HybridLogger reports debug mode. The public log also passes the message to
 * each registered LogAdapter that accepts the level and tag. The adapter list is guarded by its
 * own monitor, so adding or clearing adapters from another thread waits for a logging pass to
 * finish.
 */
package com.calrovia.lshybird.logger;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 默认日志输出：debug 时打印到 logcat，并交给各个 LogAdapter（LogConfig 在 writeToFile 打开时写文件）
 */
public final class DefaultPrinter implements Printer {

    private static final String DEFAULT_TAG = "LS";

    private final List<LogAdapter> logAdapters = new ArrayList<>();

    /**
     * Tag for the next log call on the current thread only. That call takes the tag and removes
     * it.
     */
    private final ThreadLocal<String> localTag = new ThreadLocal<>();

    /**
     * Single-letter level names, with UNKNOWN for any other priority.
     */
    public static String levelName(int priority) {
        switch (priority) {
            case Log.VERBOSE:
                return "V";
            case Log.DEBUG:
                return "D";
            case Log.INFO:
                return "I";
            case Log.WARN:
                return "W";
            case Log.ERROR:
                return "E";
            case Log.ASSERT:
                return "A";
            default:
                return "UNKNOWN";
        }
    }

    @Override
    public Printer t(String tag) {
        // A null tag is ignored, which leaves any pending tag in place.
        if (tag != null) {
            localTag.set(tag);
        }
        return this;
    }

    @Override
    public void d(Object object) {
        String message;
        // Wrapping the array in Object[] lets deepToString handle primitive and nested arrays.
        // Stripping the outer brackets leaves just the array, e.g. int[]{1, 2} becomes [1, 2].
        if (object != null && object.getClass().isArray()) {
            message = Arrays.deepToString(new Object[]{object});
            message = message.substring(1, message.length() - 1);
        } else {
            message = String.valueOf(object);
        }
        log(Log.DEBUG, null, message);
    }

    @Override
    public void d(String message, Object... args) {
        log(Log.DEBUG, null, message, args);
    }

    @Override
    public void e(String message, Object... args) {
        e(null, message, args);
    }

    @Override
    public void e(Throwable throwable, String message, Object... args) {
        log(Log.ERROR, throwable, message, args);
    }

    @Override
    public void w(String message, Object... args) {
        log(Log.WARN, null, message, args);
    }

    @Override
    public void i(String message, Object... args) {
        log(Log.INFO, null, message, args);
    }

    @Override
    public void v(String message, Object... args) {
        log(Log.VERBOSE, null, message, args);
    }

    @Override
    public void wtf(String message, Object... args) {
        log(Log.ASSERT, null, message, args);
    }

    @Override
    public void json(String json) {
        // JSON and XML are logged as plain debug text without pretty-printing.
        d(json);
    }

    @Override
    public void xml(String xml) {
        d(xml);
    }

    @Override
    public void clearLogAdapters() {
        synchronized (logAdapters) {
            logAdapters.clear();
        }
    }

    @Override
    public void addAdapter(LogAdapter adapter) {
        if (adapter == null) return;
        synchronized (logAdapters) {
            logAdapters.add(adapter);
        }
    }

    @Override
    public void log(int priority, String tag, String message, Throwable throwable) {
        if (throwable != null) {
            String trace = Log.getStackTraceString(throwable);
            // The stack trace is added after " : ", or used alone when there is no message.
            message = message == null ? trace : message + " : " + trace;
        }
        if (message == null || message.length() == 0) {
            message = "Empty/NULL log message";
        }
        if (HybridLogger.isDebug()) {
            // The logcat tag is LS, or LS-<tag> when a tag was set, e.g. LS-Plank.
            Log.println(priority, tag == null ? DEFAULT_TAG : DEFAULT_TAG + "-" + tag, message);
        }
        synchronized (logAdapters) {
            for (LogAdapter adapter : logAdapters) {
                // LogConfig adapters receive messages only while writeToFile is on. Other adapters
                // are filtered only by isLoggable.
                if (adapter instanceof LogConfig && !((LogConfig) adapter).writeToFile) {
                    continue;
                }
                if (adapter.isLoggable(priority, tag)) {
                    adapter.log(priority, tag, message);
                }
            }
        }
    }

    private void log(int priority, Throwable throwable, String message, Object... args) {
        String tag = localTag.get();
        if (tag != null) {
            // The tag is removed at once, so it applies to this one call and does not carry over
            // to later logs on the same thread.
            localTag.remove();
        }
        String msg = message;
        // Formatting happens only when arguments are given, so a message containing % is printed
        // as it is. With arguments, a pattern that doesn't match them makes String.format throw.
        if (message != null && args != null && args.length > 0) {
            msg = String.format(message, args);
        }
        log(priority, tag, msg, throwable);
    }
}
