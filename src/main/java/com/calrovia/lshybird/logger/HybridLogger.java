/*
 * Static front for one shared Printer. init swaps in a LogConfig file adapter. The log, print,
 * debug, info and error methods pass messages to that printer at debug, info or error level.
 */
package com.calrovia.lshybird.logger;

import com.calrovia.lshybird.CalroviaAgent;

public final class HybridLogger {
    private static Printer printer = new DefaultPrinter();
    private static LogConfig logConfig;

    public static void init(LogConfig config) {
        // 再次初始化时替换原来的文件日志
        printer.clearLogAdapters();
        logConfig = config;
        // A null config leaves the printer with no adapters, because they were just cleared.
        if (config != null) printer.addAdapter(config);
    }

    public static void closeWriteLogToFile() {
        // Clears the flag on the config from the last init, and does nothing if that config was
        // null.
        if (logConfig != null) logConfig.writeToFile = false;
    }

    public static void log(String message) {
        printer.d(message);
    }

    public static void log(String tag, String message) {
        // Calls t with the tag, then logs at debug level on the Printer it returns.
        printer.t(tag).d(message);
    }

    public static void print(String message) {
        printer.i(message);
    }

    public static void printf(String format, Object... args) {
        printer.i(format, args);
    }

    public static boolean isDebug() {
        return CalroviaAgent.isDebug();
    }

    public static void addAdapter(LogAdapter adapter) {
        printer.addAdapter(adapter);
    }

    public static void clearLogAdapters() {
        printer.clearLogAdapters();
    }

    public static void debug(Object message) {
        printer.d(message);
    }

    public static void error(String message, Object... args) {
        // Passes a null throwable, so only the formatted message is logged at error level.
        printer.e(null, message, args);
    }

    public static void info(String message, Object... args) {
        printer.i(message, args);
    }
}
