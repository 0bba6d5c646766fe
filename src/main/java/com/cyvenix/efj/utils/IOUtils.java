/*
 * Closes a Closeable quietly: null is skipped, and only an IOException from close() is caught and
 * printed, so runtime exceptions still propagate.
 */
package com.cyvenix.efj.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * 描述：IO 工具
 */
public class IOUtils {

    /**
     * 关闭流，忽略 null 和关闭时的异常
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
