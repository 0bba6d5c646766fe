/*
 * Gives static access to the application context, its resources and display metrics, plus a shared
 * Handler bound to the main looper.
 */
package com.cyvenix.efj.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;

import com.cyvenix.efj.MyApplication;

/**
 * 描述：取全局 Context、资源和屏幕信息
 */
public class UIUtils {

    /**
     * Created at class load on the main Looper, so posted work runs on the UI thread whichever
     * thread posts it.
     */
    private static final Handler sMainThreadHandler = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return MyApplication.getContext();
    }

    /**
     * 主线程 Handler（MyApplication 继承的 Context.getMainThreadHandler() 是实例方法，不能静态调用）
     */
    public static Handler getMainThreadHandler() {
        return sMainThreadHandler;
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    /**
     * 屏幕宽高（px）：[0] 宽，[1] 高
     */
    public static int[] getWindowPx() {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * 是否长屏（高宽比不小于 18:9 的全面屏）
     */
    public static boolean isLong() {
        int[] px = getWindowPx();
        // Taking min and max makes the result independent of orientation.
        int shortSide = Math.min(px[0], px[1]);
        int longSide = Math.max(px[0], px[1]);
        // Integer cross-multiplication avoids rounding: 1080x2160 gives 19440 >= 19440, which is
        // true; 1080x1920 gives 17280 < 19440, which is false.
        return shortSide > 0 && longSide * 9 >= shortSide * 18;
    }
}
