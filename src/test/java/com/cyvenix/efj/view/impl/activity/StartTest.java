/*
 * Starts the app as a user would and checks what the start asks of the test server and what it
 * leaves on screen and in preferences. The cases are: the first-run Home content and privacy
 * dialog; a session refreshed before Main when it is about to expire; the release dialog in its
 * optional and forced forms; a dated advert that shows once per open; and the retry dialog when
 * the server is stopped. setUp clears the agent code and three static reload flags so an earlier
 * test in the same process cannot change how Home and Me load. The order of requests is compared
 * through their positions in server.calls.
 */
package com.cyvenix.efj.view.impl.activity;

import android.app.Activity;

import com.cyvenix.efj.ServerTest;
import com.cyvenix.efj.Accounts;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.MyApplication;
import com.cyvenix.efj.R;
import com.cyvenix.efj.server.BackendServer;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.view.impl.activity.advertisement.AdverActivity;
import com.cyvenix.efj.view.impl.fragment.BottomWebViewFragment;
import com.cyvenix.efj.view.impl.fragment.HomeFragment;
import com.cyvenix.efj.view.impl.fragment.MeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Starting the app: Splash → Main with the Home tab from the server, the session refresh, and no server at all. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTest {

    @Before
    public void setUp() {
        MyApplication.agentCode = "";
        // These flags are static and outlive any activity, so a true left from another test would
        // alter the loads counted here.
        HomeFragment.mHomeNeedReload = false;
        MeFragment.mMeNeedReload = false;
        BottomWebViewFragment.mNeedReloadPage = false;
    }

    @Test
    public void firstStartShowsHomeFromServerAfterUpdateCheckThenPrivacyPolicy() {
        Activity activity = AppDriver.start();

        assertTrue(activity instanceof MainActivity);
        // The update check has been asked for by the time Main shows.
        assertTrue(server.calls.contains("apk/queryAPKNew"));
        List<String> home = AppDriver.texts(activity);
        assertTrue(home.toString(), home.contains("在线投保"));            // icon/getIcon
        assertTrue(home.toString(), home.contains("个人养老金制度全面实施")); // banner/queryForAll news
        assertEquals("http://127.0.0.1:" + server.port() + "/h5/insure", SPUtils.getString("ta_insureUrl", ""));

        // The storage permission is answered first; the privacy dialog is looked for only after
        // that.
        assertTrue("the storage permission is asked first", AppDriver.answerPermissions(true));
        assertTrue(AppDriver.dialogTexts().toString(), AppDriver.dialogTexts().contains("隐私政策"));
    }

    @Test
    public void sessionNearExpiryIsRefreshedBeforeMainStarts() {
        BackendServer.Session old = server.openSession("8600012345");
        // One day from now is now plus 86 400 000 ms.
        old.expireTS = System.currentTimeMillis() + 24L * 60 * 60 * 1000; // one day left
        // The server and the preferences are seeded with the same agent, token, session and
        // expiry, so the start sees a logged-in agent whose session is close to running out.
        server.store.account("8600012345").addProperty("refreshToken", "token-1");
        SPUtils.saveBoolean("login", true);
        SPUtils.saveString("agentCode", "8600012345");
        SPUtils.saveString("refreshToken", "token-1");
        SPUtils.saveString("session", old.id);
        SPUtils.saveString("expireTS", "" + old.expireTS);

        Activity activity = AppDriver.start();

        assertTrue(activity instanceof MainActivity);
        int refresh = server.calls.indexOf("account/refreshSession");
        // The refresh must be in the call list and come before the update check.
        assertTrue(server.calls.toString(), refresh >= 0 && refresh < server.calls.indexOf("apk/queryAPKNew"));
        String session = SPUtils.getString("session", "");
        assertNotEquals(old.id, session);
        assertEquals(session, MyApplication.session);
        // The new expiry must be later than now plus 172 800 000 ms (two days), which the old
        // one-day session could not pass.
        assertTrue(Long.parseLong(SPUtils.getString("expireTS", "0")) > System.currentTimeMillis() + 2L * 24 * 60 * 60 * 1000);
    }

    @Test
    public void aNewerReleaseIsOfferedAndAForcedOneLeavesOnlyUpdateOrQuit() {
        com.google.gson.JsonObject release = new com.google.gson.JsonObject();
        release.addProperty("osType", "Android");
        release.addProperty("versionNumber", "9.0.0");
        release.addProperty("isUpdate", "N");
        release.addProperty("remarks", "全新首页");
        release.addProperty("file", "apk/efj-9.0.0.apk");
        // Adds release 9.0.0 to the server's list; isUpdate N is the case where 跳过 is offered, and
        // the second round changes the same object to Y.
        server.store.list("apkReleases").add(release);

        Activity main = Accounts.startAgain();
        assertTrue(AppDriver.dialogTexts().toString(), AppDriver.dialogTexts().contains("版本升级提示"));
        // The dialog joins the version and the remarks with a full-width colon.
        assertTrue(AppDriver.dialogTexts().contains("9.0.0：全新首页"));
        AppDriver.tap(main, "跳过");
        // After 跳过, the dialog is gone and Main is not finishing.
        assertFalse("skipped: the start goes on", ShadowDialog.getLatestDialog().isShowing() || main.isFinishing());

        release.addProperty("isUpdate", "Y");
        main = Accounts.startAgain();
        assertTrue(AppDriver.dialogTexts().toString(), AppDriver.dialogTexts().contains("退出"));
        // A forced release offers no skip.
        assertFalse(AppDriver.dialogTexts().contains("跳过"));
        AppDriver.tap(main, "去更新");
        assertTrue(AppDriver.follow(main, 500) instanceof UpdateAppActivity);
        // Each round starts again, because 去更新 left Main.
        main = Accounts.startAgain();
        AppDriver.tap(main, "退出");
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRunningAdvertShowsOncePerOpenAndLeadsToItsPage() {
        com.google.gson.JsonObject ad = server.store.object("homePage").getAsJsonObject("advert");
        // LocalDate prints ISO dates; yesterday to tomorrow puts today inside the advert's window.
        ad.addProperty("from", java.time.LocalDate.now().minusDays(1).toString());
        ad.addProperty("to", java.time.LocalDate.now().plusDays(1).toString());

        Activity main = Accounts.startAgain();
        AppDriver.answerPermissions(true);
        AppDriver.settle(300);
        // The advert image opens the advert page.
        AppDriver.click(main, R.id.iv_alert_ad_content);
        Activity adver = AppDriver.follow(main, 500);
        assertTrue(adver instanceof AdverActivity);
        assertTrue(AppDriver.texts(adver).contains("开门红"));
        AppDriver.tap(adver, "查看详情");
        Activity page = AppDriver.follow(adver, 500);
        assertTrue(page instanceof InsuranceStoreActivity);
        assertEquals("http://127.0.0.1:" + server.port() + "/h5/activity/spring", page.getIntent().getStringExtra("url"));

        // the same open: logging in reloads Home, and the advert does not show again
        page.finish();
        // Finishes the detail page, then the activity that follow returns after it, to get back to
        // Main.
        AppDriver.follow(page, 300).finish();
        main = AppDriver.follow(main, 300);
        // Counts Home banner loads so far, so a reload after login shows as a rise.
        int loads = java.util.Collections.frequency(server.calls, "banner/queryForAll");
        AppDriver.tap(main, "我的");
        AppDriver.tap(main, "点击登录");
        main = Accounts.login(AppDriver.follow(main, 300), server, "8600012345", "Abc12345");
        AppDriver.tap(main, "首页");
        AppDriver.settle(500);
        assertTrue(java.util.Collections.frequency(server.calls, "banner/queryForAll") > loads);
        // No showing dialog means the advert did not come back on the reloaded Home.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noServerShowsTheRetryDialog() {
        // Stopping the server before the start makes the start's requests fail.
        server.stop();

        Activity activity = AppDriver.start();

        assertTrue(activity instanceof MainActivity);
        // Main stays open behind the retry dialog.
        assertFalse(activity.isFinishing());
        assertTrue(AppDriver.dialogTexts().toString(), AppDriver.dialogTexts().contains("请检查网络，连网成功后点重试。"));
    }
}
