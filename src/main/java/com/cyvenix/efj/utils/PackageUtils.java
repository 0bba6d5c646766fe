/*
 * Reads this app's package data from PackageManager and checks other packages. The version name
 * and code fall back to fixed defaults when the package info or field is missing, foreground state
 * comes from the running-process list, and the installation checks rely on getPackageInfo throwing
 * NameNotFoundException for an absent package. goToMarket opens the store page for this package
 * and shows a toast when no activity handles the market link.
 */
package com.cyvenix.efj.utils;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.List;

/**
 * 描述：应用包信息
 */
public class PackageUtils {

    private static final String PACKAGE_WEIXIN = "com.tencent.mm";
    private static final String PACKAGE_QQ = "com.tencent.mobileqq";

    /**
     * 版本名；清单里没有 versionName 时用 Config.VERSION_NAME
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null && info.versionName != null ? info.versionName : Config.VERSION_NAME;
    }

    /**
     * 版本号（也用作本地数据库版本，所以至少为 1）
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null && info.versionCode > 0 ? info.versionCode : 1;
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return info.loadLabel(context.getPackageManager()).toString();
    }

    /**
     * 本应用是否在前台
     */
    public static boolean appRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null)
            return false;
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null)
            return false;
        String packageName = context.getPackageName();
        // Only the process whose name equals the package name is considered; the first match
        // decides, and no match means false.
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (packageName.equals(process.processName))
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        }
        return false;
    }

    /**
     * 打开应用市场中本应用的页面（去评分）
     */
    public static void goToMarket(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // Needed because the Context may not be an Activity, and starting an activity from any
        // other context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            MyToast.show("未找到应用市场");
        }
    }

    /**
     * 是否安装了某个应用
     */
    public static boolean isAppAvailable(Context context, String packageName) {
        try {
            // Flags of 0 request no extra data; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeixinAvilible(Context context) {
        return isAppAvailable(context, PACKAGE_WEIXIN);
    }

    public static boolean isQQClientAvailable(Context context) {
        return isAppAvailable(context, PACKAGE_QQ);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Returns null instead of throwing, and the two version getters turn that into their
            // defaults.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
