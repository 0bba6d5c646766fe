/*
 * Application entry point that keeps the app context in a static field and restores the saved
 * login session and agent code from preferences. It starts third-party SDKs only when the
 * privacy-policy flag shows the policy was already accepted. initSDK sets the device id, starts
 * crash reporting with the debug flag, and initialises the H5 agent with the host settings.
 */
package com.cyvenix.efj;

import android.app.Application;
import android.content.Context;

import com.calrovia.lshybird.CalroviaAgent;
import com.cyvenix.efj.utils.CalroviaHost;
import com.cyvenix.efj.utils.Config;
import com.cyvenix.efj.utils.DeviceIDUtils;
import com.cyvenix.efj.utils.SPUtils;
import com.tencent.bugly.crashreport.CrashReport;

public class MyApplication extends Application {

    private static final String BUGLY_APP_ID = "BUGLY_APP_ID";

    /**
     * This stays null until onCreate runs. It holds the application context rather than an
     * Activity, so keeping it static does not hold on to a screen.
     */
    private static Context sContext;

    /**
     * 登录后的 sessionId，随请求参数 session 和 Cookie JSESSIONID 发送
     */
    public static String session = "";
    /**
     * 登录的工号
     */
    public static String agentCode = "";
    /**
     * 首页是否停在轮播图之上（决定状态栏样式）
     */
    public static boolean isAbove = true;
    /**
     * 是否从车险查询老客户进入（返回时回到原页面）
     */
    public static boolean isFromCarQueryOld = false;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        // 恢复上次登录的 session 和工号（SplashActivity 判断 session 是否过期并刷新）
        session = SPUtils.getString("session", "");
        agentCode = SPUtils.getString("agentCode", "");
        // 以前已同意隐私政策：启动即初始化；首次由 MainActivity 在用户同意后调用
        if (!SPUtils.getBoolean("firstShowPolicy", true)) {
            initSDK();
        }
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * 用户同意隐私政策后初始化第三方 SDK、读取设备信息
     */
    public void initSDK() {
        Config.DEVICE_ID = DeviceIDUtils.getDeviceId(this);
        CrashReport.initCrashReport(getApplicationContext(), BUGLY_APP_ID, Config.IS_DEBUG);
        // 运动 H5 SDK：图片加载、网络请求、分享回调，服务器随 App 的服务器设置
        CalroviaAgent.init(this, CalroviaHost.config(this));
    }
}
