package com.calrovia.lshybird.logger;

import com.calrovia.lshybird.CalroviaAgent;

public final class HybridLogger {
    private static Printer printer = new DefaultPrinter();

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
        printer.e(null, message, args);
    }

    public static void info(String message, Object... args) {
        printer.i(message, args);
    }
}
