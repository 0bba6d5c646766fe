/*
 * Tests agent and visitor login end to end through the screens. The Accounts helpers open the
 * login screen and log in, and AppDriver types, taps and reads toasts. Each outcome is checked in
 * three places: the app's SPUtils preferences, the MyApplication statics, and the server's
 * sessions, accounts and SMS codes. The invalid-input test walks the login checks in the order the
 * screen applies them, fixing one field at a time.
 */
package com.cyvenix.efj.view.impl.activity.login;

import android.app.Activity;

import com.cyvenix.efj.ServerTest;
import com.cyvenix.efj.Accounts;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.MyApplication;
import com.cyvenix.efj.R;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.view.impl.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Agent and visitor login from the Me tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ServerTest {

    /**
     * agentCode is a static and outlives a single test in the same process, so it is reset here;
     * otherwise the later agentCode assertion could pass on a value left by an earlier test.
     */
    @Before
    public void setUp() {
        MyApplication.agentCode = "";
    }

    @Test
    public void agentLogsInAndTheMeTabShowsTheProfile() {
        Activity login = Accounts.openLogin();
        assertTrue(login instanceof LoginActivity);

        Activity main = Accounts.login(login, server, "8600012345", "Abc12345");

        assertTrue(main instanceof MainActivity);
        assertEquals("登录成功", AppDriver.lastToast());
        // The session saved in preferences, the one the app holds in memory and one the server
        // issued must all be the same value.
        String session = SPUtils.getString("session", "");
        assertEquals(session, MyApplication.session);
        assertEquals("8600012345", MyApplication.agentCode);
        assertTrue(server.sessions.containsKey(session));
        // The refresh token kept on the phone must equal the one the server stored for the
        // account.
        assertEquals(server.store.account("8600012345").get("refreshToken").getAsString(), SPUtils.getString("refreshToken", ""));
        assertTrue(SPUtils.getBoolean("login", false));
        // back on the Me tab, which loads the profile (account/myInfo) with the new session
        assertTrue(AppDriver.texts(main).toString(), AppDriver.texts(main).contains("张丽"));
        assertTrue(AppDriver.texts(main).contains("业务经理"));
    }

    @Test
    public void wrongOrMissingInputEndsInTheAppsMessage() {
        Activity login = Accounts.openLogin();

        // Each click fails on the first unmet check: privacy box, job number, password, drawn
        // captcha, then SMS code.
        AppDriver.click(login, R.id.tv_login);
        assertEquals("请先勾选《客户隐私信息保护条款》", AppDriver.lastToast());
        AppDriver.click(login, R.id.iv_agree);
        AppDriver.click(login, R.id.tv_login);
        assertEquals("请输入工号", AppDriver.lastToast());
        AppDriver.type(login, R.id.et_name, "8600012345");
        AppDriver.click(login, R.id.tv_login);
        assertEquals("请输入密码", AppDriver.lastToast());
        AppDriver.type(login, R.id.et_password, "wrong-pass");
        AppDriver.type(login, R.id.et_ver_code, "????");
        AppDriver.click(login, R.id.tv_login);
        assertEquals("验证码错误", AppDriver.lastToast()); // the drawn captcha, checked on the phone
        // The captcha is read from the screen each time it is typed, never reused from an earlier
        // read.
        AppDriver.type(login, R.id.et_ver_code, AppDriver.captcha(login));
        AppDriver.click(login, R.id.tv_login);
        assertEquals("请输入短信验证码", AppDriver.lastToast());

        // Tapping the timer requests an SMS code. The settle lets the request finish before the
        // server's last code is read.
        AppDriver.click(login, R.id.tv_time);
        AppDriver.settle(300);
        String sms = server.store.lastSmsCode("8600012345");
        AppDriver.type(login, R.id.et_ver_code, AppDriver.captcha(login));
        AppDriver.type(login, R.id.et_ver_msg_code, sms);
        AppDriver.click(login, R.id.tv_login);
        AppDriver.settle(300);
        // With a valid SMS code the server reaches the password check and refuses it.
        assertEquals("密码错误", AppDriver.lastToast());

        AppDriver.type(login, R.id.et_password, "Abc12345");
        AppDriver.type(login, R.id.et_ver_code, AppDriver.captcha(login));
        // Picks a code that surely differs from the one sent: "111111" if the sent code is
        // "000000", otherwise "000000".
        AppDriver.type(login, R.id.et_ver_msg_code, "000000".equals(sms) ? "111111" : "000000");
        AppDriver.click(login, R.id.tv_login);
        AppDriver.settle(300);
        assertEquals("验证码错误", AppDriver.lastToast()); // the SMS code, checked by the server

        // After every refusal nothing is saved, the session is still empty, and no new screen
        // opened, because following finds the login screen itself.
        assertFalse(SPUtils.getBoolean("login", false));
        assertEquals("", MyApplication.session);
        assertTrue(AppDriver.follow(login, 100) instanceof LoginActivity);
    }

    @Test
    public void lockedAgentIsRefusedBeforeAnyCodeIsSent() {
        Activity login = Accounts.openLogin();
        AppDriver.type(login, R.id.et_name, "8600000001");
        AppDriver.click(login, R.id.tv_time);
        AppDriver.settle(300);

        // A locked account is refused when the code is requested, and the server keeps no SMS code
        // for it.
        assertEquals("账号锁定", AppDriver.lastToast());
        assertEquals(null, server.store.lastSmsCode("8600000001"));
    }

    @Test
    public void visitorLogsInFromTheLoginScreen() {
        Activity login = Accounts.openLogin();
        AppDriver.tap(login, "游客登录");
        Activity visitor = AppDriver.follow(login, 300);
        assertTrue(visitor instanceof VisitorLoginActivity);

        AppDriver.type(visitor, R.id.et_visitor_name, "1350013500");
        AppDriver.click(visitor, R.id.tv_visitor_login);
        // A ten-digit phone number is refused on the phone; the next attempt uses eleven digits.
        assertEquals("请输入11位手机号", AppDriver.lastToast());
        AppDriver.type(visitor, R.id.et_visitor_name, "13500135000");
        AppDriver.type(visitor, R.id.et_visitor_password, "Visit1234");
        AppDriver.type(visitor, R.id.et_vst_validation, AppDriver.captcha(visitor));
        AppDriver.click(visitor, R.id.tv_visitor_login);
        Activity main = AppDriver.follow(visitor, 500);

        assertTrue(main instanceof MainActivity);
        assertEquals(SPUtils.getString("session", ""), MyApplication.session);
        assertTrue(server.sessions.containsKey(MyApplication.session));
        // The main screen shows the visitor's own profile name.
        assertTrue(AppDriver.texts(main).toString(), AppDriver.texts(main).contains("访客5000"));
    }
}
