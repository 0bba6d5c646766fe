/*
 * Hosts a hybrid web page in a support Fragment, with a navigation bar, a status-bar spacer, a
 * WebView inside a pull-to-refresh layout, a progress bar and an error panel. onCreateView binds
 * the views and configures the WebView with its own clients and two JavaScript interfaces. It then
 * merges the host Activity's intent extras into the arguments and loads the target URL. The web
 * view client gets this fragment as its lifecycle listener, so page start, success and failure
 * toggle the WebView and error panel and end any refresh. Resume, pause and visibility changes
 * reach the page as named JS callbacks and reach the bridge's cached actions.
 */
package com.calrovia.lshybird.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.gyf.immersionbar.ImmersionBar;
import com.calrovia.lshybird.R;
import com.calrovia.lshybird.action.HybridAction;
import com.calrovia.lshybird.core.HyBridWebChormeClient;
import com.calrovia.lshybird.core.HyBridWebViewClient;
import com.calrovia.lshybird.core.HybridBridge;
import com.calrovia.lshybird.core.HybridRegistry;
import com.calrovia.lshybird.core.HybridShareBridge;
import com.calrovia.lshybird.core.LifeCycleListener;
import com.calrovia.lshybird.logger.HybridLogger;
import com.calrovia.lshybird.param.HybridParamCallback;
import com.calrovia.lshybird.param.HybridParamUpdateHeader;
import com.calrovia.lshybird.step.StepCounterManage;
import com.calrovia.lshybird.user.LsUserManage;
import com.calrovia.lshybird.utils.ActivityUtil;
import com.calrovia.lshybird.utils.WebViewUtils;
import com.calrovia.lshybird.widget.HyWebView;
import com.calrovia.lshybird.widget.NavgationView;
import com.calrovia.lshybird.widget.WebSwipeRefreshLayout;
import com.calrovia.module.refresh.api.RefreshLayout;
import com.calrovia.module.refresh.api.ScrollBoundaryDecider;
import com.calrovia.module.refresh.listener.OnRefreshListener;
import com.calrovia.module.refresh.util.Md5;

import java.util.HashMap;

/**
 * Both refresh listener interfaces are implemented, and both onRefresh variants end in reloading
 * the WebView.
 */
public class BaseHyFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, LifeCycleListener, OnRefreshListener {


    private ProgressBar mPrograss;
    private WebSwipeRefreshLayout mRefresh;
    private View lay_err;
    private View btn_retry;
    private HybridBridge mJsBirdge;
    private HyBridWebViewClient mWebViewClient;
    private HyBridWebChormeClient mWebViewChromeClient;
    private HyWebView mWebView;
    private View mContentView;

    private NavgationView mNavgationView;
    /**
     * Last URL given to loadUrl. onRefresh reloads only when this is non-empty.
     */
    private String mUrl;


    /**
     * When true, onReceivedTitle leaves the navigation title alone. It is reset on every page
     * start.
     */
    private boolean mNavgationTitleSet;
    private View statView;
    private View mMainView;
    private View lay_container;

    private View mainView;
    /**
     * Set by setRefreshEnable and read by the scroll boundary decider to block pull-to-refresh.
     */
    private boolean hideRefresh;

    @Override
    public void onResume() {
        super.onResume();
        // Runs only once the view exists. It uploads the step count and tells the page it is shown
        // through the onLSNativeShow callback.
        if (mWebView != null) {
            mWebView.onResume();
            StepCounterManage.getInstance().uploadStepToService();

            HybridParamCallback callback = new HybridParamCallback("onLSNativeShow");
            ActivityUtil.execJsCallback(mWebView, callback);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mJsBirdge == null) {
            return;
        }

        // Action maps are keyed by the MD5 of the bridge's fragment toString(). onDestroyView
        // removes an entry with the same scheme, using this fragment's toString().
        String className = Md5.md5(mJsBirdge.fragment.toString());
        // Any exception, including one thrown by an action, is printed and swallowed, and the
        // remaining actions are skipped.
        try {
            if (!mJsBirdge.actionCache.containsKey(className)) {
                return;
            }
            HashMap<String, HybridAction> actionMap = mJsBirdge.actionCache.get(className);
            for (String tag : actionMap.keySet()) {
                HybridAction action = actionMap.get(tag);
                action.onVisibilityChanged(isVisibleToUser);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Counterpart of onResume: pauses the WebView and sends onLSNativeHide to the page.
        if (mWebView != null) {
            mWebView.onPause();
            HybridParamCallback callback = new HybridParamCallback("onLSNativeHide");
            ActivityUtil.execJsCallback(mWebView, callback);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_hy_base, null);
        // initView must run before initData, because initData uses the navigation view and the web
        // view client that initView and initConfig create. ImmersionBar also needs statView from
        // initView.
        initView(mainView);
        initData();
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(statView).statusBarColor(R.color.white).init();
        return mainView;
    }


    public static BaseHyFragment newInstance(String topage) {

        Bundle args = new Bundle();
        // Stored under the same key that getUrl reads.
        args.putString("intent_extra_key_topage", topage);
        BaseHyFragment fragment = new BaseHyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mJsBirdge != null) {
            String className = Md5.md5(toString());

            mJsBirdge.actionCache.remove(className);
        }
        // The WebView is emptied with a blank document before destroy() is called on it.
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.destroy();
        }
    }

