/*
 * Shows a web page inside MainActivity, loading a URL, title and page type taken from the fragment
 * arguments, with a top bar whose back and close controls depend on the page type. Scripts on the
 * page call into the fragment through a VueJSUtil object registered as "VueJSBridge". Navigation
 * callbacks post numbered messages to mHandler, which then changes the WebView and the top bar;
 * the insure callback starts InsureActivity, and the info callback returns JSON built from SPUtils
 * values. ProLibWebViewClient shows a loading dialog while a page loads, swaps in a retry view
 * when loading mUrl itself fails, and, for the product library type, toggles MainActivity's bottom
 * navigation. mHandler is created in onCreate, before onViewCreated loads the first page, so
 * bridge callbacks always find it set.
 */
package com.cyvenix.efj.view.impl.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.PackageUtils;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.VueJSUtil;
import com.cyvenix.efj.view.base.fragment.BaseFragment;
import com.cyvenix.efj.view.impl.activity.InsureActivity;
import com.cyvenix.efj.view.impl.activity.MainActivity;
import com.lorrito.loadingdialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host activity must be MainActivity, because onCreateView and onPageFinished cast
 * getActivity() to it without checking.
 */
public class BottomWebViewFragment extends BaseFragment {

    /**
     * Static, so one flag is shared by every instance; while it is true, each reloadUrl call
     * reloads the page.
     */
    public static boolean mNeedReloadPage = false;
    /**
     * Receives the bridge's numbered messages and applies them in the switch set up in onCreate.
     */
    private WvHandler mHandler;
    /**
     * Value of the "pageType" argument that selects a bar without back or close controls and
     * bottom-navigation control in onPageFinished.
     */
    private final int PRODUCT_LIB = 1; //产品库
    /**
     * Value of the "pageType" argument that shows back, back text and close in the top bar.
     */
    private final int E_SCHOOL = 2; //e学堂
    @BindView(R.id.main_fmt_top)
    RelativeLayout main_fmt_top;
    @BindView(R.id.main_fmt_top_iv_back)
    ImageView main_fmt_top_iv_back;
    @BindView(R.id.main_fmt_top_title)
    TextView main_fmt_top_title;
    @BindView(R.id.main_fmt_top_tv_back)
    TextView main_fmt_top_tv_back;
    @BindView(R.id.main_fmt_top_tv_close)
    TextView main_fmt_top_tv_close;
    @BindView(R.id.main_fmt_wv)
    WebView mPLWebView;
    @BindView(R.id.ll_empty_root)
    LinearLayout ll_empty_root;
    @BindView(R.id.tv_empty_text)
    TextView tv_empty_text;
    private String mUrl = "";
    private String mTitle = "";
    private int mPageType = 0; //0-空，1-产品库，2-e学堂
    private Bundle mSaveBundle;
    /**
     * Set true when loading mUrl itself fails, so that onPageFinished keeps the retry view up;
     * cleared by every explicit load or reload.
     */
    private boolean mNeedReloadUrl = false;
    private LoadingDialog mLoadingDialog;

    /**
     * Takes a pooled Message from Message.obtain and tags it with the message code and payload
     * that the handler switch in onCreate expects.
     */
    private void sendMessage(int what, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        mHandler.sendMessage(message);
    }


