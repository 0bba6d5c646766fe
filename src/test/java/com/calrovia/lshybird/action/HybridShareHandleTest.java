/*
 * Exercises the urlShare and screenShare bridge actions as a page calls them. The tests check that
 * the share box dialog appears, that tapping a channel answers the page's callback with that
 * channel's number, and which toast follows. urlShare needs its thumbnail loaded from a file: link
 * first. screenShare depends on whether the page's WebView reports a content height, so one test
 * fakes a loaded page and another leaves it unloaded.
 */
package com.calrovia.lshybird.action;

import android.os.Environment;

import com.calrovia.lshybird.HybridPage;
import com.calrovia.lshybird.PageWebView;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.R;
import com.cyvenix.efj.server.BackendServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The share actions (urlShare, screenShare) as a page calls them: the SDK hands the share to the app (its share callback
 * set up in MyApplication.initSDK), the app's share box opens, and the channel the user picks goes back to the page.
 * WeChat is not installed here, so the app says so after telling the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageWebView.class)
public class HybridShareHandleTest {

    private BackendServer server;
    private HybridPage page;

    @Before
    public void setUp() {
        server = BackendServer.start();
        HybridPage.initHost(server);
        page = HybridPage.open("https://sports.example/h5/steps.html");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void urlShareOpensTheShareBoxAndTellsThePageTheChannel() throws Exception {
        // A real 64 by 64 PNG in the cache directory, so the thumbnail load has an image to read.
        File thumb = new File(RuntimeEnvironment.getApplication().getCacheDir(), "medal.png");
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        // Each column's colour is 0xff8800 plus its x, so the picture is not one flat colour.
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, 0xff8800 + x);
        ImageIO.write(image, "png", thumb);

        // imgUrl is a file: URL built from the file's absolute path.
        page.call("urlShare", "{\"title\":\"我今天走了8000步\",\"desc\":\"一起来运动\",\"url\":\"https://sports.example/s/1\","
                + "\"imgUrl\":\"file://" + thumb.getAbsolutePath() + "\"}", "onShare");
        // The box opens only once the thumbnail is loaded, so it is polled for up to 5000 ms
        // instead of being checked right after the call.
        assertTrue("the share box opens once the thumbnail is loaded", AppDriver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shareBoxShowing();
            }
        }, 5000));
        AppDriver.click(page.activity, R.id.ll_weixin);
        JSONObject answer = page.answer("onShare", 1000);
        // The first chat button answers shareChannel 1; the timeline button in the next test
        // answers 2.
        assertEquals(1, answer.getJSONObject("data").getInt("shareChannel"));
        assertEquals("请先安装微信", AppDriver.lastToast());
    }

    @Test
    public void screenShareSharesTheLoadedPagesPicture() throws Exception {
        // A non-zero contentHeight on the PageWebView shadow is what lets screenShare treat the
        // page as loaded.
        page.shadow().contentHeight = 900; // the page has loaded
        page.call("screenShare", null, "onShare");
        assertTrue(shareBoxShowing());
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "TALife/.cache/image_share.jpg");
        // A non-zero length shows the captured picture was written to that path.
        assertTrue("the picture is saved for WeChat", saved.length() > 0);
        AppDriver.click(page.activity, R.id.ll_weixin_timeline);
        assertEquals(2, page.answer("onShare", 1000).getJSONObject("data").getInt("shareChannel"));
        assertEquals("请先安装微信", AppDriver.lastToast());
    }

    @Test
    public void screenShareBeforeThePageHasLoadedTellsThePageNothingWasShared() throws Exception {
        // contentHeight is left at its default here, so the capture fails.
        page.call("screenShare", null, "onShare");
        assertEquals("分享图片加载失败，请稍后再试", AppDriver.lastToast());
        // The page is answered with shareChannel 0 to say nothing was shared.
        assertEquals(0, page.answer("onShare", 1000).getJSONObject("data").getInt("shareChannel"));
        assertTrue(!shareBoxShowing());
    }

    private static boolean shareBoxShowing() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // True only for a showing dialog that holds the chat button, so an unrelated latest dialog
        // does not count.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.ll_weixin) != null;
    }
}
