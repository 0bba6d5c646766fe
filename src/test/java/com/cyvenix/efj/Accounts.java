package com.cyvenix.efj;

import android.app.Activity;

import com.cyvenix.efj.server.BackendServer;
import com.cyvenix.efj.utils.SPUtils;

/** The account steps the tests take the way a user takes them, from the app's start. */
public class Accounts {

    /** Starts the app as a returning user (storage permission asked and privacy policy accepted before). */
    public static Activity startAgain() {
        SPUtils.saveBoolean("permission", false);
        SPUtils.saveBoolean("firstShowPolicy", false);
        return AppDriver.start();
    }

    /** Starts the app as a returning user and opens the login screen from the Me tab. */
    public static Activity openLogin() {
        Activity activity = startAgain();
        AppDriver.tap(activity, "我的");
        AppDriver.tap(activity, "点击登录");
        return AppDriver.follow(activity, 300);
    }

    /** Ticks the privacy box, fills the agent login form and taps 登录. */
    public static Activity login(Activity login, BackendServer server, String agentCode, String pwd) {
        AppDriver.click(login, R.id.iv_agree);
        return fillAndLogin(login, server, agentCode, pwd);
    }

    /** Fills the agent login form (captcha as drawn, SMS code asked and typed) and taps 登录. */
    public static Activity fillAndLogin(Activity login, BackendServer server, String agentCode, String pwd) {
        AppDriver.type(login, R.id.et_name, agentCode);
        AppDriver.type(login, R.id.et_password, pwd);
        AppDriver.type(login, R.id.et_ver_code, AppDriver.captcha(login));
        AppDriver.click(login, R.id.tv_time);
        AppDriver.settle(300);
        AppDriver.type(login, R.id.et_ver_msg_code, String.valueOf(server.store.lastSmsCode(agentCode)));
        AppDriver.click(login, R.id.tv_login);
        return AppDriver.follow(login, 500);
    }
}