    private void initData() {
        // Intent extras are copied over any existing arguments, and putAll overwrites equal keys.
        // If both carry intent_extra_key_topage, the Activity's value is the one loaded.
        Intent intent = getActivity().getIntent();
        if (intent != null && intent.getExtras() != null) {
            if (getArguments() == null) {
                Bundle args = new Bundle();
                args.putAll(intent.getExtras());
                setArguments(args);
            } else {
                getArguments().putAll(intent.getExtras());
            }
        }
        // A missing key defaults to true, which shows the bar with a back button that finishes the
        // Activity. Arguments must exist here, either from newInstance or from intent extras.
        if (getArguments().getBoolean("intent_extra_key_hasnavgation", true)) {
            mNavgationView.addIconResButton(NavgationView.Side.LEFT,
                    "", "", HybridRegistry.IconRegistry.getIconRes("back"),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getActivity().finish();
                        }
                    }).setVisibility(View.VISIBLE);
        } else {
            mNavgationView.setVisibility(View.GONE);
        }
        // The target URL goes through the user manager's login-info formatting before it is
        // loaded.
        String fragFormate = LsUserManage.getInstance().formatLoginInfoUrl(getUrl());
        loadUrl(fragFormate);
    }

    public void loadUrl(String url) {
        HybridLogger.log("加载url:" + url);
        // An empty URL returns early and leaves mUrl and the client unchanged.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Only the host part of the URL is kept on the client as currentUrl.
        mWebViewClient.currentUrl = Uri.parse(url).getHost();
        mWebView.loadUrl(url);
        mUrl = url;
    }

    protected String getUrl() {
        return getArguments().getString("intent_extra_key_topage");
    }

    private void initView(View view) {
        this.mMainView = view;
        mNavgationView = view.findViewById(R.id.navigator);
        statView = view.findViewById(R.id.layout_top);
        mWebView = view.findViewById(R.id.webView);
        mContentView = view.findViewById(R.id.lay_container);
        mPrograss = view.findViewById(R.id.hybrid_progressbar);
        lay_err = view.findViewById(R.id.lay_err);
        btn_retry = view.findViewById(R.id.btn_retry);
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        mRefresh = view.findViewById(R.id.refreshLayout);
        lay_container = view.findViewById(R.id.lay_container);
        mRefresh.setOnRefreshListener(this);
        initConfig(mWebView);
        // Pull-to-refresh starts only while the WebView is scrolled to the top and refresh is not
        // hidden. Load-more is always refused.
        mRefresh.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                return mWebView.getScrollY() <= 0 && !hideRefresh;
            }

            @Override
            public boolean canLoadMore(View content) {
                return false;
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        getActivity();
        // Only a RESULT_OK for request code 1000 reloads the page. Other results and codes are
        // ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1000: {
                onRefresh();
            }
            break;
        }
    }

    protected void initConfig(WebView mWebView) {
        mWebView.setVerticalFadingEdgeEnabled(false);
        WebSettings settings = mWebView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A hybrid marker is appended to the default user agent, and WebViewUtils then adjusts it
        // further. The final string is logged.
        String ua = settings.getUserAgentString() + " hybrid_1.0.0 ";
        settings.setUserAgentString(ua);
        WebViewUtils.setLsUserAgent(mWebView);
        HybridLogger.log("ua:" + settings.getUserAgentString());

        // This fragment becomes the client's lifecycle listener, which routes page events to
        // onPageStart, onPageSuccess and onPageFail.
        mWebViewClient = new HyBridWebViewClient(mWebView);
        mWebViewClient.lifeCycleListener = this;
        mWebViewChromeClient = new HyBridWebChormeClient(this);
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebViewChromeClient);

        // Pages call native code through two objects, HybridJSInterface and local_obj, both given
        // this fragment.
        mJsBirdge = new HybridBridge(mWebView, this);
        mWebView.addJavascriptInterface(mJsBirdge, "HybridJSInterface");

        HybridShareBridge shareBridge = new HybridShareBridge(mWebView, this);
        mWebView.addJavascriptInterface(shareBridge, "local_obj");

        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 是否阻塞加载网络图片  协议http or https
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            //远程调试H5页面
            WebView.setWebContentsDebuggingEnabled((mWebView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            WebView.enableSlowWholeDocumentDraw();
        }
    }


    public NavgationView getNavgationView() {
        return mNavgationView;
    }

    public WebSwipeRefreshLayout getRefreshLayout() {
        return mRefresh;
    }

    /**
     * Reloads whatever page the WebView currently shows, not mUrl. It does nothing until a URL has
     * been loaded. The error panel's retry button also comes here.
     */
    @Override
    public void onRefresh() {
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.reload();
        }
    }

    public View getContainerView() {
        return lay_container;
    }

    public View getStatView() {
        return statView;
    }

    /**
     * Handles back in a fixed order. A JS button callback stored as the navigation view's tag
     * wins, then WebView history, then the Activity finishes. It always returns true.
     */
    public boolean onBackPressed() {
        Log.e("taglog", "webview cangoback= " + mWebView.canGoBack());
        try {
            HybridParamUpdateHeader.NavgationButtonParam callback = (HybridParamUpdateHeader.NavgationButtonParam) mNavgationView.getTag();
            if (callback != null) {
                ActivityUtil.execJsCallback(mWebView, callback);
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        getActivity().finish();
        return true;
    }

    public boolean isDestroyed() {
        // A fragment with no Activity counts as destroyed.
        if (getActivity() == null) {
            return true;
        }
        return getActivity().isDestroyed();
    }

    /**
     * Called by the web view client once the page loads. It shows the page, hides the error panel
     * and stops the refresh spinner.
     */
    @Override
    public void onPageSuccess() {
        mWebView.setVisibility(View.VISIBLE);
        lay_err.setVisibility(View.GONE);
        mRefresh.finishRefresh();

    }

    @Override
    public void onPageFail(int code, String msg) {
        showErrorPage();
    }

    @Override
    public void onPageStart(WebView mWebView0, String url, Bitmap favicon) {
        // The field WebView is hidden, not the parameter, until success or failure shows a view
        // again. The title flag is reset so the new page may set its title.
        mWebView.setVisibility(View.GONE);
        lay_err.setVisibility(View.GONE);
        initStatus();
    }

    private void initStatus() {
        mNavgationTitleSet = false;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void setNavgationTitleSet(boolean navgationTitleSet) {
        mNavgationTitleSet = navgationTitleSet;
    }


    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (title == null) {
            return;
        }
        // Titles that look like errors, contain query characters or start with "http" are skipped.
        // The title is also skipped once JS has set it through setNavgationTitleSet(true). For
        // example, "404 Not Found" is rejected.
        if (title.contains("404")
                || title.contains("500")
                || title.contains("Error")
                || title.contains("&")
                || title.contains("?")
                || title.startsWith("http")
                || mNavgationTitleSet) {
            return;
        }
        // Titles of 8 or more characters are dropped. "Settings" (8) is skipped, while "Home" (4)
        // becomes the title.
        if (title.length() >= 8) {
            return;
        }
        mNavgationView.setTitle(title);
    }

    private void showErrorPage() {
        mWebView.setVisibility(View.GONE);
        lay_err.setVisibility(View.VISIBLE);
        mRefresh.finishRefresh();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = null;
        // Below Lollipop the WebView's current URL is used instead of the requested one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            url = request.getUrl().toString();
        } else {
            url = view.getUrl();
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // non-web schemes are handed to an external app
        if (!url.startsWith("http") && !url.startsWith("https")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                startActivity(intent);
                // After handing off a weixin URL, the WebView also steps back in its history.
                if (url.startsWith("weixin")) {
                    mWebView.goBack();
                }
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
            return true;
        }
        return false;
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        onRefresh();
    }

    /**
     * Passing true hides refresh: a running refresh is finished first and further pulls are
     * disabled.
     */
    public void setRefreshEnable(boolean hide) {
        hideRefresh = hide;
        mRefresh.finishRefresh();
        mRefresh.setEnableRefresh(!hide);
    }

    public void finish() {
        getActivity().finish();
    }
}
