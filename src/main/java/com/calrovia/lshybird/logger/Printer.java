/*
 * Logging contract with level methods for debug, error, warn, info, verbose and wtf, plus JSON and
 * XML output and a set of LogAdapter outputs. t takes a tag and returns a Printer, so calls can be
 * chained.
 */
package com.calrovia.lshybird.logger;

public interface Printer {

    Printer t(String tag);

    void d(Object object);

    void d(String message, Object... args);

    void e(String message, Object... args);

    void e(Throwable throwable, String message, Object... args);

    void w(String message, Object... args);

    void i(String message, Object... args);

    void v(String message, Object... args);

    void wtf(String message, Object... args);

    void json(String json);

    void xml(String xml);

    /**
     * Clears all log adapters
     */
    void clearLogAdapters();

    void addAdapter(LogAdapter adapter);

    void log(int priority, String tag, String message, Throwable throwable);
}
