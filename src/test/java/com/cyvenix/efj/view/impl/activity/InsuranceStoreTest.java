/*
 * Robolectric tests of InsuranceStoreActivity, the web page activity, run against the local test
 * server that ServerTest provides. Each test reaches a page through the app's screens and then
 * checks one outcome. The outcomes are a share click recorded in server.store, the WebViewClient's
 * choice between loading a URL itself and sending an outside intent, a file chooser answer
 * delivered to the page's callback, and a PDF link that opens WeiTouActivity, which saves the file
 * and shares to WeChat. @Config registers the SystemWebView shadow so that
 * FileChooserParams.parseResult has a body here.
 */
package com.cyvenix.efj.view.impl.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cyvenix.efj.ServerTest;
import com.cyvenix.efj.Accounts;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.nio.file.Files;

import static com.cyvenix.efj.view.impl.activity.equityCard.EquityCardTest.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The generic H5 page InsuranceStoreActivity: a shareable page's share counted, another site's link, the page's file chooser, an e-policy PDF. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = InsuranceStoreTest.SystemWebView.class)
public class InsuranceStoreTest extends ServerTest {

    @Before
    public void setUp() {
        // Runs before every test, so each share flow starts after EquityCardTest.install has been
        // called with the WeChat package name; the last test asserts that the share intent targets
        // exactly that package.
        install("com.tencent.mm");
    }

    /** Login, 首页 → 更多海报 → 微宣传 → the poster that opens its page (pageType 21). */
    private Activity microPublicity() {
        // Shared path for the first three tests. It logs in with the seeded agent account, moves
        // through the poster screens and asserts that the front activity is InsuranceStoreActivity
        // and that its WebView last loaded the server's /h5/activity/service. Callers can
        // therefore assume the page is loaded.
        Activity main = Accounts.login(Accounts.openLogin(), server, "8600012345", "Abc12345");
        AppDriver.tap(main, "首页");
        AppDriver.tap(main, "更多海报");
        Activity list = AppDriver.follow(main, 1000);
        AppDriver.tap(list, "微宣传");
        // Gives the 微宣传 tab time to load its items before one is clicked; without the wait,
        // item_moment_list_root may not be on screen yet.
        AppDriver.settle(1000);
        AppDriver.click(list, R.id.item_moment_list_root);
        Activity page = AppDriver.follow(list, 500);
        assertTrue(page.toString(), page instanceof InsuranceStoreActivity);
        // The expected URL is built from server.port(), so it matches whichever port the test
        // server is listening on.
        assertEquals("http://127.0.0.1:" + server.port() + "/h5/activity/service", shadowOf(webView(page)).getLastLoadedUrl());
        return page;
    }

