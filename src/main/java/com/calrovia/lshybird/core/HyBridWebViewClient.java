/*
 * WebViewClient that works out whether the main page load failed and reports one outcome per
 * finished page to a LifeCycleListener. onPageStarted clears the failure flag, the error callbacks
 * set it with a code and description, and onPageFinished reads it to choose onPageFail or
 * onPageSuccess. Link navigation goes to the listener, and SSL errors stop the load.
 */
package com.calrovia.lshybird.core;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class HyBridWebViewClient extends WebViewClient {

    /**
     * Reset at each page start and set only by errors on the URL the WebView is showing, so failed
     * sub-resources such as images do not mark the page as failed.
     */
    private boolean loadFailed = false;
    private WebView webView;
    /**
     * Meaningful only while loadFailed is true; the values from an earlier page stay until they
     * are overwritten.
     */
    private int errorCode;
    private String errorDescription;
    public String currentUrl;

    public HyBridWebViewClient(WebView webView) {
        this.webView = webView;
    }

    public LifeCycleListener lifeCycleListener;

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        url.replace("/webapp", "");
        // The default implementation returns null, which lets the WebView load the resource
        // itself.
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // When a listener is set, its return value decides the navigation; true means the host
        // handled the URL and the WebView does not load it.
        if (this.lifeCycleListener != null) {
            return this.lifeCycleListener.shouldOverrideUrlLoading(view, request);
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancels the load for every SSL error, so pages with certificate problems never load
        // here.
        handler.cancel();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Must be reset before the new page reports errors, or a failure from the previous page
        // would be reported again in onPageFinished.
        loadFailed = false;
        super.onPageStarted(view, url, favicon);
        if (this.lifeCycleListener != null) {
            this.lifeCycleListener.onPageStart(view, url, favicon);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if (lifeCycleListener != null) {
            // Example: a 404 on the main document gives onPageFail(404, ""), because the HTTP
            // error path sends an empty description.
            if (loadFailed) {
                lifeCycleListener.onPageFail(errorCode, errorDescription);
            } else
                lifeCycleListener.onPageSuccess();
        }
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // Sends HTTP status codes through the same recording path as network errors, so the status
        // code becomes errorCode.
        onReceivedError(view, errorResponse.getStatusCode(), "", request.getUrl().toString());
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Turns the API 23 error object into the older four-argument form so both callbacks share
        // one check.
        onReceivedError(view, error.getErrorCode(),
                error.getDescription().toString(),
                request.getUrl().toString()
        );
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // 标记一下
        if (failingUrl.equals(webView.getUrl())) {
            this.loadFailed = true;
            this.errorCode = errorCode;
            this.errorDescription = description;
        }
    }
}
