/*
 * Shows a web page under a navigation bar whose left back button finishes the activity. onCreate
 * builds the views in initView, then initData attaches the clients and loads the intent's url
 * extra or a fixed default address. mIsWebViewAvailable is true from the end of onCreate until
 * onDestroy starts, and getWebView hands out the view only then. The back key steps through web
 * history before closing.
 */
package com.calrovia.lshybird.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.calrovia.lshybird.R;
import com.calrovia.lshybird.core.HybridRegistry;
import com.calrovia.lshybird.widget.NavgationView;

public class YouzanActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private WebView youzanView;
    public static final String KEY_URL = "url";
    private FrameLayout container;
    private SwipeRefreshLayout swipeLayout;
    private NavgationView mNavgationView;
    private boolean mIsWebViewAvailable;



    /**
     * Same key string as KEY_URL, so the intent from makeIntent is what initData reads.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    /**
     * Only url goes into the intent; title is not written to it.
     */
    public static Intent makeIntent(Context context, String title, String url){
        Intent intent = new Intent(context, YouzanActivity.class);

        intent.putExtra(EXTRA_URL,url);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_shopping_mall);
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.white).init();
        // initView must run first, because initData registers on the WebView that initView
        // creates; false means no swipe-to-refresh wrapper is built.
        initView(false);
        initData();
        mIsWebViewAvailable = true;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        mIsWebViewAvailable = false;
        try {
            if (youzanView != null) {
                // The view is detached before stopLoading and destroy, and the field is nulled;
                // failures are only logged so super.onDestroy still runs.
                container.removeAllViews();
                youzanView.stopLoading();
                youzanView.destroy();
                youzanView = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();

    }

    private void initView(boolean isShowRefresh) {
        container = findViewById(R.id.fl_container);
        mNavgationView = (NavgationView) findViewById(R.id.navigator);
        mNavgationView.setBackgroundColor(getResources().getColor(R.color.white));
        mNavgationView.addIconResButton(NavgationView.Side.LEFT, "", "", HybridRegistry.IconRegistry.getIconRes("back"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).setVisibility(View.VISIBLE);
        // True wraps the WebView in a SwipeRefreshLayout filling the container; false adds the
        // WebView directly and leaves swipeLayout null.
        if (isShowRefresh) {
            swipeLayout = new SwipeRefreshLayout(this);

            youzanView = new WebView(this);
            swipeLayout.addView(youzanView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            container.addView(swipeLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            youzanView = new WebView(this);
            container.addView(youzanView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    private void initData() {
        // Allows pull-to-refresh only at the page top: scrollY 0 enables it, scrollY 120 disables
        // it, so a downward swipe mid-page scrolls instead; without swipeLayout nothing happens.
        youzanView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (swipeLayout != null) {
                    swipeLayout.setEnabled(youzanView.getScrollY() == 0);
                }
            }
        });
        setupYouzan();
        // Both callbacks only call the superclass, so errors and page completion get default
        // handling.
        youzanView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }
        });
        youzanView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }
        });
        String url = "";
        // The assignment inside the condition stores the extra in url; with no intent, or a null
        // or empty extra, the default address is used.
        if (getIntent() != null && !TextUtils.isEmpty(url = getIntent().getStringExtra(KEY_URL))) {

        } else {
            url = "https://h5.youzan.com/v2/feature/VVXO9woNNp?dc_ps=2255534363229848580.200001";
        }
        youzanView.loadUrl(url);
    }

    /**
     * Returns null once onDestroy has begun, so late callers never get the destroyed view.
     */
    public WebView getWebView() {
        if (mIsWebViewAvailable) {
            return youzanView;
        } else {
            return null;
        }
    }

    @Override
    public void onRefresh() {
        youzanView.reload();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back consumes the key while the page has history; on the first page the default handling
        // closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && getWebView().canGoBack()) {
            getWebView().goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void setupYouzan() {
    }

}
