/*
 * Averages the first w*h bytes of an image as unsigned grey levels from 0 to 255.
 */
package com.calrovia.lsplank;

public class GreyAnalyzer {
    //灰度均值
    public static int averageGrey(final byte[] rawImage, final int w, final int h) {
        final int total = w * h; // 总共的像素点个数
        int sum = 0;
        for (int i = 0; i < total; ++i) {
            sum += (rawImage[i] & 0xFF); // 转为无符号的8位灰度值(0~255)
        }
        // A w or h of zero divides by zero.
        return sum/total; // 返回灰度均值
    }
}