    @Override
    protected void initView(View view) {
        // Bundle.getString with a default returns "" when the key is absent, so mUrl stays a
        // non-null string for loadPage's emptiness test.
        String url = getArguments().getString("url", "");
        if (url != null) {
            mUrl = url;
        }
        String title = getArguments().getString("title", "");
        if (title != null) {
            mTitle = title;
        }
        // A missing or zero page type leaves mPageType at 0, and then neither branch below runs,
        // so the bar keeps the visibility set by the layout.
        int pageType = getArguments().getInt("pageType", 0);
        if (pageType != 0) {
            this.mPageType = pageType;
        }

        // Reset to the page state, since the retry view is shown only by the error callbacks.
        mPLWebView.setVisibility(View.VISIBLE);
        ll_empty_root.setVisibility(View.GONE);

        main_fmt_top_title.setText(mTitle);

        if (mPageType == PRODUCT_LIB) {
            //产品库
            main_fmt_top_iv_back.setVisibility(View.GONE);
            main_fmt_top_tv_back.setVisibility(View.GONE);
            main_fmt_top_tv_close.setVisibility(View.GONE);
            main_fmt_top.setVisibility(View.VISIBLE);
        } else if (mPageType == E_SCHOOL) {
            main_fmt_top_iv_back.setVisibility(View.VISIBLE);
            main_fmt_top_tv_back.setVisibility(View.VISIBLE);
            main_fmt_top_tv_close.setVisibility(View.VISIBLE);
            main_fmt_top.setVisibility(View.VISIBLE);
        }

        /*------------PL------------*/
        VueJSUtil.IVueJSNavCallback vueJSNavCallback = new VueJSUtil.IVueJSNavCallback() {
            // Each nav callback only posts a message code (1 to 8) to mHandler, and the handler
            // switch does the view work; bridge methods run off the main thread, so views are not
            // changed here.
            @Override
            public void goBack() {
                mHandler.sendEmptyMessage(2);
            }

            @Override
            public void setTitleText(String text) {
                sendMessage(3, text);
            }

            // Share-button, back-enable and the insure stubs below do nothing, so page calls to
            // them have no effect.
            @Override
            public void setShareButton(String title) {
            }

            // Code 4 with true hides back icon, back text and close; with false it shows all
            // three.
            @Override
            public void setBackHide(boolean visibility) {
                sendMessage(4, visibility);
            }

            // Code 5 affects only the back icon and back text, not close.
            @Override
            public void setBackShow(boolean visibility) {
                sendMessage(5, visibility);
            }

            @Override
            public void setBackEnable(boolean enable) {
            }

            @Override
            public void setBackIconShow(boolean isShow) {
                sendMessage(6, isShow);
            }

            @Override
            public void setBackTextShow(boolean isShow) {
                sendMessage(7, isShow);
            }

            @Override
            public void setCloseTextShow(boolean isShow) {
                sendMessage(8, isShow);
            }

            @Override
            public void close() {
                // The handler's case 1 has no action, so a close request from the page changes
                // nothing.
                mHandler.sendEmptyMessage(1);
            }
        };

        // Only openInsurePage acts; insureGetInfo returns null to the page.
        VueJSUtil.IInsureJSCallback insureJSCallback = new VueJSUtil.IInsureJSCallback() {
            @Override
            public void insureShareClick() {
            }

            @Override
            public String insureGetInfo() {
                return null;
            }

            @Override
            public void openInsurePage(String jsonStr) {
                // Checks run in order: the user must be logged in, then the sales channel must not
                // be N or Y, and only then is the JSON read.
                if (!SPUtils.getBoolean("login", false)) {
                    MyToast.show("请您先登录");
                    return;
                }
                String saleChannel = SPUtils.getString("saleChannel", "");
                if (!TextUtils.isEmpty(saleChannel)) {
                    // The comparison uppercases first, so "n" and "y" are rejected as well.
                    if ("N".equals(saleChannel.toUpperCase()) || "Y".equals(saleChannel.toUpperCase())) {
                        MyToast.show("该功能仅代理人使用");
                        return;
                    }
                }
                // An empty or null payload does nothing and shows no message.
                if (!TextUtils.isEmpty(jsonStr)) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        // getString throws JSONException when "from" is absent, which skips to the
                        // catch and starts nothing; the empty check below only catches an empty
                        // value.
                        String from = jsonObject.getString("from");
                        if (TextUtils.isEmpty(from)) {
                            MyToast.show("from为空");
                            return;
                        }
                        // Example: {"from":"proDetail","productCode":"P1"} gives extras url (from
                        // ta_insureUrl), pageType 0, from "proDetail", agentCode and productCode
                        // "P1".
                        Intent intent = new Intent(getActivity(), InsureActivity.class);
                        String insureUrl = SPUtils.getString("ta_insureUrl", "");
                        intent.putExtra("url", insureUrl);
                        intent.putExtra("pageType", 0);
                        intent.putExtra("from", from != null ? from : "");
                        String agentCode = SPUtils.getString("agentCode", "");
                        intent.putExtra("agentCode", agentCode != null ? agentCode : "");
                        // If "proDetail" lacks productCode or "proposal" lacks proposalId,
                        // getString throws and no activity is started.
                        if ("proDetail".equals(from)) {
                            //PL产品详情
                            String productCode = jsonObject.getString("productCode");
                            intent.putExtra("productCode", productCode != null ? productCode : "");

                        } else if ("proposal".equals(from)) {
                            //PL投保页使用
                            String proposalId = jsonObject.getString("proposalId");
                            intent.putExtra("proposalId", proposalId != null ? proposalId : "");

                        } else {
                            //PL首页、对比页、去投保页使用
                            MyLogger.i("===wz/openInsurePage", "from:" + (from != null ? from : "null"));
                        }
                        startActivity(intent);
                    } catch (JSONException e) {
                        // Malformed JSON or a missing key is only printed; the user gets no toast.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void openIDCard(String from) {

            }

            @Override
            public void openBankCard() {

            }

            @Override
            public void openFaceLiveness() {

            }
        };

        // Answers page queries with a JSON string; unknown types get "".
        VueJSUtil.IVueJSGetInfoCallback getInfoCallback = new VueJSUtil.IVueJSGetInfoCallback() {
            @Override
            public String getInfoByType(String type) {
                String jsonStr = "";
                // Example: "searchToPro" returns {"agentCode":"…","saleChannel":"…"} with the
                // stored values, each "" when not saved.
                if ("searchToPro".equals(type)) {
                    //搜索去产品列表使用
                    Map<String, String> map = new HashMap<>();
                    String agentCode = SPUtils.getString("agentCode", "");
                    String saleChannel = SPUtils.getString("saleChannel", "");
                    map.put("agentCode", agentCode);
                    map.put("saleChannel", saleChannel);
                    JSONObject json = new JSONObject(map);
                    jsonStr = json.toString();

                } else if ("appVersion".equals(type)) {
                    //版本更新使用，获取版本号
                    Map<String, String> map = new HashMap<>();
                    // Example: "appVersion" returns {"appVersion":"<versionName>"} for the
                    // installed package.
                    String versionName = PackageUtils.getVersionName(getActivity());
                    map.put("appVersion", versionName);
                    JSONObject json = new JSONObject(map);
                    jsonStr = json.toString();
                }
                return jsonStr;
            }
        };

        WebSettings webSettings = mPLWebView.getSettings();
        // JavaScript must be on for the page and for the VueJSBridge object to work.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(false);

        // DOM storage, app cache and database stores are enabled, with the app cache and database
        // paths both in the activity's cache directory.
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        String appCachePath = getActivity().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setDatabasePath(appCachePath);

        mPLWebView.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from Lollipop on, so older devices keep their default
        // mixed-content handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPLWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mPLWebView.setWebChromeClient(new WebChromeClient());
        // ProLibWebViewClient drives the loading dialog, the retry view and the bottom navigation;
        // see that class.
        mPLWebView.setWebViewClient(new ProLibWebViewClient());
        // One VueJSUtil holds all three callbacks and is exposed to page scripts under the name
        // VueJSBridge.
        VueJSUtil vueJSUtil = new VueJSUtil(getActivity());
        vueJSUtil.registerCallback(vueJSNavCallback);
        vueJSUtil.registerCallback(insureJSCallback);
        vueJSUtil.registerCallback(getInfoCallback);
        mPLWebView.addJavascriptInterface(vueJSUtil, "VueJSBridge");
        /*-----------PL-------------*/

        //加载中
        mLoadingDialog = new LoadingDialog(getActivity());
        mLoadingDialog.setLoadingText("加载中...");
        // LoadingDialog is created here and then shown and dismissed by ProLibWebViewClient on
        // each page start, finish and error.
        mLoadingDialog.setInterceptBack(false);
        mLoadingDialog.setSize(52);

        // Back goes one step back in WebView history; with no history it loads mUrl again from the
        // start.
        main_fmt_top_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPLWebView != null && mPLWebView.canGoBack()) {
                    mPLWebView.goBack();
                } else {
                    //加载页面
                    loadPage();
                }
            }
        });

        // Same rule as the back icon: history step if possible, otherwise a fresh load of mUrl.
        main_fmt_top_tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPLWebView != null && mPLWebView.canGoBack()) {
                    mPLWebView.goBack();
                } else {
                    //加载页面
                    loadPage();
                }
            }
        });

        // Close always returns to mUrl, whatever the history.
        main_fmt_top_tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //加载页面
                loadPage();
            }
        });

        // Tapping the retry view clears the flag first, so the next onPageFinished at full
        // progress can show the WebView again.
        ll_empty_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNeedReloadUrl = false;
                // Reloads the current entry, which after a failed load of mUrl is that same
                // address.
                mPLWebView.reload();
            }
        });

    }

    //加载页面
    private void loadPage() {
        //加载页面
        if (TextUtils.isEmpty(mUrl) || mPLWebView == null) {
            // Reached when the "url" argument was missing or empty; no load happens.
            MyToast.show("url为空");
            return;
        }
        // Clearing the flag lets onPageFinished restore the WebView once this load completes.
        mNeedReloadUrl = false;
        mPLWebView.loadUrl(mUrl);
    }

    /**
     * Public entry for outside code to refresh the page; it reloads only when this page's load
     * failed or the shared static flag is set.
     */
    public void reloadUrl() {
        if (mPLWebView == null) {
            return;
        }
        // Only mNeedReloadUrl is cleared here; mNeedReloadPage stays as it is.
        if (mNeedReloadUrl || mNeedReloadPage) {
            if (mNeedReloadUrl) {
                mNeedReloadUrl = false;
            }
            mPLWebView.reload();
        }
    }

    /**
     * Returns true only when a back key press was used for WebView history; false leaves the key
     * to the caller.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mPLWebView != null && keyCode == KeyEvent.KEYCODE_BACK && mPLWebView.canGoBack()) {
            mPLWebView.goBack();
            return true;
        }
        return false;
    }

    public BottomWebViewFragment() {
        // Required empty public constructor
    }

    /**
     * Layout holding the top bar, the WebView and the retry view bound above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bottom_webview;
    }

    /**************************************************************************************************/
    /*****************************            Fragment Life          **********************************/
    /**************************************************************************************************/
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The switch codes match those the bridge callbacks in initView send; a missing or
        // wrong-typed obj is skipped by the null checks, and the boolean cases cast obj directly.
        mHandler = new WvHandler(new WvHandler.IHandlerCallback() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        break;

                    // Code 2 works like the back button: history step, otherwise a fresh load of
                    // mUrl.
                    case 2:
                        if (mPLWebView != null && mPLWebView.canGoBack()) {
                            mPLWebView.goBack();
                        } else {
                            //加载页面
                            loadPage();
                        }
                        break;

                    // Code 3 sets the bar title to the text the page sent.
                    case 3:
                        if (msg.obj != null) {
                            String text = String.valueOf(msg.obj != null ? msg.obj : "");
                            if (text != null) {
                                main_fmt_top_title.setText(text);
                            }
                        }
                        break;

                    // Here true means hide: setBackHide(true) hides back icon, back text and
                    // close.
                    case 4:
                        if (msg.obj != null) {
                            boolean visibility = (boolean) msg.obj;
                            if (visibility) {
                                main_fmt_top_iv_back.setVisibility(View.GONE);
                                main_fmt_top_tv_back.setVisibility(View.GONE);
                                main_fmt_top_tv_close.setVisibility(View.GONE);
                            } else {
                                main_fmt_top_iv_back.setVisibility(View.VISIBLE);
                                main_fmt_top_tv_back.setVisibility(View.VISIBLE);
                                main_fmt_top_tv_close.setVisibility(View.VISIBLE);
                            }
                        }
                        break;

                    // Here true means show, for the back icon and back text only.
                    case 5:
                        if (msg.obj != null) {
                            boolean visibility = (boolean) msg.obj;
                            if (visibility) {
                                main_fmt_top_iv_back.setVisibility(View.VISIBLE);
                                main_fmt_top_tv_back.setVisibility(View.VISIBLE);
                            } else {
                                main_fmt_top_iv_back.setVisibility(View.GONE);
                                main_fmt_top_tv_back.setVisibility(View.GONE);
                            }
                        }
                        break;

                    // Codes 6, 7 and 8 each toggle one control: back icon, back text and close.
                    case 6:
                        if (msg.obj != null) {
                            boolean isShow = (boolean) msg.obj;
                            if (isShow) {
                                main_fmt_top_iv_back.setVisibility(View.VISIBLE);
                            } else {
                                main_fmt_top_iv_back.setVisibility(View.GONE);
                            }
                        }
                        break;

                    case 7:
                        if (msg.obj != null) {
                            boolean isShow = (boolean) msg.obj;
                            if (isShow) {
                                main_fmt_top_tv_back.setVisibility(View.VISIBLE);
                            } else {
                                main_fmt_top_tv_back.setVisibility(View.GONE);
                            }
                        }
                        break;

                    case 8:
                        if (msg.obj != null) {
                            boolean isShow = (boolean) msg.obj;
                            if (isShow) {
                                main_fmt_top_tv_close.setVisibility(View.VISIBLE);
                            } else {
                                main_fmt_top_tv_close.setVisibility(View.GONE);
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainActivity) getActivity()).setStatusBarLightTransparent();
        // Lets the status bar be set up by MainActivity before BaseFragment builds the view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The first page load happens here, once the view and the WebView set up in initView
        // exist.
        super.onViewCreated(view, savedInstanceState);
        //加载页面
        loadPage();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // clearCache(true) also clears disk files, and after destroy the WebView cannot be used,
        // so no load may follow.
        if (mPLWebView != null) {
            mPLWebView.clearCache(true);
            mPLWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Copies pageType, url and title from the arguments into a nested "saveData" bundle stored
     * back in the same arguments.
     */
    private void saveToArguments() {
        Bundle bundle = new Bundle();
        int pageType = getArguments().getInt("pageType", 0);
        String url = getArguments().getString("url", "");
        String title = getArguments().getString("title", "");
        bundle.putInt("pageType", pageType);
        bundle.putString("url", url != null ? url : "");
        bundle.putString("title", title != null ? title : "");
        mSaveBundle = bundle;
        if (mSaveBundle != null) {
            getArguments().putBundle("saveData", mSaveBundle);
        }
    }

    /**
     * Reads the nested "saveData" bundle written by saveToArguments into the page fields; with no
     * such bundle the fields are left unchanged.
     */
    private void restoreFromArguments() {
        Bundle bundle = getArguments().getBundle("saveData");
        if (bundle != null) {
            mSaveBundle = bundle;
            int pageType = bundle.getInt("pageType", 0);
            String url = bundle.getString("url", "");
            String title = bundle.getString("title", "");
            this.mPageType = pageType;
            this.mUrl = url;
            this.mTitle = title;
        }
    }

    /*************************SetUp*************************************************************/
    //加载网页
    class ProLibWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shows the dialog once per load; a redirect calling onPageStarted again while it is
            // showing does not stack another one.
            if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }

        /**
         * Both overloads defer to the default, so links open inside this WebView.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            //请求完成
            if (view.getProgress() == 100 && !mNeedReloadUrl) {
                // A page that finishes at progress 100 brings the WebView back unless mUrl's last
                // load failed; the error page itself finishes with the flag still set, so the
                // retry view stays.
                mPLWebView.setVisibility(View.VISIBLE);
                ll_empty_root.setVisibility(View.GONE);
            }
            //取消加载中
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                // Dismissed on every finish, whether the load succeeded or not.
                mLoadingDialog.dismiss();
            }
            //只有标签
            if (mPageType == PRODUCT_LIB) {
                //清空访问历史url
                if (url.equals(mUrl)) {
                    // At the landing URL history is cleared, so canGoBack is false and the back
                    // key and back button cannot move before the landing page.
                    mPLWebView.clearHistory();
                }
                //控制底部导航
                if (url.equals(mUrl)) {
                    //显示底部导航
                    ((MainActivity) getActivity()).setBottomVisible(View.VISIBLE);
                } else {
                    //隐藏底部导航
                    ((MainActivity) getActivity()).setBottomVisible(View.GONE);
                }
            }
        }

        /**
         * Only a failure of mUrl itself with error code -2 or -6 replaces the WebView with the
         * retry view; a failing image or other page keeps the WebView.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            //取消加载中
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            //无网络时加载错误页
            String errorUrl = request.getUrl().toString();
            // URLs must match exactly as strings; for example, mUrl with a trailing slash and a
            // failing URL without one do not match.
            if (!TextUtils.isEmpty(mUrl) && !TextUtils.isEmpty(errorUrl)) {
                if (errorUrl.equals(mUrl)) {
                    if (error.getErrorCode() == -2 || error.getErrorCode() == -6) {
                        mPLWebView.setVisibility(View.GONE);
                        ll_empty_root.setVisibility(View.VISIBLE);
                        String errorText = "请检查网络，点击页面重新加载\n\n" + error.getDescription();
                        tv_empty_text.setText(errorText);
                        // Keeps onPageFinished from showing the WebView until the user taps retry
                        // or a new load clears the flag.
                        mNeedReloadUrl = true;
                    }
                }
            }

        }

        /**
         * Uses the same rule as the request-based form, for the callback that passes the error
         * code and failing URL directly.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            //取消加载中
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            //无网络时加载错误页
            if (!TextUtils.isEmpty(mUrl) && !TextUtils.isEmpty(failingUrl)) {
                if (failingUrl.equals(mUrl)) {
                    // Same two error codes as above; the description is appended after the retry
                    // prompt.
                    if (errorCode == -2 || errorCode == -6) {
                        mPLWebView.setVisibility(View.GONE);
                        ll_empty_root.setVisibility(View.VISIBLE);
                        String errorText = "请检查网络，点击页面重新加载\n\n" + description;
                        tv_empty_text.setText(errorText);
                        mNeedReloadUrl = true;
                    }
                }
            }
        }
    }

}
