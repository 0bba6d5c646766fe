/*
 * Shows short or long toast messages from any thread, keeping one shared Toast so that a new
 * message replaces the one on screen. Every public show method goes through safeShow, which posts
 * to a main-thread Handler when it is called from another thread. showToast then cancels the
 * previous toast and builds a new one. showException turns server result codes into fixed Chinese
 * messages, and showExceptionMessage shows the server's own text for the ServerMessage code.
 */
package com.cyvenix.efj.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

public class MyToast {


    /**
     * Bound to the main looper, so posted runnables run on the UI thread where the toast is built.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * Read once when the class loads; whatever UIUtils returns at that moment is used for every
     * string lookup and toast after that.
     */
    private static Context sContext = UIUtils.getContext();
    /**
     * Holds the last toast shown so the next call can cancel it; it is only touched on the main
     * thread because safeShow routes every call there.
     */
    private static Toast sToast;


    /**
     * 普通 toast  默认显示在中间
     *
     * @param content
     */
    public static void show(String content) {
        safeShow(content, Toast.LENGTH_SHORT, true);
    }

    /**
     * 设置 toast 是否显示在中间
     *
     * @param content
     * @param center  true 显示在中间  false 正常显示
     */
    public static void show(String content, boolean center) {
        safeShow(content, Toast.LENGTH_SHORT, center);
    }


    public static void showLong(String content) {
        safeShow(content, Toast.LENGTH_LONG, true);
    }


    public static void show(int resId) {
        show(sContext.getString(resId));
    }

    public static void showLong(int resId) {
        showLong(sContext.getString(resId));
    }


    //在非主线程 安全显示出来
    private static void safeShow(final String text, final int durarion, final boolean isCentery) {
        // Comparing loopers tells whether the caller is on the UI thread; a background caller has
        // its request posted to the Handler instead of run directly.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    showToast(text, durarion, isCentery);
                }
            });
        } else {
            showToast(text, durarion, isCentery);
        }
    }

    //最终的 toast
    private static void showToast(String text, int duration, boolean isCentery) {
        // Cancelling first means a quick second call replaces the current message instead of
        // waiting behind it.
        if (sToast != null) {
            sToast.cancel();
        }
        // The duration passed here is replaced by setDuration below, so LENGTH_SHORT has no effect
        // on how long the toast stays.
        sToast = Toast.makeText(sContext, text, Toast.LENGTH_SHORT);
        if (isCentery) {
            sToast.setGravity(Gravity.CENTER, 0, 0);
        }
        sToast.setDuration(duration);
        sToast.setText(text);
        sToast.show();
    }

    /**
     * 返回码弹窗提示
     * @param code
     */
    public static void showException(String code) {
        // Codes not listed reach default and show nothing; SessionExpired, NeedReLogin and
        // RefreshTokenExpire all show the same re-login prompt. A null code throws
        // NullPointerException from the string switch.
        switch (code) {
            case "AccountIsLogined":
                show("账号已存在");
                break;
            case "AccountNotRegiste":
                show("账号未注册");
                break;
            case "SmsCodeExpired":
                show("验证码过期");
                break;
            case "PwdNotMatched":
                show("密码格式不正确");
                break;
            case "SessionExpired":
                show("请重新登录");
                break;
            case "SessionEmpty":
                show("缺少session参数");
                break;
            case "ServerMessage":
                show("账号锁定");
                break;
            case "OtherPlaceLogined":
                show("账号在其它设备登录，非本人操作请修改密码");
                break;
            case "InvalidParam":
                show("请求无效");
                break;
            case "NeedReLogin":
                show("请重新登录");
                break;
            case "PwdNotFit":
                show("新密码和旧密码不能相同");
                break;
            case "clockjiangetaishao":
                show("两次打卡间隔太少，请稍后重试！");
                break;
            case "RequestDated":
                show("请求超时，请检查网络");
                break;
            case "InternalError":
                show("用户登录异常");
                break;
            case "UploadError":
                show("上传失败，请检查网络");
                break;
            case "BucketNotFound":
                show("OSS网络错误，请联系客服");
                break;
            case "AgentPhoneNotFound":
                show("未找到账号对应手机号，请联系客服");
                break;
            case "AccountInvalid":
                show("账号无效");
                break;
            case "SmsCodeError":
                show("验证码错误");
                break;
            case "AccountLocked":
                show("账号锁定");
                break;
            case "SignError":
                show("签名错误");
                break;
            case "SignNonceError":
                show("账号已登录");
                break;
            case "AccountNotFound":
                show("账号不存在");
                break;
            case "WrongPassword":
                show("密码错误");
                break;
            case "RefreshTokenExpire":
                show("请重新登录");
                break;
            default:
                break;
        }
    }


    /**
     * Only ServerMessage is handled, and it shows the server-supplied message for the long
     * duration; any other exception value shows nothing.
     */
    public static void showExceptionMessage(String exception, String message) {
        switch (exception) {
            case "ServerMessage":
                showLong(message);
                break;
        }
    }
}
