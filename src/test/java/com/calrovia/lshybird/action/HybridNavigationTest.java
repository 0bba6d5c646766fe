/*
 * Drives the bridge's forward, header and back actions from a page and checks the intents,
 * transitions, result codes and answers they produce. Each test starts a new BackendServer, hands
 * it to HybridPage.initHost, opens a fresh page, and stops the server afterwards. Robolectric
 * records started activities instead of running them. So each forward test reads the started
 * intent from the opener's shadow, then launches that intent itself through AppDriver to check the
 * screen it leads to.
 */
package com.calrovia.lshybird.action;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.webkit.WebView;

import com.calrovia.lshybird.HybridPage;
import com.calrovia.lshybird.PageWebView;
import com.calrovia.lshybird.R;
import com.calrovia.lshybird.core.HybridConstant;
import com.calrovia.lshybird.param.HybridParamAnimation;
import com.calrovia.lshybird.ui.BaseHyActivity;
import com.calrovia.lshybird.ui.CalroviaSpSchemeActivity;
import com.calrovia.lshybird.ui.YouzanActivity;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The page's navigation through the bridge: forward (to a native page by its link, to another web page, to the Youzan
 * shop), header (title and buttons of the navigation bar) and back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageWebView.class)
public class HybridNavigationTest {

    private BackendServer server;
    private HybridPage page;

    @Before
    public void setUp() {
        // The server is started and handed to initHost before open, so the page opened next is set
        // up against this test's server.
        server = BackendServer.start();
        HybridPage.initHost(server);
        page = HybridPage.open("https://sports.example/h5/index.html");
    }

    @After
    public void tearDown() {
        // Stopping here means each test gets a new server.
        server.stop();
    }

