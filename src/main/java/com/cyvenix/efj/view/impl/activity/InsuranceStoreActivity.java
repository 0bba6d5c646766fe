/*
 * Hosts an H5 page in a WebView with a JavaScript bridge, built on the base title-bar activity.
 * onCreate copies intent extras into fields; initBodyView builds the handler, the WebView clients
 * and the bridge callbacks; initData loads the URL or hands PDFs to another page. Bridge callbacks
 * run on the JavaBridge thread, so most of them post a message or Runnable to mHandler, and
 * handleH5Message applies the title, back, close and share-button changes on the main thread.
 * Title-bar sharing, policy downloads, file choosing and opening the insure page also start here.
 * onDestroy drops pending handler work, closes the download dialog and destroys the WebView.
 */
package com.cyvenix.efj.view.impl.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.StaInfo;
import com.cyvenix.efj.presenter.CommonPresenter;
import com.cyvenix.efj.utils.DownloadUtils;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.PackageUtils;
import com.cyvenix.efj.utils.PermissionRequestUtils;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.ShareUtils;
import com.cyvenix.efj.utils.VueJSUtil;
import com.cyvenix.efj.utils.WebUtils;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.cyvenix.efj.view.impl.fragment.WvHandler;
import com.lorrito.loadingdialog.LoadingDialog;
import com.lorrito.myokhttp.intercepter.NetworkUtils;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 通用H5页面
 * 入参：url、title、pageType（5-热门资讯，10-产品详情，18-应知应会，21-微宣传 等可分享；其余为普通页面），
 * 分享参数 shareType/shareUrl/shareTitle/shareDes/sharePic，统计参数 moduleName/categoryName/contentId/staType、newsId，
 * 产品参数 productName/description/linkAddress/insureUrl
 */
public class InsuranceStoreActivity extends BaseTitleActivity {

    /**
     * Page WebView. initWebView attaches the clients and VueJSBridge to it, and
     * PolicyDownloadListener calls into it after a download.
     */
    WebView mVueWebView;
    /**
     * Shown only while a policy download runs; it is closed by PolicyDownloadListener or in
     * onDestroy.
     */
    LoadingDialog mLoadingDialog;

    /**
     * These four page types are the only ones that show the share icon at start, and only when
     * mShareUrl is non-empty.
     */
    private static final int PAGE_HOT_NEWS = 5;          // 热门资讯
    private static final int PAGE_PRODUCT_DETAIL = 10;   // 产品详情
    private static final int PAGE_SHOULD_KNOW = 18;      // 应知应会
    private static final int PAGE_MICRO_PUBLICITY = 21;  // 微宣传

    private static final int REQUEST_FILE_CHOOSER = 101;
    /**
     * Request code passed to CommonPresenter.statNews for the news-read statistic.
     */
    private static final int REQUEST_STAT_NEWS = 90001;

    // H5消息（JavaBridge线程 -> 主线程）
    private static final int MSG_CLOSE = 1;
    private static final int MSG_GO_BACK = 2;
    private static final int MSG_TITLE = 3;
    private static final int MSG_BACK_HIDE = 4;
    private static final int MSG_BACK_SHOW = 5;
    private static final int MSG_CLOSE_TEXT_SHOW = 6;
    /**
     * The message obj carries the parsed share JSONObject, or null to clear it.
     */
    private static final int MSG_SHARE_BUTTON = 7;

    /**
     * Fields start as "" and getExtra never returns null, so these strings are never null.
     */
    private String mUrl = "";
    private String mTitle = "";
    private int mPageType = 0;
    private String mInsureUrl = "";
    private String mNewsId = "";

    /**
     * Filled only for the shareable page types and left empty for all others.
     */
    private String mShareType = "";
    private String mShareUrl = "";
    private String mShareTitle = "";
    private String mShareDes = "";
    private String mSharePic = "";
    /**
     * Null unless a moduleName extra was passed; it is handed to ShareUtils with link shares.
     */
    private StaInfo mStaInfo;
    /**
     * H5通过 setShareButton 设置的分享内容：{"icon":base64,"title":"","content":"","webUrl":""}
     */
    private JSONObject mH5Share;

