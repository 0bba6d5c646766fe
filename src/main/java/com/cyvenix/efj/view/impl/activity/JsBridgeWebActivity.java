/*
 * Shows a web page, given as the "url" extra, in a BridgeWebView inside a titled screen. open()
 * builds the launching intent, initBodyView creates the web view and attaches its clients, and
 * initData loads the URL. The page title fills the title bar, and a progress bar is hidden once
 * loading completes. The loadError flag is set by onReceivedError and read in onPageFinished to
 * choose the error or successful state; resetData clears it and reloads. Links with one custom
 * scheme go to other activities through ACTION_VIEW instead of loading, and back steps through web
 * history first.
 */
package com.cyvenix.efj.view.impl.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.cyvenix.efj.MyApplication;
import com.cyvenix.efj.R;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.utils.WebUtils;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorrito.myokhttp.intercepter.NetworkUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class JsBridgeWebActivity extends BaseTitleActivity{

    private BridgeWebView mBridgeWebView;
    ProgressBar mProgressWebview;
    FrameLayout mFlWeb;

    /**
     * Kept from initTitleName so onReceivedTitle can write the page's title into the bar.
     */
    private TextView mTvTitle;
    /**
     * 是否加载webview页面失败
     */
    private boolean loadError = false;

    @Override
    protected void initLayout() {
        //窗口使用半透明格式
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.initLayout();
    }

    @Override
    protected void initTitleName(TextView mTvTitle) {
        super.initTitleName(mTvTitle);
        this.mTvTitle = mTvTitle;
    }

    @Override
    public void resetData() {
        super.resetData();
        // Cleared before reloading, so an error from the previous attempt does not make the next
        // onPageFinished show the error state again.
        loadError = false;
        mBridgeWebView.reload();
    }

    @Override
    protected String getTitleName() {
        // Left empty; the visible title comes from onReceivedTitle once the page reports one.
        return "";
    }

    @Override
    public int getChildUseState() {
        return VIEWSTATE_LOAD;
    }

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_all_web;
    }

    @Override
    protected void initBodyView(View mBodyView) {
        // The web view is built in code and added to fill mFlWeb; initData, resetData and
        // onBackPressed all use this field.
        mBridgeWebView = new BridgeWebView(this);
        mFlWeb.addView(mBridgeWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //初始化webview
        initWebView();

        //显示进度条
        mProgressWebview.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        super.initData();
        // The only URL source is the "url" extra that open() puts in the intent.
        mBridgeWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    public static void open(Context context,String url){
        Intent intent = new Intent(context,JsBridgeWebActivity.class);
        intent.putExtra("url",url);
        // A context that is not an Activity, such as the application, has no task to start into,
        // so Android requires FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press before initBodyView has created the view.
        if (null != mBridgeWebView && mBridgeWebView.canGoBack()) {
            //默认情况下回退历史浏览记录
            mBridgeWebView.goBack();
        }else{
            super.onBackPressed();
        }
    }

    private void initWebView() {
        WebViewClient mWebViewClient = new BridgeWebViewClient(mBridgeWebView){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
				try {
					// Decoded first so the scheme test sees the plain URL; if decoding throws, s
					// stays encoded and the exception is reported to Bugly.
					s = URLDecoder.decode(s, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					CrashReport.postCatchedException(e);
				}
				final Uri uri = Uri.parse(s);
				// Only this scheme is intercepted, and true stops the WebView loading it; false
				// lets the WebView load every other URL itself.
				if(uri.getScheme().equals("tianane")){//跳到APP
                    // If no app handles the URI, ActivityNotFoundException is caught and only
                    // logged, so the current page stays shown.
                    UIUtils.getMainThreadHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    });

					return true;
				}else {
					return false;
				}
            }

            @Override
            public void onReceivedError(WebView view, int i, String s, String s1) {
                super.onReceivedError(view, i, s, s1);
                // Only records the failure; the screen state is chosen later in onPageFinished.
                loadError = true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (mProgressWebview != null) {
                    mProgressWebview.setVisibility(View.GONE);
                }
                // Shows the error state if any error was reported during this load or there is no
                // network, even though the page finished.
                if(loadError || !NetworkUtils.checkNetwork(JsBridgeWebActivity.this)) {
                    showError();
                }else {
                    showSuccessful();
                }
            }
        };

        WebChromeClient mWebChromeClient = new WebChromeClient(){
            @Override
            public void onProgressChanged(final WebView view, final int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mProgressWebview != null) {
                    // A value of 100 or more hides the bar; below that, for example 40, the bar
                    // shows 40 out of a maximum of 100.
                    if (100 <= newProgress) {
                        mProgressWebview.setVisibility(View.GONE);
                    } else {
                        mProgressWebview.setMax(100);
                        mProgressWebview.setProgress(newProgress);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTvTitle.setText(title);
            }
        };
        WebUtils.setWebView(mBridgeWebView,mWebViewClient,mWebChromeClient);
    }

    /**
     * 销毁webview
     */
    @Override
    protected void onDestroy() {
        // Destroys the web view before the base class finishes its own teardown.
        WebUtils.destroyWebView(mBridgeWebView);
        super.onDestroy();
    }

    /**
     * Closes the screen directly, without stepping back through web history as onBackPressed does.
     */
    public void onViewClicked() {
        finish();
    }
}
