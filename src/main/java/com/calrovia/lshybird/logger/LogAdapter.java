package com.calrovia.lshybird.logger;

/**
 * Takes care of sending logs to specific destinations.
 */
public interface LogAdapter {

    boolean isLoggable(int priority, String tag);

    void log(int priority, String tag, String message);
}
