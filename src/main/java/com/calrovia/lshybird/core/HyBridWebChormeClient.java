/*
 * WebChromeClient that passes page progress and title changes on to a LifeCycleListener.
 */
package com.calrovia.lshybird.core;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class HyBridWebChormeClient extends WebChromeClient {

    private final LifeCycleListener listener;

    public HyBridWebChormeClient(LifeCycleListener listener) {
        // May be null; each callback checks for null before forwarding.
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (listener != null) {
            listener.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (listener != null) {
            listener.onReceivedTitle(view, title);
        }
    }

}