    @Test
    public void aShareablePagesShareIsCountedForTheAgent() {
        Activity page = microPublicity();
        AppDriver.click(page, R.id.iv_title_right);
        AppDriver.tap(page, "微信好友");
        // The click record reaches the server after the tap. The test therefore polls for up to
        // 5000 ms until shareClicks has an entry, instead of reading the list at once.
        AppDriver.waitFor(() -> server.store.list("shareClicks").size() > 0, 5000);
        JsonObject click = server.store.list("shareClicks").get(0).getAsJsonObject();
        assertEquals("8600012345", click.get("agentCode").getAsString());
        assertEquals("海报分享", click.get("moduleName").getAsString());
        assertEquals("微宣传", click.get("categoryName").getAsString());
        assertEquals("P4005", click.get("contentId").getAsString());
        assertEquals("0", click.get("type").getAsString());
    }

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowser() {
        Activity page = microPublicity();
        WebView web = webView(page);
        // false means the WebView loads the same-host URL itself. true, for another host, means
        // the app handles the URL, and here it sends an ACTION_VIEW intent with that URL.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:" + server.port() + "/h5/activity/rules"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://news.example/2026/a.html"));
        // Lets the app dispatch the intent; the newest entry of AppDriver.outside is then the one
        // sent outside the app.
        AppDriver.follow(page, 300);
        Intent browser = AppDriver.outside.get(AppDriver.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://news.example/2026/a.html", browser.getDataString());
    }

    @Test
    public void theFileChooserHandsThePickedPhotoToThePage() {
        Activity page = microPublicity();
        // A one-element array lets the anonymous callback store its result, because locals
        // captured by an inner class must be effectively final.
        final Uri[][] got = {null};
        // Calls the page's WebChromeClient directly, as the WebView would for a file input, and
        // passes a callback that captures what the page would receive.
        shadowOf(webView(page)).getWebChromeClient().onShowFileChooser(webView(page), new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                got[0] = value;
            }
        }, new WebChromeClient.FileChooserParams() { // what the page's <input type="file" accept="image/*"> asks for
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[]{"image/*"};
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
            }
        });
        AppDriver.follow(page, 300);
        // The app must send an ACTION_GET_CONTENT intent, which is the kind createIntent above
        // builds.
        assertEquals(Intent.ACTION_GET_CONTENT, AppDriver.outside.get(AppDriver.outside.size() - 1).getAction());
        // Answers the picker with OK. The shadowed parseResult turns that answer into a
        // one-element Uri array, and the asserts require exactly one Uri, pointing at a non-empty
        // file.
        AppDriver.answerOutside(page, true);
        assertEquals(1, got[0].length);
        assertTrue(got[0][0].toString(), new File(got[0][0].getPath()).length() > 0);
    }

    @Test
    public void anEPolicyPdfOpensInThePdfViewAndIsShared() throws Exception {
        // Starts from a fresh launch and opens YzyhActivity directly instead of going through the
        // menus.
        Activity yzyh = AppDriver.host(Accounts.startAgain(), "@YzyhActivity");
        AppDriver.tap(yzyh, "双录操作要点");
        Activity page = AppDriver.follow(yzyh, 500); // 应知应会's page (pageType 18), shareable
        String pdf = "http://127.0.0.1:" + server.port() + "/epolicy/P86001234567.pdf";
        // true means the app does not load the PDF in the WebView; the next follow expects
        // WeiTouActivity in front.
        assertTrue(shadowOf(webView(page)).getWebViewClient().shouldOverrideUrlLoading(webView(page), pdf)); // the page's link
        final Activity weiTou = AppDriver.follow(page, 500);
        assertTrue(weiTou.toString(), weiTou instanceof WeiTouActivity);
        // The download is expected under filesDir/Download, named after the last path segment of
        // the PDF URL.
        final File file = new File(weiTou.getFilesDir(), "Download/P86001234567.pdf");
        // Reading the file is held back until the PDF view shows page number 1, which means the
        // file has been downloaded and rendered.
        AppDriver.waitFor(() -> AppDriver.texts(weiTou).contains("1"), 5000); // the PDF view's page number
        // Read as US-ASCII, so the %PDF header and the text tokens placed by the test server can
        // be matched as plain strings.
        String got = new String(Files.readAllBytes(file.toPath()), "US-ASCII");
        assertTrue(got, got.startsWith("%PDF") && got.contains("(E-POLICY P86001234567)") && got.contains("(AMOUNT 300000)"));

        AppDriver.click(weiTou, R.id.iv_title_right);
        AppDriver.tap(weiTou, "微信好友");
        // Waits until no new activity has come in front of WeiTouActivity and at least one outside
        // intent has been sent.
        AppDriver.waitFor(() -> AppDriver.follow(weiTou, 100) == weiTou && !AppDriver.outside.isEmpty(), 5000);
        Intent toWeChat = AppDriver.outside.get(AppDriver.outside.size() - 1);
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // The shared link is the page's url extra, not the PDF's address.
        assertEquals(page.getIntent().getStringExtra("url"), toWeChat.getStringExtra("_wxwebpageobject_webpageUrl")); // the article's link
    }

    /** The system WebView's reading of the picker's answer (Robolectric has no WebView package): the picked file. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class SystemWebView {
        /**
         * RESULT_OK with a data Uri gives a one-element array. A cancel, a null intent or an
         * intent without data gives null.
         */
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            return resultCode == Activity.RESULT_OK && data != null && data.getData() != null ? new Uri[]{data.getData()} : null;
        }
    }

    private static WebView webView(Activity page) {
        // The cast expects every page these tests open to hold a WebView under vueWebView.
        return (WebView) page.findViewById(R.id.vueWebView);
    }
}