    @Test
    public void forwardNativeOpensTheLinkWithItsQueryAsExtras() {
        // An empty callback name: this forward is checked by the intent it starts, not by an
        // answer to the page.
        page.call("forward", "{\"type\":\"native\",\"topage\":\"calroviasp://sport/detail?id=7&from=h5\"}", "");
        // The forward is read from the queue of starts for a result, the kind of start through
        // which an opener can receive what back sets.
        Intent intent = shadowOf(page.activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("calroviasp://sport/detail?id=7&from=h5", intent.getDataString());
        // Each query parameter of the link becomes a string extra: id=7 gives extra id "7", and
        // from=h5 gives from "h5".
        assertEquals("7", intent.getStringExtra("id"));
        assertEquals("h5", intent.getStringExtra("from"));

        // the SDK's own scheme lands in its scheme sink, which takes the link and closes
        ResolveInfo sink = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // resolveActivity shows that the app's manifest routes this scheme to
        // CalroviaSpSchemeActivity.
        assertEquals(CalroviaSpSchemeActivity.class.getName(), sink.activityInfo.name);
        Activity opened = AppDriver.launch(CalroviaSpSchemeActivity.class, intent);
        // Launched with the same intent, the sink is already finishing.
        assertTrue(opened.isFinishing());
    }

    @Test
    public void forwardWebviewOpensTheNextPage() {
        // Both options are checked below: present as the pending enter animation, and hasnavgation
        // false as the hidden navigator bar.
        page.call("forward", "{\"type\":\"webview\",\"topage\":\"https://sports.example/h5/rank.html\","
                + "\"animate\":\"present\",\"hasnavgation\":false}", "");
        Intent intent = shadowOf(page.activity).getNextStartedActivityForResult().intent;
        assertEquals(BaseHyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(R.anim.hy_present_in, shadowOf(page.activity).getPendingTransitionEnterAnimationResourceId());
        // Without replace, the opener stays open beneath the new page.
        assertFalse(page.activity.isFinishing());

        // HybridPage.of wraps the launched activity so the next page can make bridge calls and
        // expose its WebView shadow.
        HybridPage next = HybridPage.of(AppDriver.launch(BaseHyActivity.class, intent));
        assertEquals("https://sports.example/h5/rank.html", next.shadow().getLastLoadedUrl());
        // hasnavgation false gives GONE, so the bar takes no space at all.
        assertEquals(View.GONE, next.activity.findViewById(R.id.navigator).getVisibility());

        // replace: the next page takes this one's place
        next.call("forward", "{\"type\":\"webview\",\"topage\":\"https://sports.example/h5/me.html\",\"replace\":true}", "");
        // A replacing forward is read as a plain start, and its target link and animation travel
        // as extras.
        Intent replacing = shadowOf(next.activity).getNextStartedActivity();
        assertEquals("https://sports.example/h5/me.html", replacing.getStringExtra(HybridConstant.INTENT_EXTRA_KEY_TOPAGE));
        // No animate is given, so the extra carries PUSH.
        assertEquals(HybridParamAnimation.PUSH,
                replacing.getSerializableExtra(HybridConstant.INTENT_EXTRA_KEY_ANIMATION));
        // Unlike the first forward, replace finishes the calling page.
        assertTrue(next.activity.isFinishing());
    }

    @Test
    public void forwardYouzanOpensTheShopPage() {
        String shop = "https://h5.youzan.com/v2/showcase/homepage?alias=tasport";
        page.call("forward", "{\"type\":\"youzan\",\"topage\":\"" + shop + "\"}", "");
        Intent intent = shadowOf(page.activity).getNextStartedActivityForResult().intent;
        assertEquals(YouzanActivity.class.getName(), intent.getComponent().getClassName());

        YouzanActivity youzan = AppDriver.launch(YouzanActivity.class, intent);
        WebView shopView = youzan.getWebView();
        // Shadow.extract reaches the PageWebView shadow of the shop's WebView to read the URL it
        // was given.
        assertEquals(shop, ((PageWebView) Shadow.extract(shopView)).getLastLoadedUrl());
        ((android.view.ViewGroup) youzan.findViewById(R.id.hybrid_navgation_left)).getChildAt(0).performClick();
        // The first child of the left container is the back button, and clicking it finishes the
        // shop activity.
        assertTrue("its back button closes it", youzan.isFinishing());
    }

    @Test
    public void headerSetsTheTitleAndButtonsThatCallThePage() throws Exception {
        // One title, a bar colour and one button on each side, each button naming the page
        // callback it fires.
        page.call("header", "{\"title\":{\"value\":\"我的步数\"},\"navgationColor\":\"#ff8800\","
                + "\"right\":[{\"value\":\"规则\",\"callback\":\"onRules\"}],"
                + "\"left\":[{\"value\":\"离开\",\"callback\":\"onLeave\"}]}", "");
        assertTrue(AppDriver.texts(page.activity).contains("我的步数"));
        AppDriver.tap(page.activity, "规则");
        // A tapped right button answers its callback with errno 0; answer waits up to 1000 ms.
        assertEquals(0, page.answer("onRules", 1000).getInt("errno"));

        // the page's own left button: back asks the page instead of closing it
        page.activity.onBackPressed();
        // With a page-given left button, back fires onLeave instead of closing the page.
        page.answer("onLeave", 1000);
        assertFalse(page.activity.isFinishing());

        // no left buttons given: the bar's back button, which closes the page
        page.call("header", "{\"title\":{\"value\":\"排行\"}}", "");
        // A header without left drops the earlier left button, which leaves the bar's default one.
        assertFalse(AppDriver.texts(page.activity).contains("离开"));
        ((android.view.ViewGroup) page.activity.findViewById(R.id.hybrid_navgation_left)).getChildAt(0).performClick();
        // The default back button finishes the page.
        assertTrue(page.activity.isFinishing());
    }

    @Test
    public void backClosesThePageAndAsksTheOpenerToRefresh() {
        page.call("back", "{\"refresh\":true}", "");
        assertTrue(page.activity.isFinishing());
        // refresh true finishes with RESULT_OK, so the opener hears it should reload.
        assertEquals(Activity.RESULT_OK, shadowOf(page.activity).getResultCode());

        // A second page, to check back without parameters.
        HybridPage other = HybridPage.open("https://sports.example/h5/index.html");
        other.call("back", null, "");
        assertTrue(other.activity.isFinishing());
        // With null parameters back still closes, but the result stays RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other.activity).getResultCode());
    }
}
