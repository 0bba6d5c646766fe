/*
 * Drives the SDK's pages against a local BackendServer that each test starts and points the app's
 * SDK setup at. It opens pages through HybridPage and plays the page's bridge calls. Then it
 * checks the URLs loaded, the callbacks answered, and the calls and users the server recorded. The
 * server field is the only state the tests share; it is replaced in each setUp and stopped in
 * tearDown.
 */
package com.calrovia.lshybird;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebResourceRequest;

import com.calrovia.lshybird.api.ApiUtils;
import com.calrovia.lshybird.core.HybridConstant;
import com.calrovia.lshybird.ui.BaseHyFragment;
import com.calrovia.lshybird.ui.CalroviaSpSchemeActivity;
import com.calrovia.lshybird.ui.MainHyActivity;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.server.BackendServer;
import com.cyvenix.efj.utils.ConfigUrl;
import com.google.gson.JsonElement;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the hybrid SDK: the app's SDK setup (MyApplication.initSDK), the user handed over and logged in to
 * the SDK's server when the page reads it (readUserInfo), the SDK's pages opened (MainHyActivity, BaseHyActivity,
 * buildLsFragment in the host's own screen), and links of the SDK's scheme going to its scheme sink.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageWebView.class)
public class HybridHostTest {

    /**
     * Agent code used as the host user's id throughout; serverToken and the userId assertions look
     * for it.
     */
    private static final String AGENT = "8600012345";
    /**
     * Server path of the SDK's login; count(LOGIN) tells how many times the SDK logged in.
     */
    private static final String LOGIN = "tiananuser_service/user/login";

    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
        // Runs after the server starts because it points the app at this server; it also clears
        // any SDK user an earlier test left in the process.
        HybridPage.initHost(server);
    }

    @After
    public void tearDown() {
        // Stops this test's server; each test starts its own in setUp.
        server.stop();
    }

    @Test
    public void readUserInfoLogsTheHostsUserInToTheSdkServer() throws Exception {
        // The SDK's base URL must carry this server's port, so its requests reach this server.
        assertEquals("the SDK talks to the app's server", "http://127.0.0.1:" + server.port() + "/", ConfigUrl.BASE_URL);
        assertEquals(ConfigUrl.BASE_URL, ApiUtils.getServerUrl());
        // login returns the host session id, which the page URL must carry as token.
        String session = HybridPage.login(server, AGENT, "张丽", "13800138000");

        // The page's own query (tab) must survive while the SDK appends the host user's id, name
        // and session.
        HybridPage page = HybridPage.open("https://sports.example/h5/index.html?tab=1");
        Uri loaded = Uri.parse(page.shadow().getLastLoadedUrl());
        assertEquals("1", loaded.getQueryParameter("tab"));
        assertEquals(AGENT, loaded.getQueryParameter("userId"));
        assertEquals("张丽", loaded.getQueryParameter("userName"));
        assertEquals(session, loaded.getQueryParameter("token"));

        // readUserInfo is answered only after the SDK's login over the network, so answer waits up
        // to five seconds.
        page.call("readUserInfo", "{}", "onUser");
        JSONObject user = page.answer("onUser", 5000);
        assertEquals(0, user.getInt("errno"));
        JSONObject data = user.getJSONObject("data");
        assertEquals(AGENT, data.getString("userId"));
        assertEquals("agent", data.getString("roleKey"));
        // The token handed to the page must be the one the server stored for this agent in
        // hybridUsers.
        assertEquals(serverToken(), data.getString("accessToken"));
        assertTrue(data.getString("saasUserId").length() > 0);

        // read again: the SDK keeps the login; expired: it logs in anew
        page.call("readUserInfo", "{}", "onUser2");
        // A second read is answered from the kept login: the token is the same and the server
        // still saw one login call.
        assertEquals(data.getString("accessToken"), page.answer("onUser2", 1000).getJSONObject("data").getString("accessToken"));
        assertEquals(1, count(LOGIN));
        // Passing expired:true makes the SDK log in again; the renewed token differs from the
        // first and matches what the server now stores.
        page.call("readUserInfo", "{\"expired\":true}", "onUser3");
        String renewed = page.answer("onUser3", 5000).getJSONObject("data").getString("accessToken");
        assertNotEquals(data.getString("accessToken"), renewed);
        assertEquals(serverToken(), renewed);
    }

    @Test
    public void readUserInfoWithoutAHostUserAnswersMissingLogin() throws Exception {
        // The host user logs in and then out, so the SDK holds no user when the page opens.
        HybridPage.login(server, AGENT, "张丽", "13800138000");
        CalroviaAgent.logout(); // the host's user logged out
        HybridPage page = HybridPage.open("https://sports.example/h5/index.html");
        // With no user, the page URL gets no userId parameter.
        assertFalse(page.shadow().getLastLoadedUrl().contains("userId"));
        page.call("readUserInfo", "{}", "onUser");
        JSONObject answer = page.answer("onUser", 1000);
        // The SDK refuses on its own with errno -1 and never calls the server's login.
        assertEquals(-1, answer.getInt("errno"));
        assertEquals("缺少登录信息", answer.getString("msg"));
        assertEquals(0, count(LOGIN));
    }

    @Test
    public void readUserInfoWithAnEndedHostSessionAnswersTheServersRefusal() throws Exception {
        String session = HybridPage.login(server, AGENT, "张丽", "13800138000");
        // The host session ends on the server before the page asks, so the renewed login is
        // refused and the server's 401 reaches the page as errno with its message.
        server.expire(session);
        HybridPage page = HybridPage.open("https://sports.example/h5/index.html");
        page.call("readUserInfo", "{\"expired\":true}", "onUser");
        JSONObject answer = page.answer("onUser", 5000);
        assertEquals(401, answer.getInt("errno"));
        assertEquals("宿主登录已失效", answer.getString("msg"));
    }

    @Test
    public void mainHyActivityShowsThePageAndTellsItWhenItShowsAndHides() throws Exception {
        HybridPage.login(server, AGENT, "张丽", "13800138000");
        // MainHyActivity takes the user id and the page to load from its intent extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainHyActivity.class)
                .putExtra(MainHyActivity.USER_KEY, AGENT)
                .putExtra(HybridConstant.INTENT_EXTRA_KEY_TOPAGE, "https://sports.example/h5/home.html");
        // setup runs create, start and resume, so the page has already been told once that it
        // shows.
        ActivityController<MainHyActivity> controller = Robolectric.buildActivity(MainHyActivity.class, intent).setup();
        HybridPage page = HybridPage.of(controller.get());
        assertEquals(AGENT, controller.get().mUserid);
        assertEquals(AGENT, Uri.parse(page.shadow().getLastLoadedUrl()).getQueryParameter("userId"));
        assertEquals(1, page.answers("onLSNativeShow").size());

        // Pausing tells the page it hid; resuming adds a second show answer, so answers waits for
        // two.
        controller.pause();
        assertEquals(0, page.answer("onLSNativeHide", 1000).getInt("errno"));
        controller.resume();
        assertEquals(2, page.answers("onLSNativeShow", 2, 1000).size());

        // back with nothing to go back to in the page closes it
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void buildLsFragmentShowsAPageInTheHostsOwnScreen() throws Exception {
        // A plain FragmentActivity plays the host's screen, and the fragment goes into its content
        // view.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = CalroviaAgent.buildLsFragment("https://sports.example/h5/steps.html");
        // commitNow attaches the fragment at once, so its view and WebView exist for
        // HybridPage.of.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // This variant finds the WebView inside the fragment's own view instead of the activity's
        // base fragment.
        HybridPage page = HybridPage.of(host, (BaseHyFragment) fragment);
        assertEquals("https://sports.example/h5/steps.html", page.shadow().getLastLoadedUrl());
        // A null param leaves the param key out of the bridge JSON.
        page.call("getStep", null, "onGetStep");
        assertEquals(0, page.answer("onGetStep", 1000).getInt("errno"));
        // The answer's data only has to carry a step field; its value is not checked.
        assertTrue(page.answers("onGetStep").get(0).getJSONObject("data").has("step"));
    }

    @Test
    public void aPageLinkOfTheSdkSchemeGoesToTheSchemeSink() {
        // The WebViewClient decides per link: a web link returns false and loads in the page,
        // while the SDK's scheme returns true and is sent out as an ACTION_VIEW intent.
        HybridPage page = HybridPage.open("https://sports.example/h5/index.html");
        assertFalse("web links stay in the page", page.shadow().getWebViewClient()
                .shouldOverrideUrlLoading(page.webView, request("https://sports.example/h5/next.html")));
        assertTrue(page.shadow().getWebViewClient()
                .shouldOverrideUrlLoading(page.webView, request("calroviasp://sport/medal?id=3")));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The intent must resolve to the scheme activity through the package manager, not by
        // naming its class.
        assertEquals(CalroviaSpSchemeActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        // The sink runs with that intent, keeps the link as its data and finishes itself.
        CalroviaSpSchemeActivity sink = AppDriver.launch(CalroviaSpSchemeActivity.class, intent);
        assertEquals("calroviasp://sport/medal?id=3", sink.getIntent().getDataString());
        assertTrue(sink.isFinishing());
    }

    /**
     * Finds the stored record whose userId is AGENT in the server's hybridUsers list; null when no
     * record has it.
     */
    private String serverToken() {
        for (JsonElement e : server.store.list("hybridUsers")) {
            if (AGENT.equals(e.getAsJsonObject().get("userId").getAsString())) {
                return e.getAsJsonObject().get("accessToken").getAsString();
            }
        }
        return null;
    }

    /**
     * Counts recorded server calls equal to path, so each repeated login adds one.
     */
    private int count(String path) {
        int n = 0;
        for (String call : server.calls) if (call.equals(path)) n++;
        return n;
    }

    /**
     * A main-frame GET with a gesture and no headers, which is all shouldOverrideUrlLoading needs
     * here to read the URL.
     */
    private static WebResourceRequest request(final String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return java.util.Collections.emptyMap();
            }
        };
    }
}
