/*
 * Covers the multi-step screen that sets a password from an SMS code, reached from login as
 * forgotten password or first login, and visitor registration from the visitor screen. Each flow
 * types the account, taps next, requests a code, reads that code from the server's store and sets
 * a new password. Results are proved through server state (stored password, tied agent code,
 * used-up SMS code) or by logging in again.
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Setting a password by SMS (first login, forgotten password) and registering a visitor tied to an agent. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends ServerTest {


    @Test
    public void forgottenPasswordIsResetBySmsAndOnlyTheNewOneLogsIn() {
        Activity login = Accounts.openLogin();
        // The privacy box is ticked once here; the later logins on the same screen count on it
        // staying ticked.
        AppDriver.click(login, R.id.iv_agree);
        AppDriver.tap(login, "忘记密码");
        Activity steps = AppDriver.follow(login, 300);
        assertTrue(steps instanceof ChangePasswordActivity);

        AppDriver.type(steps, R.id.et_jobNum, "8600012345");
        AppDriver.tap(steps, "下一步");
        AppDriver.settle(500);
        AppDriver.tap(steps, "获取验证码");
        AppDriver.settle(500);
        // The code step shows the phone number on the agent's account.
        assertTrue(AppDriver.texts(steps).contains("13800138000"));
        AppDriver.type(steps, R.id.et_code, server.store.lastSmsCode("8600012345"));
        AppDriver.tap(steps, "下一步");
        AppDriver.settle(500);
        AppDriver.type(steps, R.id.et_new_pwd, "New12345");
        AppDriver.type(steps, R.id.et_confirm_pwd, "New12345");
        AppDriver.click(steps, R.id.tv_next);
        // Finishing closes the steps and returns to a login screen, which is followed as the
        // current activity.
        login = AppDriver.follow(steps, 500);
        assertTrue(login instanceof LoginActivity);

        Accounts.fillAndLogin(login, server, "8600012345", "Abc12345"); // the box is still ticked
        assertEquals("密码错误", AppDriver.lastToast());
        // Only the new password reaches the main screen.
        assertTrue(Accounts.fillAndLogin(login, server, "8600012345", "New12345") instanceof MainActivity);
    }

    @Test
    public void firstLoginStepsRefuseUnknownAgentsWrongCodesAndTheOldPassword() {
        Activity login = Accounts.openLogin();
        AppDriver.click(login, R.id.iv_agree);
        AppDriver.tap(login, "短信首次登录");
        Activity steps = AppDriver.follow(login, 300);

        AppDriver.type(steps, R.id.et_jobNum, "8699999999");
        AppDriver.tap(steps, "下一步");
        AppDriver.settle(500);
        // An unknown job number is refused at the first step, before any code is sent.
        assertEquals("账号不存在", AppDriver.lastToast());

        AppDriver.type(steps, R.id.et_jobNum, "8600012345");
        AppDriver.tap(steps, "下一步");
        AppDriver.settle(500);
        AppDriver.tap(steps, "获取验证码");
        AppDriver.settle(500);
        String sms = server.store.lastSmsCode("8600012345");
        // Same choice of a code that surely differs from the one sent.
        AppDriver.type(steps, R.id.et_code, "000000".equals(sms) ? "111111" : "000000");
        AppDriver.tap(steps, "下一步");
        AppDriver.settle(500);
        assertEquals("验证码错误", AppDriver.lastToast());

        AppDriver.type(steps, R.id.et_code, sms);
        AppDriver.tap(steps, "下一步");
        AppDriver.settle(500);
        AppDriver.type(steps, R.id.et_new_pwd, "Abc12345");
        AppDriver.type(steps, R.id.et_confirm_pwd, "Abc12345");
        AppDriver.click(steps, R.id.tv_next);
        AppDriver.settle(500);
        // Reusing the current password is refused, and the steps screen stays open for another
        // try.
        assertEquals("新密码和旧密码不能相同", AppDriver.lastToast());
        assertTrue(AppDriver.follow(steps, 100) instanceof ChangePasswordActivity);
        // the refused password did not use up the code: another one is set with it
        AppDriver.type(steps, R.id.et_new_pwd, "Abc54321");
        AppDriver.type(steps, R.id.et_confirm_pwd, "Abc54321");
        AppDriver.click(steps, R.id.tv_next);
        AppDriver.settle(500);
        // The accepted password is stored, and a used SMS code is no longer held by the server.
        assertEquals("Abc54321", server.store.account("8600012345").get("pwd").getAsString());
        assertEquals(null, server.store.lastSmsCode("8600012345"));
    }

    @Test
    public void visitorRegistersBySmsAndIsTiedToAnAgent() {
        Activity login = Accounts.openLogin();
        AppDriver.tap(login, "游客登录");
        Activity visitor = AppDriver.follow(login, 300);
        AppDriver.click(visitor, R.id.tv_visitor_register);
        Activity steps = AppDriver.follow(visitor, 300);

        // Visitors register with a phone number in the same job-number field.
        AppDriver.type(steps, R.id.et_jobNum, "13500135000");
        AppDriver.tap(steps, "下一步");
        AppDriver.settle(500);
        assertEquals("账号已存在", AppDriver.lastToast()); // checkVisitorAccount: already registered

        AppDriver.type(steps, R.id.et_jobNum, "13600136000");
        AppDriver.tap(steps, "下一步");
        AppDriver.settle(500);
        AppDriver.tap(steps, "获取验证码");
        AppDriver.settle(500);
        AppDriver.type(steps, R.id.et_code, server.store.lastSmsCode("13600136000"));
        AppDriver.tap(steps, "下一步");
        AppDriver.settle(500);
        AppDriver.type(steps, R.id.et_new_pwd, "Reg12345");
        AppDriver.type(steps, R.id.et_confirm_pwd, "Reg12345");
        AppDriver.click(steps, R.id.tv_next);
        AppDriver.settle(500);
        // After the password step, a last step ties the visitor to an agent code.
        AppDriver.type(steps, R.id.et_agentCode, "8600012345");
        AppDriver.tap(steps, "关联");
        // Tying succeeds and returns to the visitor login screen, which the new account then uses.
        visitor = AppDriver.follow(steps, 500);

        assertEquals("关联代理人成功", AppDriver.lastToast());
        assertEquals("8600012345", server.store.account("13600136000").get("agentCode").getAsString());
        assertTrue(visitor instanceof VisitorLoginActivity);
        AppDriver.type(visitor, R.id.et_visitor_name, "13600136000");
        AppDriver.type(visitor, R.id.et_visitor_password, "Reg12345");
        AppDriver.type(visitor, R.id.et_vst_validation, AppDriver.captcha(visitor));
        AppDriver.click(visitor, R.id.tv_visitor_login);
        Activity main = AppDriver.follow(visitor, 500);
        assertTrue(main instanceof MainActivity);

        // the visitor's own session and profile; the tied agent's code kept for the pages
        assertEquals("13600136000", server.sessions.get(MyApplication.session).account);
        // The tied agent's code is saved in preferences on login.
        assertEquals("8600012345", SPUtils.getString("agentCode", ""));
        AppDriver.tap(main, "我的");
        AppDriver.settle(500);
        // The Me tab shows the visitor's own profile, not the tied agent's.
        assertTrue(AppDriver.texts(main).toString(), AppDriver.texts(main).contains("访客6000"));
        assertFalse(AppDriver.texts(main).contains("张丽"));
    }
}
