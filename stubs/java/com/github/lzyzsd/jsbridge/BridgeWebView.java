/* Stand-in for JsBridge (com.github.lzyzsd:jsbridge), which Maven Central does not serve: only the members this app calls.
 * The app registers no handlers and calls none, so this is the plain WebView the bridge is built on. */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.webkit.WebView;

public class BridgeWebView extends WebView {

    public BridgeWebView(Context context) {
        super(context);
    }
}
