/*
 * Calls the insurance page's other VueJSBridge methods through InsureScanTest.page, the same way
 * the page calls them. It checks how InsureActivity responds: the back key and closing, a share
 * that tells the page, opening the browser and a dual-recording app, and a gallery pick through
 * the file chooser. setUp logs in and opens 在线投保 before each test, so every test starts on a new
 * InsureActivity.
 */
package com.cyvenix.efj.view.impl.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.ValueCallback;

import com.cyvenix.efj.ServerTest;
import com.cyvenix.efj.Accounts;
import com.cyvenix.efj.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.cyvenix.efj.view.impl.activity.InsureScanTest.page;
import static com.cyvenix.efj.view.impl.activity.InsureScanTest.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The insurance page's other window.VueJSBridge calls (Home → 在线投保), as the page makes them. */
@RunWith(RobolectricTestRunner.class)
public class InsurePageTest extends ServerTest {

    /**
     * The screen under test, opened again for each test by setUp.
     */
    private InsureActivity insure;

    @Before
    public void setUp() {
        Activity main = Accounts.login(Accounts.openLogin(), server, "8600012345", "Abc12345");
        AppDriver.tap(main, "首页");
        AppDriver.tap(main, "在线投保");
        insure = (InsureActivity) AppDriver.follow(main, 300);
    }

    @Test
    public void theBackKeyFollowsSetBackEnableAndGoBackClosesTheScreen() throws Exception {
        // After setBackEnable false, onKeyDown returns false for the back key and the screen stays
        // open.
        page(insure, "setBackEnable", false);
        assertFalse(insure.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(insure.isFinishing());
        page(insure, "goBack"); // nothing to go back to in the page: the screen closes
        assertTrue(insure.isFinishing());
    }

    @Test
    public void closeEndsTheScreen() throws Exception {
        page(insure, "close");
        assertTrue(insure.isFinishing());
    }

    @Test
    public void theInsureShareTellsThePageAndGoesToWeChat() throws Exception {
        // The share JSON goes in as one string with a null second argument, matching a
        // two-parameter bridge method found by name and count.
        page(insure, "shareToWeChat", "{\"mInsure\":\"insure\",\"mTitle\":\"禾享百万医疗\",\"mBody\":\"投保链接\","
                + "\"mUrl\":\"https://insure.example/p/Q1001\"}", null);
        AppDriver.tap(insure, "微信好友");
        AppDriver.settle(300);
        // The app's last load into the page is the insureShareClick call, made after the 微信好友
        // choice.
        assertEquals("javascript:insureShareClick();", shadowOf(webView(insure)).getLastLoadedUrl());
        assertEquals("请先安装微信", AppDriver.lastToast()); // the served WeChat SDK finds no WeChat here
    }

    @Test
    public void outsideAppsTheBrowserAndTheDualRecordingApp() throws Exception {
        page(insure, "openBrowser", "https://insure.example/terms");
        // openBrowser goes out as a chooser; its EXTRA_INTENT holds the VIEW intent for the given
        // address.
        Intent chooser = AppDriver.outside.get(AppDriver.outside.size() - 1);
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://insure.example/terms", view.getDataString());

        page(insure, "openEasyRec", "{\"busiNo\":\"T20240001\",\"source\":\"app\",\"recordType\":\"1\",\"type\":\"1\"}");
        // No dual-recording app is installed here, so openEasyRec ends in the app's install
        // prompt.
        assertEquals("请先安装和谐智能双录APP", AppDriver.lastToast());
    }

    @Test
    public void theFileChooserHandsThePickedPhotoToThePage() throws Exception {
        // the phone's storage: mounted, its public folders (DCIM) under the storage root, as on a phone
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // The storage root is the parent of the public DCIM folder, as on a phone.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(android.os.Environment
                .getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM).getParentFile().toPath());
        // Granting the camera and both storage permissions up front keeps permission dialogs out
        // of the way of the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page(insure, "setCameraType", "2"); // one picture from the gallery
        final Uri[][] got = {null};
        // The params are null here; the ACTION_PICK check below shows the gallery still opens
        // after setCameraType "2".
        shadowOf(webView(insure)).getWebChromeClient().onShowFileChooser(webView(insure), new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                got[0] = value;
            }
        }, null);
        // The answer is given to whatever screen is on top after the app launched the picker.
        Activity a = AppDriver.follow(insure, 300);
        assertEquals(Intent.ACTION_PICK, AppDriver.outside.get(AppDriver.outside.size() - 1).getAction());
        AppDriver.answerOutside(a, true);
        assertEquals(1, got[0].length);
        // The returned Uri must use the app's FileProvider authority rather than a plain file
        // path.
        assertEquals("com.cyvenix.efj.fileprovider", got[0][0].getAuthority());
    }
}
