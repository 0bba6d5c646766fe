package com.cyvenix.efj.utils;

/**
 * 描述：构建配置
 */
public class Config {

    /**
     * 调试版：true 时使用本地配置的服务器地址（ConfigUrl.resetUrl）并输出日志（MyLogger）
     */
    public static final boolean IS_DEBUG = true;

    /**
     * App 版本号，随请求头 x-app-ver 上报
     */
    public static final String VERSION_NAME = "1.0.0";

    /**
     * 设备编号，随请求头 x-device-id 上报；用户同意隐私政策后由 MyApplication.initSDK() 取得
     */
    public static String DEVICE_ID = "";
}
