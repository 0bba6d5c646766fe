/*
 * Robolectric tests of how OkHttpEngine reacts when the backend's session changes under a
 * logged-in user. The three cases are an expired session, a login on another device and a revoked
 * refresh token. setUp resets the engine's static sLastTime through reflection, logs in against a
 * fresh BackendServer and clears its call log. Each test then changes the server's state and
 * starts the app again. The outcome is judged from the server's call list, MyApplication.session,
 * SPUtils and the activity reached.
 */
package com.lorrito.myokhttp;

import android.app.Activity;

import com.cyvenix.efj.Accounts;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.MyApplication;
import com.cyvenix.efj.server.BackendServer;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.view.impl.activity.MainActivity;
import com.cyvenix.efj.view.impl.activity.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * OkHttpEngine's session upkeep as the app meets it: the agent logged in before starts the app again, and the Home and
 * Me tabs' requests find the server's session changed.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private BackendServer server;
    private String session;

    @Before
    public void setUp() throws Exception {
        // sLastTime is static, so setLong below is given a null target object.
        java.lang.reflect.Field lastRefresh = OkHttpEngine.class.getDeclaredField("sLastTime");
        lastRefresh.setAccessible(true);
        lastRefresh.setLong(null, 0); // the engine refreshes at most once a minute: no earlier test's refresh counts
        // Clears any session left by an earlier test in the same JVM before logging in again.
        MyApplication.session = "";
        server = BackendServer.start();
        AppDriver.useServer(server);
        Accounts.login(Accounts.openLogin(), server, "8600012345", "Abc12345");
        session = MyApplication.session;
        // Emptied so the call list holds only the requests made after the app is started again;
        // the index checks below depend on this.
        server.calls.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void expiredSessionIsRefreshedAndTheRequestPostedAgain() {
        server.expire(session);

        Activity activity = AppDriver.follow(Accounts.startAgain(), 1000);
        AppDriver.tap(activity, "我的");

        List<String> calls = server.calls;
        int refresh = calls.indexOf("account/refreshSession");
        // The refresh must not be the first call (index above 0), and a myInfo call must follow
        // it, i.e. the request was sent again with the new session.
        assertTrue(calls.toString(), refresh > 0 && calls.lastIndexOf("account/myInfo") > refresh);
        // The first and last positions of the refresh call being equal means it was made exactly
        // once.
        assertEquals("the requests answered SessionExpired together share one refresh", refresh, calls.lastIndexOf("account/refreshSession"));
        assertNotEquals(session, MyApplication.session);
        assertEquals(MyApplication.session, SPUtils.getString("session", ""));
        assertTrue(activity instanceof MainActivity);
        assertTrue(AppDriver.texts(activity).toString(), AppDriver.texts(activity).contains("张丽"));
    }

    @Test
    public void loginOnAnotherDeviceSendsTheUserToTheLoginScreen() {
        // Opens a second session for the same account on the server while the app keeps its stored
        // one.
        server.openSession("8600012345"); // the agent logs in elsewhere

        Activity activity = AppDriver.follow(Accounts.startAgain(), 1000);

        assertTrue(activity.toString(), activity instanceof LoginActivity);
        assertEquals("", MyApplication.session);
        assertEquals("", SPUtils.getString("session", ""));
        // -1 means no refresh was attempted: a session replaced by another login goes straight to
        // the login screen.
        assertEquals(-1, server.calls.indexOf("account/refreshSession"));
    }

    @Test
    public void refusedRefreshTokenSendsTheUserToTheLoginScreen() {
        server.expire(session);
        // Replaces the account's refresh token on the server, so the app's refresh attempt is
        // refused after the expired session.
        server.store.account("8600012345").addProperty("refreshToken", "revoked");

        Activity activity = AppDriver.follow(Accounts.startAgain(), 1000);

        assertTrue(server.calls.toString(), server.calls.contains("account/refreshSession"));
        assertTrue(activity.toString(), activity instanceof LoginActivity);
        assertEquals("请重新登录", AppDriver.lastToast());
    }
}
