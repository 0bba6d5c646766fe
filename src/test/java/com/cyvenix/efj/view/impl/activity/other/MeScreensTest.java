/*
 * Robolectric tests of the Me screens, each against its own BackendServer rather than
 * ServerTest's. setUp clears the session, grants the storage permissions, starts the server,
 * points AppDriver at it and logs in, and tearDown stops the server. The tests cover the head
 * photo, the About page's privacy policy, feedback with a photo, and the update check and
 * download. They check results in server.store, server.calls and the files written.
 */
package com.cyvenix.efj.view.impl.activity.other;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.provider.Settings;

import com.cyvenix.efj.Accounts;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.MyApplication;
import com.cyvenix.efj.R;
import com.cyvenix.efj.server.BackendServer;
import com.cyvenix.efj.view.impl.activity.InsuranceStoreActivity;
import com.cyvenix.efj.view.impl.activity.UpdateAppActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Me: a new head photo uploaded and saved, feedback with a photo, the update check and download, About's privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {

    private BackendServer server;
    private Activity main;

    @Before
    public void setUp() {
        // Empties the static session before login, so the login at the end of setUp starts without
        // one.
        MyApplication.session = "";
        // allowed when the app first started
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The server must be running and handed to AppDriver before the login on the next lines.
        server = BackendServer.start();
        AppDriver.useServer(server);
        main = Accounts.login(Accounts.openLogin(), server, "8600012345", "Abc12345");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aNewHeadPhotoIsUploadedSavedAndShownByTheProfile() {
        AppDriver.click(main, R.id.img_head);
        Activity info = AppDriver.follow(main, 500);
        assertTrue(info instanceof PersonalInformationActivity);
        AppDriver.click(info, R.id.ll_head);
        AppDriver.tap(info, "从相册选择");
        AppDriver.follow(info, 500);
        // Answering the gallery pick with OK gives back the activity now in front, and info is
        // replaced with it for the steps that follow.
        info = AppDriver.answerOutside(info, true);
        assertEquals("头像设置成功", AppDriver.lastToast());
        String avatar = server.store.account("8600012345").get("avatar").getAsString();
        assertTrue(avatar, avatar.matches("http://127\\.0\\.0\\.1:\\d+/oss/8600012345/1/\\d+\\.jpg"));
        // Removing the scheme and host leaves the path in the form server.calls records, so this
        // proves the app fetched the new image.
        assertTrue(server.calls.contains(avatar.replaceFirst("http://[^/]+/", ""))); // shown from the server

        // Taking the last index before going back means only a myInfo call made after returning to
        // Me satisfies the later assert.
        int before = server.calls.lastIndexOf("account/myInfo");
        AppDriver.click(info, R.id.iv_back);
        AppDriver.follow(info, 1000);
        assertTrue(server.calls.lastIndexOf("account/myInfo") > before); // Me asks for the profile again
    }

    @Test
    public void aboutUsOpensThePrivacyPolicy() {
        AppDriver.tap(main, "关于我们");
        Activity about = AppDriver.follow(main, 500);
        AppDriver.tap(about, "隐私政策");
        Activity page = AppDriver.follow(about, 500);
        assertTrue(page instanceof InsuranceStoreActivity);
        // The policy is a bundled asset URL, not a page on the server.
        assertEquals("file:///android_asset/localhtml/privacy_policy1.html", page.getIntent().getStringExtra("url"));
    }

    @Test
    public void feedbackNeedsTenCharactersAndIsStoredWithItsTypeAndPhoto() {
        AppDriver.tap(main, "帮助与反馈");
        Activity help = AppDriver.follow(main, 500);
        AppDriver.tap(help, "意见与反馈");
        Activity feedback = AppDriver.follow(help, 500);
        AppDriver.tap(feedback, "产品建议");
        AppDriver.type(feedback, R.id.et_body, "太短了");
        AppDriver.tap(feedback, "提交");
        // 太短了 has 3 characters, below the limit of 10, so it is refused on the phone and nothing
        // is stored. The next text has 13 characters and passes.
        assertEquals("请输入不少于10个字的描述", AppDriver.lastToast());
        assertEquals(0, server.store.list("feedback").size());

        AppDriver.type(feedback, R.id.et_body, "希望客户列表可以按生日排序");
        AppDriver.click(feedback, R.id.img_body1);
        AppDriver.tap(feedback, "从相册选择");
        AppDriver.follow(feedback, 500);
        feedback = AppDriver.answerOutside(feedback, true);
        AppDriver.tap(feedback, "提交");
        AppDriver.follow(feedback, 1000);
        assertEquals("提交成功", AppDriver.lastToast());
        JsonObject stored = server.store.list("feedback").get(0).getAsJsonObject();
        assertEquals("8600012345", stored.get("agentCode").getAsString());
        // The 产品建议 tab chosen earlier is stored as the issue product_advice.
        assertEquals("product_advice", stored.get("issue").getAsString());
        assertEquals("希望客户列表可以按生日排序", stored.get("description").getAsString());
        assertTrue(stored.getAsJsonArray("images").get(0).getAsString().startsWith("8600012345/2/"));
    }

    @Test
    public void theSameVersionIsCurrentAndANewerOneIsDownloadedFromTheServerAndInstalled() throws Exception {
        AppDriver.tap(main, "检查更新");
        Activity update = AppDriver.follow(main, 1000);
        assertTrue(update instanceof UpdateAppActivity);
        // The first check must find nothing newer. Adding a 1.0.1 entry to apkReleases below makes
        // the second check offer an update.
        assertTrue(AppDriver.texts(update).contains("已是最新版本"));
        AppDriver.click(update, R.id.iv_back);

        // a newer release is published
        JsonObject release = new JsonObject();
        release.addProperty("osType", "Android");
        release.addProperty("versionNumber", "1.0.1");
        release.addProperty("file", "apk/efj-1.0.1.apk");
        server.store.list("apkReleases").add(release);
        update = AppDriver.follow(update, 500);
        AppDriver.tap(update, "检查更新");
        update = AppDriver.follow(update, 1000);
        AppDriver.tap(update, "发现新版本，立即更新");
        AppDriver.follow(update, 500);
        final File apk = new File(Environment.getExternalStorageDirectory(), "HeXieLife/efj.apk");
        // downloaded, then Android asks for "install unknown apps" before the installer takes it
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialogTexts().contains("必须授权才能安装APK，请设置允许安装"), 10000));
        AppDriver.tap(update, "设置");
        AppDriver.follow(update, 500);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, AppDriver.outside.get(AppDriver.outside.size() - 1).getAction());
        // The saved APK must equal the bytes of "APK 1.0.1", and server.calls must contain the
        // release's file path, so the file came from the test server.
        assertArrayEquals("APK 1.0.1".getBytes(), Files.readAllBytes(apk.toPath()));
        assertTrue(server.calls.contains("apk/efj-1.0.1.apk"));
    }
}
