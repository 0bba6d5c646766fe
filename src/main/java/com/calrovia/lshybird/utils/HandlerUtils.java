/*
 * Lazily creates one Handler bound to the main Looper and posts runnables to it, so work queued
 * from any thread runs on the main thread.
 */
package com.calrovia.lshybird.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler
 */
public final class HandlerUtils {

    private static volatile Handler sMainHandler;

    private HandlerUtils() {
    }

    public static void initHandle() {
        // Double-checked locking: the volatile field lets other threads see the Handler once it is
        // built, and the lock stops two from being created.
        if (sMainHandler == null) {
            synchronized (HandlerUtils.class) {
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
    }

    /**
     * 投递到主线程执行
     */
    public static void postOnMain(Runnable runnable) {
        if (runnable == null) return;
        initHandle();
        sMainHandler.post(runnable);
    }
}
