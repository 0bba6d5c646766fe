/* Stand-in for JsBridge (com.github.lzyzsd:jsbridge), which Maven Central does not serve: only the members this app calls.
 * The app overrides the page callbacks itself and uses no bridge messages, so the client is a plain WebViewClient. */
package com.github.lzyzsd.jsbridge;

import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    public BridgeWebViewClient(BridgeWebView webView) {
    }
}
