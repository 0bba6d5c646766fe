/*
 * Writes long messages to the error log in 2000-character pieces, each tagged with the base tag
 * plus its piece index.
 */
package com.cyvenix.efj.utils;

import android.util.Log;

public class LogUtil {

    //每次输出的最大字符数
    private static int LOG_MAXLENGTH = 2000;
    public static void e(String tag , String des){
        int strLength = des.length();
        int start = 0;
        int end = LOG_MAXLENGTH;
        // For example, 4500 characters log as tag0 [0,2000), tag1 [2000,4000) and tag2
        // [4000,4500). At most 100 pieces (200000 characters) are written, and a null des throws.
        for (int i = 0; i < 100; i++) {
            //剩下的文本还是大于规定长度则继续重复截取并输出
            if (strLength > end) {
                Log.e(tag +  i, des.substring(start, end));
                start = end;
                end = end + LOG_MAXLENGTH;
            } else {
                Log.e(tag +  i, des.substring(start, strLength));
                break;
            }
        }
    }
}