    private View mIvBack;
    private View mTvClose;
    private TextView mTvTitle;
    /**
     * Set directly by the H5 setBackEnable callback. While false, goBackOrFinish ignores both the
     * back key and the title back button.
     */
    private boolean mBackEnable = true;
    /**
     * H5是否指定了关闭按钮的显示，null时按能否后退自动显示
     */
    private Boolean mCloseTextShow;
    /**
     * Set by onReceivedError, read in onPageFinished, and cleared by resetData before a reload.
     */
    private boolean mLoadError = false;
    /**
     * At most one pending chooser callback; WebView expects each one to be answered exactly once.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    private WvHandler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so mTitle, mShareUrl and mPageType already
        // hold their values if the base onCreate calls getTitleName or initBodyView.
        Intent intent = getIntent();
        mUrl = getExtra(intent, "url");
        mTitle = getExtra(intent, "title");
        mPageType = intent.getIntExtra("pageType", 0);
        mNewsId = getExtra(intent, "newsId");
        mInsureUrl = getExtra(intent, "insureUrl");
        // For a product detail page mShareType stays empty, so share() takes the link branch with
        // the product name, description and link.
        if (mPageType == PAGE_PRODUCT_DETAIL) {
            // 产品详情分享计划书链接
            mShareTitle = getExtra(intent, "productName");
            mShareDes = getExtra(intent, "description");
            mShareUrl = getExtra(intent, "linkAddress");
            mSharePic = getExtra(intent, "sharePic");
        } else if (mPageType == PAGE_HOT_NEWS || mPageType == PAGE_SHOULD_KNOW || mPageType == PAGE_MICRO_PUBLICITY) {
            mShareType = getExtra(intent, "shareType");
            mShareUrl = getExtra(intent, "shareUrl");
            mShareTitle = getExtra(intent, "shareTitle");
            mShareDes = getExtra(intent, "shareDes");
            mSharePic = getExtra(intent, "sharePic");
        }
        String moduleName = getExtra(intent, "moduleName");
        // Statistics info is built only when moduleName is present; staType is set only when
        // non-empty, otherwise StaInfo keeps its own value.
        if (!TextUtils.isEmpty(moduleName)) {
            mStaInfo = new StaInfo()
                    .setModuleName(moduleName)
                    .setCategoryName(getExtra(intent, "categoryName"))
                    .setContentId(getExtra(intent, "contentId"))
                    .setAgentCode(SPUtils.getString("agentCode", ""));
            String staType = getExtra(intent, "staType");
            if (!TextUtils.isEmpty(staType)) {
                mStaInfo.setStaType(staType);
            }
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Turns a missing string extra into "" so later isEmpty and equals checks need no null
     * handling.
     */
    private static String getExtra(Intent intent, String key) {
        String value = intent.getStringExtra(key);
        return value == null ? "" : value;
    }

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_insurance_store;
    }

    @Override
    protected String getTitleName() {
        return mTitle;
    }

    @Override
    public int getChildUseState() {
        return VIEWSTATE_LOAD;
    }

    /**
     * The title view is kept so onReceivedTitle and MSG_TITLE can change it later.
     */
    @Override
    protected void initTitleName(TextView tvTitle) {
        super.initTitleName(tvTitle);
        mTvTitle = tvTitle;
    }

    @Override
    protected void initBack(View v) {
        super.initBack(v);
        mIvBack = v;
    }

    @Override
    protected void initTvBack(View v) {
        // The close text finishes the page at once, ignoring WebView history and mBackEnable.
        mTvClose = v;
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initTitleRight(ImageView titleRight) {
        // The right icon only becomes visible after setImgRight(true, ...); a tap on it shares.
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });
    }

    @Override
    protected void clickBack(View v) {
        // Routed through goBackOrFinish so the title back button obeys mBackEnable just like the
        // back key.
        goBackOrFinish();
    }

    @Override
    protected void initBodyView(View bodyView) {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setLoadingText("加载中...");
        mLoadingDialog.setInterceptBack(false);
        mLoadingDialog.setSize(52);

        // mHandler must exist before initWebView, because the bridge callbacks registered there
        // post to it.
        mHandler = new WvHandler(new WvHandler.IHandlerCallback() {
            @Override
            public void handleMessage(Message msg) {
                handleH5Message(msg);
            }
        });
        initWebView();

        // The initial share icon; H5 can change it later through setShareButton and
        // MSG_SHARE_BUTTON.
        if (!TextUtils.isEmpty(mShareUrl) && (mPageType == PAGE_HOT_NEWS || mPageType == PAGE_PRODUCT_DETAIL
                || mPageType == PAGE_SHOULD_KNOW || mPageType == PAGE_MICRO_PUBLICITY)) {
            setImgRight(true, R.drawable.bt_share);
        }
    }

    @Override
    public void initData() {
        // With no URL there is nothing to show, so the page closes.
        if (TextUtils.isEmpty(mUrl)) {
            MyToast.show("url为空");
            finish();
            return;
        }
        if (isPdf(mUrl)) {
            // WebView不能显示PDF，交给PDF页面
            openPdf(mUrl);
            finish();
            return;
        }
        // Fire-and-forget read statistic, sent only when a news id came with the intent.
        if (!TextUtils.isEmpty(mNewsId)) {
            // 统计资讯阅读
            new CommonPresenter(this).statNews(SPUtils.getString("agentCode", ""), mNewsId, REQUEST_STAT_NEWS);
        }
        mVueWebView.loadUrl(mUrl);
    }

    @Override
    public void resetData() {
        super.resetData();
        // The error flag must be cleared before reload, or onPageFinished would show the error
        // view again.
        mLoadError = false;
        mVueWebView.reload();
    }

    private void initWebView() {
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                Uri uri = Uri.parse(url);
                // The scheme is lower-cased and null becomes "", so the comparisons below never
                // fail on null.
                String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
                if ("http".equals(scheme) || "https".equals(scheme)) {
                    if (isPdf(url)) {
                        openPdf(url);
                        return true;
                    }
                    // 本页（带 VueJSBridge）只打开所传页面同一网站的网页
                    if (uri.getHost() != null && uri.getHost().equalsIgnoreCase(Uri.parse(mUrl).getHost())) {
                        return false;
                    }
                }
                // These schemes have no outside handler, so WebView loads them itself.
                if ("file".equals(scheme) || "about".equals(scheme) || "javascript".equals(scheme) || "data".equals(scheme)) {
                    return false;
                }
                // 别的网站的网页（浏览器打开）、tianane:// 等跳转APP的链接、tel: 等交给系统处理
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    // Still returns true below, so the WebView does not try to load a scheme it
                    // cannot handle.
                    MyLogger.e("InsuranceStoreActivity", "没有可以打开链接的应用：" + url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                mLoadError = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The network is also checked here, so being offline shows the error view even if
                // onReceivedError never fired.
                if (mLoadError || !NetworkUtils.checkNetwork(InsuranceStoreActivity.this)) {
                    showError();
                } else {
                    showSuccessful();
                }
                // With no H5 choice, the close text appears only when there is history to go back
                // through.
                if (mCloseTextShow == null && mTvClose != null) {
                    mTvClose.setVisibility(view.canGoBack() ? View.VISIBLE : View.GONE);
                }
            }
        };

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // 没有传标题时用网页标题
                if (TextUtils.isEmpty(mTitle) && mTvTitle != null && !TextUtils.isEmpty(title)
                        && !URLUtil.isNetworkUrl(title) && !URLUtil.isFileUrl(title)) {
                    mTvTitle.setText(title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A callback that is still pending is answered with null before being replaced, so
                // WebView is not left waiting on it.
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = filePathCallback;
                try {
                    startActivityForResult(fileChooserParams.createIntent(), REQUEST_FILE_CHOOSER);
                } catch (ActivityNotFoundException e) {
                    // Returning false tells WebView that this callback will not be called, so the
                    // field is cleared as well.
                    mFilePathCallback = null;
                    MyToast.show("无法选择文件");
                    return false;
                }
                return true;
            }
        };

        WebUtils.setWebView(mVueWebView, webViewClient, webChromeClient);
        WebSettings settings = mVueWebView.getSettings();
        settings.setDisplayZoomControls(false);
        // Both calls exist only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(mVueWebView, true);
        }
        mVueWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The file name comes from the URL, the Content-Disposition header and the MIME
                // type.
                downloadFile(url, URLUtil.guessFileName(url, contentDisposition, mimetype));
            }
        });

        // Each registerCallback passes an interface that VueJSUtil calls when the page uses
        // VueJSBridge.
        VueJSUtil vueJSUtil = new VueJSUtil(this);
        vueJSUtil.registerCallback(new VueJSUtil.IVueJSNavCallback() {
            @Override
            public void goBack() {
                mHandler.sendEmptyMessage(MSG_GO_BACK);
            }

            @Override
            public void close() {
                mHandler.sendEmptyMessage(MSG_CLOSE);
            }

            @Override
            public void setTitleText(String text) {
                sendMessage(MSG_TITLE, text);
            }

            @Override
            public void setBackHide(boolean isHide) {
                sendMessage(MSG_BACK_HIDE, isHide);
            }

            @Override
            public void setBackShow(boolean isShow) {
                sendMessage(MSG_BACK_SHOW, isShow);
            }

            // The back icon and the general back show both act on the same back view.
            @Override
            public void setBackIconShow(boolean isShow) {
                sendMessage(MSG_BACK_SHOW, isShow);
            }

            @Override
            public void setBackTextShow(boolean isShow) {
                // 标题栏没有返回文字，只有返回图标
            }

            @Override
            public void setCloseTextShow(boolean isShow) {
                sendMessage(MSG_CLOSE_TEXT_SHOW, isShow);
            }

            @Override
            public void setBackEnable(boolean isEnable) {
                mBackEnable = isEnable;
            }

            @Override
            public void setShareButton(String params) {
                // An empty or malformed parameter sends null, which clears mH5Share; the icon then
                // stays only if mShareUrl is set.
                JSONObject share = null;
                if (!TextUtils.isEmpty(params)) {
                    try {
                        share = JSON.parseObject(params);
                    } catch (Exception e) {
                        MyLogger.e("InsuranceStoreActivity", "分享参数格式错误：" + params);
                    }
                }
                sendMessage(MSG_SHARE_BUTTON, share);
            }
        });
        vueJSUtil.registerCallback(new VueJSUtil.IVueJSLoginCallback() {
            @Override
            public void goToLogin(String str) {
                // 登录失效，重新登录
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        InsuranceStoreActivity.this.goToLogin();
                        finish();
                    }
                });
            }
        });
        vueJSUtil.registerCallback(new VueJSUtil.IVueJSGetInfoCallback() {
            @Override
            public String getInfoByType(String type) {
                Map<String, String> map = new HashMap<>();
                if ("searchToPro".equals(type)) {
                    //搜索去产品列表使用
                    map.put("agentCode", SPUtils.getString("agentCode", ""));
                    map.put("saleChannel", SPUtils.getString("saleChannel", ""));
                } else if ("appVersion".equals(type)) {
                    map.put("appVersion", PackageUtils.getVersionName(InsuranceStoreActivity.this));
                } else {
                    return "";
                }
                return new org.json.JSONObject(map).toString();
            }
        });
        vueJSUtil.registerCallback(new VueJSUtil.IInsureJSCallback() {
            @Override
            public String insureGetInfo() {
                // Always returns an empty string.
                return "";
            }

            @Override
            public void insureShareClick() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mVueWebView != null) {
                            // Calls the page's own insureShareClick function on the main thread.
                            mVueWebView.loadUrl("javascript:insureShareClick();");
                        }
                    }
                });
            }

            @Override
            public void openInsurePage(final String jsonStr) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        openInsure(jsonStr);
                    }
                });
            }

            // 人脸、证件、银行卡识别只在投保页（InsureActivity）中使用
            @Override
            public void openFaceLiveness() {
            }

            @Override
            public void openIDCard(String side) {
            }

            @Override
            public void openBankCard() {
            }
        });
        vueJSUtil.registerCallback(new VueJSUtil.IOpenBrowserJSCallback() {
            @Override
            public void openBrowser(String url) {
                // Empty URLs are ignored. Any other URL goes to a chooser so the user picks the
                // browser.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(Intent.createChooser(intent, "请选择浏览器"));
                } catch (ActivityNotFoundException e) {
                    MyToast.show("没有可用的浏览器");
                }
            }
        });
        vueJSUtil.registerCallback(new VueJSUtil.IShareMPtoWeChatJSCallback() {
            @Override
            public void shareMPtoWeChat(String params) {
                // Parsing happens on the bridge thread and sharing on the main thread. A missing
                // type becomes "0" and any other missing field becomes "".
                if (TextUtils.isEmpty(params)) {
                    return;
                }
                final JSONObject json;
                try {
                    json = JSON.parseObject(params);
                } catch (Exception e) {
                    MyToast.show("分享参数错误");
                    return;
                }
                if (json == null) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String type = json.getString("type");
                        ShareUtils.shareMiniProgramForH5(InsuranceStoreActivity.this, nonNull(json.getString("url")),
                                nonNull(json.getString("title")), TextUtils.isEmpty(type) ? "0" : type,
                                nonNull(json.getString("agentName")), nonNull(json.getString("jumpUrl")));
                    }
                });
            }
        });
        // 映射VueJSUtil类，H5里通过window.VueJSBridge调用
        mVueWebView.addJavascriptInterface(vueJSUtil, "VueJSBridge");
    }

    /**
     * Maps null to "" for share and intent extras.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private void sendMessage(int what, Object obj) {
        // Message.obtain reuses pooled messages. obj is a String, a Boolean or a JSONObject, or
        // null.
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        mHandler.sendMessage(message);
    }

    private void handleH5Message(Message msg) {
        switch (msg.what) {
            case MSG_CLOSE:
                finish();
                break;
            case MSG_GO_BACK:
                // Unlike goBackOrFinish, an H5 goBack ignores mBackEnable.
                if (mVueWebView != null && mVueWebView.canGoBack()) {
                    mVueWebView.goBack();
                } else {
                    finish();
                }
                break;
            case MSG_TITLE:
                if (mTvTitle != null && msg.obj != null) {
                    mTvTitle.setText(String.valueOf(msg.obj));
                }
                break;
            case MSG_BACK_HIDE:
                // Hides or shows the back icon and the close text together and pins
                // mCloseTextShow, so onPageFinished stops setting the close text on its own.
                if (msg.obj != null && mIvBack != null && mTvClose != null) {
                    boolean hide = (boolean) msg.obj;
                    mIvBack.setVisibility(hide ? View.GONE : View.VISIBLE);
                    mTvClose.setVisibility(hide ? View.GONE : View.VISIBLE);
                    mCloseTextShow = !hide;
                }
                break;
            case MSG_BACK_SHOW:
                if (msg.obj != null && mIvBack != null) {
                    mIvBack.setVisibility((boolean) msg.obj ? View.VISIBLE : View.GONE);
                }
                break;
            case MSG_CLOSE_TEXT_SHOW:
                if (msg.obj != null && mTvClose != null) {
                    mCloseTextShow = (boolean) msg.obj;
                    mTvClose.setVisibility(mCloseTextShow ? View.VISIBLE : View.GONE);
                }
                break;
            case MSG_SHARE_BUTTON:
                mH5Share = (JSONObject) msg.obj;
                // Example: with mShareUrl empty and H5 sending JSON without "webUrl", canShare is
                // false and the icon is hidden.
                boolean canShare = !TextUtils.isEmpty(mShareUrl)
                        || (mH5Share != null && !TextUtils.isEmpty(mH5Share.getString("webUrl")));
                setImgRight(canShare, R.drawable.bt_share);
                break;
        }
    }

    /**
     * 标题栏分享：H5设置的分享内容优先，否则用打开页面时传入的分享参数
     */
    private void share() {
        // A share set by H5 with a webUrl wins. Otherwise the intent values are used, but only
        // when shareType is empty or "1"; other types do nothing.
        if (mH5Share != null && !TextUtils.isEmpty(mH5Share.getString("webUrl"))) {
            byte[] thumb = null;
            String icon = mH5Share.getString("icon");
            if (!TextUtils.isEmpty(icon)) {
                try {
                    // A bad base64 icon is logged and the share still goes out, with no thumbnail.
                    thumb = Base64.decode(icon, Base64.DEFAULT);
                } catch (IllegalArgumentException e) {
                    MyLogger.e("InsuranceStoreActivity", "分享图标不是base64");
                }
            }
            ShareUtils.showShareWeixin(this, nonNull(mH5Share.getString("title")), nonNull(mH5Share.getString("content")),
                    mH5Share.getString("webUrl"), thumb);
        } else if (TextUtils.isEmpty(mShareType) || "1".equals(mShareType)) {
            //分享链接
            ShareUtils.showShareWeixin(this, "", mShareTitle, mShareDes, mShareUrl, mSharePic, mStaInfo);
        }
    }

    /**
     * H5去投保：打开投保页
     */
    private void openInsure(String jsonStr) {
        // The checks run in order: logged in, a sales channel that is neither N nor Y, a non-empty
        // JSON, and a non-empty "from"; each failure stops with a toast or silently.
        if (!SPUtils.getBoolean("login", false)) {
            MyToast.show("请您先登录");
            return;
        }
        String saleChannel = SPUtils.getString("saleChannel", "");
        if ("N".equalsIgnoreCase(saleChannel) || "Y".equalsIgnoreCase(saleChannel)) {
            MyToast.show("该功能仅代理人使用");
            return;
        }
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        JSONObject json;
        try {
            json = JSON.parseObject(jsonStr);
        } catch (Exception e) {
            MyToast.show("投保参数错误");
            return;
        }
        // fastjson can return null, which is treated like a missing "from".
        String from = json == null ? null : json.getString("from");
        if (TextUtils.isEmpty(from)) {
            MyToast.show("from为空");
            return;
        }
        Intent intent = new Intent(this, InsureActivity.class);
        // The insure URL passed with the intent comes first, then the stored "ta_insureUrl".
        String insureUrl = TextUtils.isEmpty(mInsureUrl) ? SPUtils.getString("ta_insureUrl", "") : mInsureUrl;
        intent.putExtra("url", insureUrl);
        intent.putExtra("pageType", 0);
        intent.putExtra("from", from);
        intent.putExtra("agentCode", SPUtils.getString("agentCode", ""));
        // Each "from" value carries its own id: product code, proposal id or customer id. Other
        // values send only "from".
        if ("proDetail".equals(from) || "advertisement".equals(from)) {
            intent.putExtra("productCode", nonNull(json.getString("productCode")));
        } else if ("proposal".equals(from)) {
            intent.putExtra("proposalId", nonNull(json.getString("proposalId")));
        } else if ("oldCustomer".equals(from) || "normalCustomer".equals(from) || "resCustomer".equals(from)) {
            intent.putExtra("customerId", nonNull(json.getString("customerId")));
        }
        startActivity(intent);
    }

    private static boolean isPdf(String url) {
        // Only the path is checked, case-insensitively, so a path ending in ".PDF" followed by a
        // query string still counts.
        String path = Uri.parse(url).getPath();
        return path != null && path.toLowerCase().endsWith(".pdf");
    }

    /**
     * PDF用PDF页面打开，带上本页的标题和分享参数
     */
    private void openPdf(String url) {
        // The original intent is copied so the title and share extras carry over to the PDF page;
        // only the class and the url change.
        Intent intent = new Intent(getIntent());
        intent.setClass(this, WeiTouActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * 下载文件（电子保单）到 DCIM/InsuranceApp
     */
    private void downloadFile(final String url, final String fileName) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        PermissionRequestUtils.requestPermission(this, new PermissionRequestUtils.PermissionCallback() {
            @Override
            public void onSuccessful() {
                // The download starts on the main thread because it shows mLoadingDialog.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Files are saved under the public DCIM folder in an InsuranceApp
                        // subfolder.
                        String saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                                + File.separator + "InsuranceApp";
                        mLoadingDialog.show();
                        // 页面关闭时取消下载（BaseActivity.onDestroy）
                        mCalls.add(DownloadUtils.download(url, saveDir, fileName,
                                new PolicyDownloadListener(InsuranceStoreActivity.this, fileName)));
                    }
                });
            }

            @Override
            public void onFailure() {
                MyToast.show("授予文件存储权限才能保存电子保单");
            }
        }, Permission.Group.STORAGE);
    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    private void goBackOrFinish() {
        // While H5 has disabled back, both the back key and the title back button do nothing.
        if (!mBackEnable) {
            return;
        }
        if (mVueWebView != null && mVueWebView.canGoBack()) {
            mVueWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE_CHOOSER && mFilePathCallback != null) {
            // The pending callback gets the parsed result and is then cleared, so the next chooser
            // starts fresh.
            mFilePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            mFilePathCallback = null;
        }
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Drops queued bridge messages and Runnables so none touch views after destroy.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // The WebView is destroyed before super.onDestroy.
        WebUtils.destroyWebView(mVueWebView);
        super.onDestroy();
    }

    /**
     * Download callback that keeps a reference to the activity so it can close its dialog and call
     * the page.
     */
    static class PolicyDownloadListener implements DownloadUtils.IDownLoadListener {
        final InsuranceStoreActivity owner;
        final String fileName;

        PolicyDownloadListener(InsuranceStoreActivity owner, String fileName) {
            this.owner = owner;
            this.fileName = fileName;
        }

        @Override
        public void success(Call call, String savePath, String savedName) {
            owner.mLoadingDialog.dismiss();
            // The toast uses the name guessed for the download, not savedName.
            MyToast.showLong("电子保单已保存至：DCIM/InsuranceApp/" + fileName);
            // Asks the page to run previewPDF once the file is saved; the returned value is
            // ignored.
            owner.mVueWebView.evaluateJavascript("javascript:previewPDF()",value -> {

            });
        }

        @Override
        public void failed(Call call, int errorCode, String errorMsg) {
            owner.mLoadingDialog.dismiss();
            MyToast.show("电子保单下载失败");
        }
    }
}
