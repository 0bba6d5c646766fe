/*
 * Treats null and whitespace-only strings, such as " \t", as empty.
 */
package com.cyvenix.efj.utils;

/**
 * 描述：字符串工具
 */
public class StringUtil {

    /**
     * null、空串或只有空白字符
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
