/*
 * Drives the web activity through its launch url and checks two things: that the page loads, and
 * how the web view's client routes links. An ordinary http link stays in the view, while a
 * percent-encoded tianane link is taken over and sent out of the app as an intent. The helper web
 * walks the decor view tree to find the bridge web view, which the test needs before it can read
 * the shadow's last loaded url and client.
 */
package com.cyvenix.efj.view.impl.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cyvenix.efj.Accounts;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.MyApplication;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** JsBridgeWebActivity (started from outside with a url): its page, and a tianane:// link leaving to the app it names. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeWebTest {

    /**
     * Depth-first search that returns the first BridgeWebView found, or null when the subtree
     * holds none; a plain WebView that is not a BridgeWebView is passed over.
     */
    private static WebView web(View v) {
        if (v instanceof BridgeWebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = web(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void thePageLoadsAndATiananeLinkLeavesForTheAppItNames() {
        // Clears the session so the page opens as a signed-out start.
        MyApplication.session = "";
        String url = "http://127.0.0.1/h5/guide";
        Activity page = AppDriver.host(Accounts.startAgain(), "@JsBridgeWebActivity?url=" + url);
        WebView web = web(page.getWindow().getDecorView());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // false means the client leaves this http url for the web view to load itself.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/h5/other"));
        // The link arrives percent-encoded; true means the client handled it, and the intent
        // checked below carries the decoded form.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tianane%3A%2F%2Fapp%2Fhome"));
        AppDriver.follow(page, 300);
        // The last intent sent outside the app is the one this link produced.
        assertEquals("tianane://app/home", AppDriver.outside.get(AppDriver.outside.size() - 1).getDataString());
    }
}
