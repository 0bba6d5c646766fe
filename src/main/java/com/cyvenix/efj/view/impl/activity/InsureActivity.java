/*
 * Shows an insurance web page in a full-screen WebView and lets the page's script reach native
 * features through one bridge object registered as VueJSBridge. onCreate reads the launch extras:
 * the start URL, a source name in from, and one id that depends on that source. After
 * super.onCreate it loads the URL with a time parameter appended. initView configures the WebView,
 * builds the bridge callbacks and registers them. Script calls start the liveness check, ID card
 * scan, bank card scan or image picker; onActivityResult and onRequestPermissionsResult turn the
 * outcomes into JSON for named page functions or for the pending file-chooser callback.
 */
package com.cyvenix.efj.view.impl.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.cyvenix.efj.MyApplication;
import com.cyvenix.efj.R;
import com.cyvenix.efj.utils.AndroidBug5497Workaround;
import com.cyvenix.efj.utils.Base64Utils;
import com.cyvenix.efj.utils.FileUtils;
import com.cyvenix.efj.utils.JSUtils;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.PackageUtils;
import com.cyvenix.efj.utils.PermissionRequestUtils;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.VueJSUtil;
import com.cyvenix.efj.view.base.activity.BaseActivity;
import com.cyvenix.efj.view.impl.fragment.WvHandler;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.sensetime.liveness.silent.SilentLivenessActivity;
import com.sensetime.liveness.silent.type.LivenessDetectionConfiguration;
import com.sensetime.liveness.silent.util.SimpleImageStore;
import com.sensetime.sample.common.bankcard.ActivityUtils;
import com.sensetime.sample.common.bankcard.BankCardActivity;
import com.sensetime.sample.common.bankcard.BankCardScanConfiguration;
import com.sensetime.sample.common.bankcard.ImageManager;
import com.sensetime.sample.common.idcard.quality.IdCardActivity;
import com.sensetime.sample.common.idcard.quality.IdCardScanConfiguration;
import com.sensetime.sample.common.idcard.quality.ResultImageHelper;
import com.sensetime.senseid.sdk.liveness.silent.CloudInfo;
import com.sensetime.senseid.sdk.liveness.silent.FaceOcclusion;
import com.sensetime.senseid.sdk.liveness.silent.LivenessResult;
import com.sensetime.senseid.sdk.liveness.silent.OnAdvancedLivenessListener;
import com.sensetime.senseid.sdk.liveness.silent.SilentLivenessApi;
import com.lorrito.loadingdialog.LoadingDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import butterknife.BindView;

/**
 * The activity hosts the WebView and also receives every native result the page asks for. The
 * request-code fields below are how onActivityResult tells those results apart.
 */
public class InsureActivity extends BaseActivity {

    /**
     * Filled by ButterKnife view binding from the layout returned by getLayoutId. It is null until
     * binding has run, which is why onCreate and onDestroy check it before use.
     */
    @BindView(R.id.wv_insure)
    WebView wvInsure;

    /**
     * Set by the page through the bridge's setBackEnable. While true, onKeyDown finishes the
     * activity; while false, onKeyDown returns false and leaves the key unhandled.
     */
    private boolean mBackEnable = true;

    /**
     * Read from the pageType extra in onCreate, 0 when the extra is absent.
     */
    private int mPageType = 0;
    /**
     * Start URL from the url extra, turned into an empty string when missing, so it is never null
     * after onCreate. loadPage finishes the activity when it is empty, and onPermissionRequest
     * compares requesting origins against its scheme and host.
     */
    private String mUrl;
    /**
     * Last non-empty URL reported by onPageFinished; empty URLs there do not overwrite it.
     */
    private String mCurrentUrl;
    /**
     * Source screen that opened this page. It decides which id extra onCreate reads and which keys
     * insureGetInfo returns. Missing extras become an empty string, so it is never null after
     * onCreate.
     */
    private String mFrom = "";
    /**
     * Sent to the page by insureGetInfo for every source except msgDetail, where that key is
     * removed again.
     */
    private String mAgentCode = "";
    /**
     * These three ids stay empty unless the onCreate branch for the matching from value reads
     * them; an absent extra also leaves them empty.
     */
    private String mProductCode = "";
    private String mCustomerId = "";
    private String mProposalId = "";
    /**
     * Set by the page through setCameraType. captureImage resets an empty value to 0 and treats 0
     * and any unrecognised value alike: a gallery that allows up to 1000 picks.
     */
    private String mCameraType = "0"; // 0 or null= 用户自己选择拍照或，1=拍照，2=单选图片，3=多选图片
    /**
     * Pending answer to the WebView's file chooser. Each path that answers it sets it to null
     * straight after delivering, so a later picker or permission result cannot deliver a second
     * time.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Images returned by the picker. captureImage clears it before each launch, and
     * onActivityResult replaces it with the picker's result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Receives message 1 (close) and message 2 (goBack) from the bridge's navigation callbacks, so
     * that finish and WebView history are not touched directly from the bridge thread.
     */
    private WvHandler mHandler;
    /**
     * Shown by InsureWebViewClient when a page starts loading and dismissed when it finishes.
     */
    private LoadingDialog mLoadingDialog;
    private final int INSURE_CHOOSEFILE = 101;
    /**
     * Request codes 102 to 104 tag the three scanner screens. They must stay distinct from each
     * other and from the picker's request code, or onActivityResult would send a result down the
     * wrong branch.
     */
    private final int REQUESTCODE_FACELIVENESS = 102;
    private final int REQUEST_CODE_IDCARD_SCAN = 103;
    private final int REQUEST_CODE_BANKCARD_SCAN = 104;

    /**
     * The layout returned here must contain wv_insure for the binding above to succeed.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_insure;
    }

    @Override
    protected boolean getTransparentState() {
        return true;
    }

    /**
     * Extras are read before super.onCreate, so the fields are already set for anything the base
     * class triggers during its own setup. Each string extra is turned into an empty string when
     * missing, so later code can compare it without null checks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPageType = getIntent().getIntExtra("pageType",0);
        mUrl = getIntent().getStringExtra("url");
        mUrl = mUrl == null ? "" : mUrl;
        mFrom = getIntent().getStringExtra("from");
        mFrom = mFrom == null ? "" : mFrom;
        mAgentCode = getIntent().getStringExtra("agentCode");
        mAgentCode = mAgentCode == null ? "" : mAgentCode;
        // mFrom is never null here, so only the home check matters. Each branch reads the one id
        // extra that source passes, and sources with empty branches carry no id. For example, from
        // = proposal with no proposalId extra leaves mProposalId as an empty string; an unknown
        // source reads no id at all.
        if (mFrom != null && !"home".equals(mFrom)) {
            if ("proDetail".equals(mFrom)) {
                mProductCode = getIntent().getStringExtra("productCode");
                mProductCode = mProductCode == null ? "" : mProductCode;
            } else if ("oldCustomer".equals(mFrom) || "normalCustomer".equals(mFrom) || "resCustomer".equals(mFrom)) {
                mCustomerId = getIntent().getStringExtra("customerId");
                mCustomerId = mCustomerId == null ? "" : mCustomerId;
            } else if ("electronicReceipt".equals(mFrom) || "electronicRevisit".equals(mFrom)) {
            } else if ("proposal".equals(mFrom)) {
                mProposalId = getIntent().getStringExtra("proposalId");
                mProposalId = mProposalId == null ? "" : mProposalId;
            } else if ("msgDetail".equals(mFrom)) {
            } else if ("advertisement".equals(mFrom)) {
                mProductCode = getIntent().getStringExtra("productCode");
                mProductCode = mProductCode == null ? "" : mProductCode;
            } else if ("IDPhotosUpload".equals(mFrom)) {
            } else if ("APPIRenewal".equals(mFrom)) {
            } else if ("CARDIRenewal".equals(mFrom)) {
            }
        }
        super.onCreate(savedInstanceState);

        setBlackStatus();
        AndroidBug5497Workaround.assistActivity(this);
        // Passing true also removes the cache's disk files, so the page starts from a fresh fetch
        // rather than from stored copies.
        if (wvInsure != null) {
            wvInsure.clearCache(true);
        }
        // Runs last so that the extras read above and the WebView set up during super.onCreate are
        // both in place before the URL is loaded.
        loadPage();
    }


    /**
     * Copies the licence file and four model files from the APK assets into an assets folder under
     * the app's files directory, then passes those file-system paths to SilentLivenessApi.init.
     * The copy has to come first because init receives real paths, not asset names.
     */
    private void initLivenessCheck() {
        String licPath = getFilesDir().getAbsolutePath() + "/assets/SenseID_Liveness_Silent.lic";
        String driverPath1 = getFilesDir().getAbsolutePath() + "/assets/M_Detect_Hunter_SmallFace.model";
        String driverPath2 = getFilesDir().getAbsolutePath() + "/assets/M_Align_occlusion.model";
        String driverPath3 = getFilesDir().getAbsolutePath() + "/assets/M_Face_Quality.model";
        String driverPath4 = getFilesDir().getAbsolutePath() + "/assets/M_Liveness_Cnn_half.model";
        FileUtils.copyAssetsToFile(InsureActivity.this, "SenseID_Liveness_Silent.lic", licPath);
        FileUtils.copyAssetsToFile(this, "M_Detect_Hunter_SmallFace.model", driverPath1);
        FileUtils.copyAssetsToFile(this, "M_Align_occlusion.model", driverPath2);
        FileUtils.copyAssetsToFile(this, "M_Face_Quality.model", driverPath3);
        FileUtils.copyAssetsToFile(this, "M_Liveness_Cnn_half.model", driverPath4);

        SilentLivenessApi.init(this, licPath, driverPath1, driverPath2, driverPath3, driverPath4, new OnAdvancedLivenessListener() {
            @Override
            public void onInitialized() {

            }

            @Override
            public void onSuccess(LivenessResult livenessResult, CloudInfo cloudInfo) {

            }

            @Override
            public void onOnlineCheckBegin() {

            }

            @Override
            public void onFailure(LivenessResult livenessResult, CloudInfo cloudInfo) {

            }

            @Override
            public void onFaceStatusChanged(int status, FaceOcclusion faceOcclusion, int x, int y) {

            }
        });
    }

    static {
        // Runs once, when the class is first initialised, and loads the three native libraries
        // behind the liveness and card-scan screens. An UnsatisfiedLinkError is caught and
        // printed, so the class still loads if a library is absent.
        try {
            System.loadLibrary("silent_liveness_fortified");
            System.loadLibrary("ocr_quality_fortified");
            System.loadLibrary("ocr_bankcard_fortified");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }


    /**
     * Lets the layout draw under the status bar and asks for dark status-bar icons. On API 23 and
     * up it uses the standard light-status-bar flag. On API 21 and 22 that flag does not exist, so
     * the bar gets a solid gray background instead. Both paths then try a vendor-specific window
     * flag through reflection. Where that class, field or method is missing, the exception is
     * caught and printed, and that step simply has no effect.
     */
    private void setBlackStatus() {
        View decorView;
        decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //小米部分版本、三星部分版本 android > 6.0 状态栏字体颜色适配
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            try {
                // Looks up the vendor LayoutParams class and its dark-mode flag by name; the
                // flag's value is read at run time rather than hard-coded.
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Window window = getWindow();
                @SuppressWarnings("unchecked")
                Class<Window> clazz = (Class<Window>) window.getClass();
                Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
                // On this path both arguments are the flag, whereas the pre-API-23 path below
                // passes 0 as the first argument and the flag as the second.
                setExtraFlags.invoke(window, darkModeFlag, darkModeFlag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Below API 23 the light-status-bar flag is unavailable, so on 21 and 22 the window
            // draws its own status-bar background and colours it gray.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //android > 5.0 状态栏字体颜色适配
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorStatusBarGray));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // android < 5.0 状态栏字体颜色适配
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            // Only API 19 and 20 clear the translucent-status flag, which may have been set on the
            // window beforehand.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // android 4.4 适配
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            try {
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Window window = getWindow();
                @SuppressWarnings("unchecked")
                Class<Window> clazz = (Class<Window>) window.getClass();
                Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
                setExtraFlags.invoke(window, 0, darkModeFlag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the loading dialog, the navigation handler, the WebView settings and clients, and the
     * six bridge callbacks, then exposes them to script. wvInsure is dereferenced without a null
     * check, so view binding must have run before this method is called.
     */
    @Override
    protected void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setLoadingText("加载中...");
        mLoadingDialog.setInterceptBack(false); // 是否拦截加载框消失
        mLoadingDialog.setSize(52); // 加载框大小

        mHandler = new WvHandler(new WvHandler.IHandlerCallback() {
            @Override
            public void handleMessage(Message msg) {
                // Only messages 1 and 2 are acted on; any other what value is ignored.
                switch (msg.what) {
                    case 1: // close
                        finish();
                        break;
                    case 2: // goBack
                        // goBack steps back through WebView history first and closes the activity
                        // only when there is no earlier page to return to.
                        if (wvInsure != null && wvInsure.canGoBack()) {
                            wvInsure.goBack();
                        } else {
                            finish();
                        }
                        break;
                }
            }
        });

        // JavaScript has to be on both for the page to call VueJSBridge and for the javascript:
        // URLs and JSUtils calls that deliver results back to the page.
        wvInsure.getSettings().setJavaScriptEnabled(true);
        wvInsure.getSettings().setSavePassword(false);
        wvInsure.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wvInsure.getSettings().setSupportZoom(false);
        wvInsure.getSettings().setDisplayZoomControls(false);
        wvInsure.getSettings().setBuiltInZoomControls(false);
        // DOM storage, the application cache and web databases are all turned on, and the last two
        // are stored in the app's cache directory set just below.
        wvInsure.getSettings().setDomStorageEnabled(true);
        wvInsure.getSettings().setAppCacheEnabled(true);
        wvInsure.getSettings().setDatabaseEnabled(true);
        wvInsure.getSettings().setAllowFileAccess(true); // 允许访问文件
        wvInsure.getSettings().setAllowFileAccessFromFileURLs(true); // 允许file URL中的JS访问其他文件
        wvInsure.getSettings().setAllowUniversalAccessFromFileURLs(true); // 允许file URL中的JS访问任意来源
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        wvInsure.getSettings().setAppCachePath(cacheDirPath);
        wvInsure.getSettings().setDatabasePath(cacheDirPath);
        wvInsure.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wvInsure.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); //5.0以上混合页面采用兼容模式，不加载http脚本
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
            // Lets the page and any embedded frames from other sites keep cookies; the API exists
            // only from 21, hence the version guard.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(wvInsure, true);
        }

        WebChromeClient insureWebChromeClient = new WebChromeClient() {

            // Grants a page's request for device resources only when the requesting origin has the
            // same scheme and host as mUrl, compared without regard to case; every other request
            // is denied. Example: with mUrl on https and host h, a request from https with host H
            // is granted, while http with host h, or any other host, is denied. Ports are not
            // compared.
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Uri origin = request.getOrigin();
                    Uri start = Uri.parse(mUrl);
                    if (origin != null && start.getHost() != null && start.getHost().equalsIgnoreCase(origin.getHost())
                            && start.getScheme() != null && start.getScheme().equalsIgnoreCase(origin.getScheme())) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            }

            // Stores the callback first, so whichever later path finishes the flow (the picker
            // result or a permission refusal) can answer it. On API 23 and up it returns false
            // when external storage is not mounted, which tells WebView no chooser is shown. It
            // opens the picker at once when storage and camera are all granted, asks only for
            // camera (202) when storage is already granted, and otherwise asks for both storage
            // permissions (201). Returning true tells WebView the callback will be answered later.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mFilePathCallback = filePathCallback;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //进行更高一级的权限请求
                    String state = Environment.getExternalStorageState();
                    if (!state.equals(Environment.MEDIA_MOUNTED)) {
                        MyToast.show("SD卡未挂载，无法拍照或者选择图片");
                        return false;
                    }
                    //判断用户是否 开启了读写权限
                    if ((ContextCompat.checkSelfPermission(MyApplication.getContext(),
                            Manifest.permission.READ_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_GRANTED &&
                            (ContextCompat.checkSelfPermission(MyApplication.getContext(),
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_GRANTED &&
                            (ContextCompat.checkSelfPermission(MyApplication.getContext(),
                                    Manifest.permission.CAMERA)) == PackageManager.PERMISSION_GRANTED) {
                        captureImage();
                    } else if ((ContextCompat.checkSelfPermission(MyApplication.getContext(),
                            Manifest.permission.READ_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_GRANTED &&
                            (ContextCompat.checkSelfPermission(MyApplication.getContext(),
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_GRANTED) {
                        // 申请权限
                        String[] permissionsCamera = {Manifest.permission.CAMERA};
                        ActivityCompat.requestPermissions(InsureActivity.this, permissionsCamera, 202);
                    } else {
                        // 申请权限
                        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        ActivityCompat.requestPermissions(InsureActivity.this, permissions, 201);
                    }
                    return true;
                } else {
                    // Below API 23 permissions are granted at install time, so the picker opens
                    // directly.
                    captureImage();
                }
                return true;
            }
        };
        wvInsure.setWebChromeClient(insureWebChromeClient);

        wvInsure.setWebViewClient(new InsureWebViewClient());

        // nav消息
        VueJSUtil.IVueJSNavCallback navCallback = new VueJSUtil.IVueJSNavCallback() {

            @Override
            public void setTitleText(String title) {

            }

            @Override
            public void setBackTextShow(boolean show) {

            }

            @Override
            public void setBackIconShow(boolean show) {

            }

            @Override
            public void setBackHide(boolean show) {

            }

            @Override
            public void setBackShow(boolean show) {

            }

            @Override
            public void setCloseTextShow(boolean show) {

            }

            @Override
            public void setShareButton(String url) {

            }

            @Override
            public void close() {
                // Bridge methods are called by WebView on a background thread, so close and goBack
                // are posted to mHandler as message codes instead of calling finish or the WebView
                // here.
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void goBack() {
                mHandler.sendEmptyMessage(2);
            }

            @Override
            public void setBackEnable(boolean enable) {
                // Takes effect on the next key press; see onKeyDown.
                mBackEnable = enable;
            }
        };

        // 保险角相关消息
        VueJSUtil.IInsureJSCallback insureJSCallback = new VueJSUtil.IInsureJSCallback() {

            @Override
            public void openInsurePage(String url) {
            }

            // Requests storage and camera together, then starts the liveness screen with a fixed
            // detection configuration passed as an extra. Both permission outcomes are posted to
            // the main looper before starting an activity or showing a toast, since this runs from
            // a bridge call. The result comes back in onActivityResult under
            // REQUESTCODE_FACELIVENESS.
            @Override
            public void openFaceLiveness() {
                // 人脸识别
                String[] permissions = { android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA };
                PermissionRequestUtils.requestPermission(InsureActivity.this, new PermissionRequestUtils.PermissionCallback() {
                    @Override
                    public void onSuccessful() {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(InsureActivity.this, SilentLivenessActivity.class);
                                intent.putExtra("extra_liveness_detect_configuration",
                                        new LivenessDetectionConfiguration()
                                                .setLivenessThreshold(0.88f)
                                                .setMinDuration(3)
                                                .setMinFrames(4)
                                                .setOcclusionEnable(true)
                                                .setBrownEnable(false)
                                                .setQualityEnable(false)
                                                .setBlurryEnable(false)
                                                .setBlurryThreshold(1.4f)
                                                .setIlluminationEnable(false)
                                                .setLowLightThreshold(1.899f)
                                                .setHighLightThreshold(4.997f)
                                                .setDetectTimeout(10)
                                                .setFaceFarRate(0.4f)
                                                .setFaceCloseRate(0.8f)
                                                .setEyeOpenEnable(false)
                                                .setEyeOpenThreshold(0.47f)
                                                .setFailToRebeginEnable(false)
                                );
                                startActivityForResult(intent, REQUESTCODE_FACELIVENESS);
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                MyToast.show("请打开相机权限");
                            }
                        });
                    }
                }, permissions);
            }

            // cardType chooses the card side: nationalEmblem scans side 2, while portrait, null,
            // empty or any other value scans side 1; the scan mode is 1 in every case. The side
            // chosen decides which fields onActivityResult returns. For example, nationalEmblem
            // leads to side 2 and a reply carrying the back image and its fields.
            @Override
            public void openIDCard(String cardType) {
                // 身份证
                String[] permissions = { android.Manifest.permission.CAMERA };
                PermissionRequestUtils.requestPermission(InsureActivity.this, new PermissionRequestUtils.PermissionCallback() {
                    @Override
                    public void onSuccessful() {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                IdCardScanConfiguration configuration = new IdCardScanConfiguration();
                                configuration.setIncompleteThreshold(0.5f);
                                configuration.setHighLightThreshold(0.83f);
                                configuration.setDimLightThreshold(0.3f);
                                configuration.setBlurryThreshold(0.8f);
                                configuration.setOccludedThreshold(0.5f);
                                configuration.setNormalThreshold(0.5f);
                                configuration.setTimeLimit(20);
                                configuration.setRetryEnable(false);
                                configuration.setRetainFirstSideData(false);
                                if (!TextUtils.isEmpty(cardType)) {
                                    if ("portrait".equals(cardType)) {
                                        // 正面，人像面
                                        configuration.setScanSide(1);
                                        configuration.setScanMode(1);
                                    } else if ("nationalEmblem".equals(cardType)) {
                                        // 反面，国徽面
                                        configuration.setScanSide(2);
                                        configuration.setScanMode(1);
                                    } else {
                                        // 默认正面，人像面
                                        configuration.setScanSide(1);
                                        configuration.setScanMode(1);
                                    }
                                } else {
                                    // 默认正面，人像面
                                    configuration.setScanSide(1);
                                    configuration.setScanMode(1);
                                }

                                Intent intent = new Intent(InsureActivity.this, IdCardActivity.class);
                                intent.putExtra("extra_id_card_detect_configuration", configuration);
                                startActivityForResult(intent, REQUEST_CODE_IDCARD_SCAN);
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                MyToast.show("请打开相机权限");
                            }
                        });
                    }
                }, permissions);
            }

            // Needs only the camera permission. Starts the bank card screen with orientation 2 as
            // an extra and a configuration capped at 15 seconds with the retry screen off. The
            // result returns under REQUEST_CODE_BANKCARD_SCAN.
            @Override
            public void openBankCard() {
                // 银行卡
                String[] permissions = { android.Manifest.permission.CAMERA };
                PermissionRequestUtils.requestPermission(InsureActivity.this, new PermissionRequestUtils.PermissionCallback() {
                    @Override
                    public void onSuccessful() {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(InsureActivity.this, BankCardActivity.class);
                                intent.putExtra("extra_card_orientation", 2);
                                BankCardScanConfiguration config = new BankCardScanConfiguration();
                                config.setTimeLimit(15) // 识别超时时长
                                        .setMaxLossPercentage(100)
                                        .setRetryEnable(false); // 是否有重试界面
                                intent.putExtra("extra_scan_configuration", config);

                                startActivityForResult(intent, REQUEST_CODE_BANKCARD_SCAN);
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                MyToast.show("请打开相机权限");
                            }
                        });
                    }
                }, permissions);
            }


            // Returns the launch context to the page as a JSON object string. from and agentCode
            // are put first, then the one id that belongs to the source, and msgDetail removes
            // agentCode again. Example: from = proposal, agentCode A1, proposalId P9 gives from,
            // agentCode and proposalId keys; from = msgDetail gives only the from key. Key order
            // follows the HashMap, not the order of the put calls.
            @Override
            public String insureGetInfo() {
                // 'from': 页面来源
                // 'agentCode': 业务员代理码
                // 'productCode': 产品code
                // 'customerId': 客户编号
                // 'proposalId': 投保单号
                if (mFrom != null) {
                    Map<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("from", mFrom);
                    paramsMap.put("agentCode", mAgentCode);
                    if (!"home".equals(mFrom)) {
                        if ("proDetail".equals(mFrom)) {
                            paramsMap.put("productCode", mProductCode);
                        } else if ("oldCustomer".equals(mFrom) || "normalCustomer".equals(mFrom) || "resCustomer".equals(mFrom)) {
                            paramsMap.put("customerId", mCustomerId);
                        } else if ("electronicReceipt".equals(mFrom) || "electronicRevisit".equals(mFrom)) {

                        } else if ("proposal".equals(mFrom)) {
                            paramsMap.put("proposalId", mProposalId);
                        } else if ("msgDetail".equals(mFrom)) {
                            paramsMap.remove("agentCode");
                        } else if ("advertisement".equals(mFrom)) {
                            paramsMap.put("productCode", mProductCode);
                        } else if ("myAchievement".equals(mFrom)) {

                        } else if ("IDPhotosUpload".equals(mFrom)) {

                        } else if ("APPIRenewal".equals(mFrom)) {

                        } else if ("CARDIRenewal".equals(mFrom)) {

                        }
                    }
                    String result = "";
                    if (paramsMap.size() > 0) {
                        result = new JSONObject(paramsMap).toString();
                    }
                    return result;
                }
                return "";
            }

            // WebView.loadUrl must run on the UI thread and bridge calls do not, so the call to
            // the page's global insureShareClick function is posted to the main looper.
            @Override
            public void insureShareClick() {
                // 安卓h5收到此段JS，h5会进icon的click事件
                if (wvInsure != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            wvInsure.loadUrl("javascript:insureShareClick();");
                        }
                    });
                }
            }
        };

        // 获取信息相关消息
        VueJSUtil.IVueJSGetInfoCallback getInfoCallback = new VueJSUtil.IVueJSGetInfoCallback() {

            @Override
            public String getInfoByType(String getInfoType) {
                String result = "";
                if (TextUtils.isEmpty(getInfoType)) {
                    return result;
                }

                if ("appVersion".equals(getInfoType)) {
                    // * 获取app的版本号
                    Map<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("appVersion", PackageUtils.getVersionName(InsureActivity.this));
                    result = new JSONObject(paramsMap).toString();
                }
                return result;
            }
        };

        // 相机相关消息
        VueJSUtil.ICameraJSCallback cameraJSCallback = new VueJSUtil.ICameraJSCallback() {

            @Override
            public void setCameraType(String camera) {
                if (camera != null && !"".equals(camera)) {
                    mCameraType = camera;
                }
            }
        };
        // 打开浏览器
        VueJSUtil.IOpenBrowserJSCallback openBrowserJSCallback = new VueJSUtil.IOpenBrowserJSCallback() {

            // The URL is parsed as given and always shown through a chooser, so the user picks
            // which app opens it even when there is a default.
            @Override
            public void openBrowser(String url) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(Intent.createChooser(intent, "请选择浏览器"));
            }
        };
        // 打开智能双录APP
        VueJSUtil.IOpenEasyRecJSCallback openEasyRecJSCallback = new VueJSUtil.IOpenEasyRecJSCallback() {

            // Parses jsonData with fastjson into a map and reads four keys. Missing or null keys
            // become empty strings, and other values become text through String.valueOf. Example:
            // busiNo 12 with type null gives busiNo "12", type "" and source "". It launches
            // another app by its package name and passes the agent id, name and mobile stored in
            // SPUtils. With no launch intent it shows one of two toasts, depending on whether
            // PackageUtils reports that package as present. Empty or null jsonData does nothing.
            @Override
            public void openEasyRec(String jsonData) {
                if (!TextUtils.isEmpty(jsonData)) {
                    Map<String, Object> jsonMap = (Map<String, Object>) JSON.parse(jsonData);
                    String busiNo = jsonMap.get("busiNo") == null ? "" : String.valueOf(jsonMap.get("busiNo"));
                    String source = jsonMap.get("source") == null ? "" : String.valueOf(jsonMap.get("source"));
                    String recordType = jsonMap.get("recordType") == null ? "" : String.valueOf(jsonMap.get("recordType"));
                    String type = jsonMap.get("type") == null ? "" : String.valueOf(jsonMap.get("type"));

                    // 打开APP
                    Intent intent = getPackageManager().getLaunchIntentForPackage("com.sinosoft.er.a.hexie");
                    if (intent != null) {
                        // 通过intent传参
                        String id = SPUtils.getString("agentCode", "");
                        String userName = SPUtils.getString("name", "");
                        String code = SPUtils.getString("mobile", "");

                        intent.putExtra("busiNo", busiNo);
                        intent.putExtra("source", source);
                        intent.putExtra("recordType", recordType);
                        intent.putExtra("type", type);
                        intent.putExtra("agentId", id);
                        intent.putExtra("agentName", userName);
                        intent.putExtra("agentPhoneNo", code);


                        startActivity(intent);
                    } else {
                        if (PackageUtils.isAppAvailable(MyApplication.getContext(), "com.sinosoft.er.a.hexie")) {
                            MyToast.show("打开失败");
                        } else {
                            MyToast.show("请先安装和谐智能双录APP");
                        }
                    }
                }
            }
        };

        // Objects added with addJavascriptInterface become visible to script only on the next page
        // load, so every callback is registered and the bridge is added before loadPage loads the
        // URL.
        VueJSUtil vueJSUtil = new VueJSUtil(this);
        vueJSUtil.registerCallback(navCallback);
        vueJSUtil.registerCallback(cameraJSCallback);
        vueJSUtil.registerCallback(insureJSCallback);
        vueJSUtil.registerCallback(getInfoCallback);
        vueJSUtil.registerCallback(openBrowserJSCallback);
        vueJSUtil.registerCallback(openEasyRecJSCallback);
        // 映射VueJSUtil类使用JS可直接调用在H5里window.VueJSBridge调用
        wvInsure.addJavascriptInterface(vueJSUtil, "VueJSBridge");
    }

    /**
     * Opens the image picker as mCameraType directs; the selection returns to onActivityResult
     * under the picker's request code. 1 opens the camera directly, while 2, 3 and every other
     * value open the gallery with a limit of 1, 9 and 1000 images. The shared options then set
     * multiple selection with a camera button and no cropping or compression. Exceptions are
     * printed and swallowed.
     */
    private void captureImage() {
        try {
            if (TextUtils.isEmpty(mCameraType)) {
                mCameraType = "0";
            }
            // Cleared before every launch so images from an earlier chooser cannot appear in this
            // result.
            selectList.clear();
            PictureSelectionModel pictureSelector;
            if ("1".equals(mCameraType)) {
                pictureSelector = PictureSelector.create(InsureActivity.this).openCamera(PictureMimeType.ofImage());
            } else if ("2".equals(mCameraType)) {
                pictureSelector = PictureSelector.create(InsureActivity.this).openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1);
            } else if ("3".equals(mCameraType)) {
                pictureSelector = PictureSelector.create(InsureActivity.this).openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(9);
            } else {
                pictureSelector = PictureSelector.create(InsureActivity.this).openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1000);
            }
            // The compression size setting is applied alongside compress(false), which turns
            // compression off.
            pictureSelector.theme(R.style.picture_default_style)// 主题样式设置
                    .minSelectNum(0)// 最小选择数量
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(false)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .enableCrop(false)// 是否裁剪
                    .compress(false)// 是否压缩
                    .glideOverride(800, 800)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(188);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends a time parameter holding the current milliseconds, so each launch requests a
     * distinct URL instead of reusing a cached response. msgDetail always joins with &, treating
     * its URL as already having a query. Other sources use & only when the URL contains both ? and
     * =, and ? otherwise. Example: a URL ending in ?id=3 gets &time=… appended, and one with no
     * query gets ?time=…. An empty URL shows a toast and finishes the activity.
     */
    private void loadPage() {
        // mFrom:
        // 'home' or ''：首页/默认
        // 'proDetail'：产品详情
        // 'oldCustomer'：老客户
        // 'normalCustomer'：普通客户
        // 'resCustomer'：转介绍客户
        // 'electronicReceipt'：电子回执
        // 'electronicRevisit'：电子回访
        // 'msgDetail'：消息详情
        // 'advertisement'：广告页
        if (mUrl == null || "".equals(mUrl)) {
            MyToast.show("url为空");
            finish();
            return;
        }

        if (mFrom != null && "msgDetail".equals(mFrom)) {
            wvInsure.loadUrl(mUrl + "&time=" + System.currentTimeMillis());
        } else {
            if (mUrl.contains("?") && mUrl.contains("=")) {
                wvInsure.loadUrl(mUrl + "&time=" + System.currentTimeMillis());
            } else {
                wvInsure.loadUrl(mUrl + "?time=" + System.currentTimeMillis());
            }
        }
    }

    /**
     * While back is enabled, a key press closes the whole activity without walking WebView
     * history; in this class, history is walked only through the bridge's goBack.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mBackEnable) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * The WebView is cleared and destroyed before super.onDestroy. Nothing may call into wvInsure
     * after this point, including late results that would reach the page through JSUtils.
     */
    @Override
    protected void onDestroy() {
        if (wvInsure != null) {
            wvInsure.clearCache(true);
            wvInsure.destroy();
        }
        super.onDestroy();
    }

    /**
     * Routes each returned screen by its request code. Each scanner branch needs a non-null
     * intent, so a result that comes back without data sends nothing to the page. Scanner results
     * go to the page functions faceLiveness, IDCard or bankCard through JSUtils.callJSMethod as a
     * JSON string. Each carries mobileType 02 and a status of 1 or 0 under livenessResult or
     * resultCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        /**
         * 人脸识别返回
         */
        if (requestCode == REQUESTCODE_FACELIVENESS && intent != null) {
            if (resultCode == RESULT_OK) {
                String originImgPath = intent.getExtras().getString("result_image_origin_key"); // 原始图
                String originSignature = intent.getStringExtra("result_image_origin_sign_key"); // 原始图签名信息
                String imgPath = intent.getStringExtra("result_image_key");
                String imgSignature = intent.getStringExtra("result_image_sign_key");
                String cropImgPath = intent.getStringExtra("result_image_crop_key");
                String cropImgSignature = intent.getStringExtra("result_image_crop_sign_key");

                // The liveness screen returns a path key, not the image itself. The bitmap is
                // fetched from SimpleImageStore with that key and encoded, and spaces and line
                // breaks are stripped so the payload is one unbroken Base64 string.
                Bitmap bitmap = SimpleImageStore.getInstance().get(imgPath);
                String imgData = Base64Utils.bitmap2String(bitmap);
                String base64Img = imgData;
                if (!TextUtils.isEmpty(base64Img)) {
                    base64Img = base64Img.replace(" ", "").replace("\r", "").replace("\n", "");
                }

                Map<String, String> paramsMap = new HashMap<>();
                // On success the fixed codes 1 and 1000 are sent, and protobufData carries the
                // signature of the image under result_image_sign_key.
                paramsMap.put("livenessResult", "1");
                paramsMap.put("thirdReturnCode", "1000");
                paramsMap.put("mobileType", "02");
                paramsMap.put("faceImage", base64Img);
                paramsMap.put("protobufData", imgSignature);
                paramsMap.put("message", "识别成功");
                String result = new JSONObject(paramsMap).toString();
                JSUtils.callJSMethod(wvInsure, "faceLiveness", result);

            } else {
                // 识别失败
                String resultInfo = intent.getStringExtra("result_info");

                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("livenessResult", "0");
                // On failure the activity result code itself is sent as text; for example, a
                // cancel with RESULT_CANCELED produces thirdReturnCode "0".
                paramsMap.put("thirdReturnCode", resultCode + "");
                paramsMap.put("mobileType", "02");
                paramsMap.put("faceImage", "");
                paramsMap.put("protobufData", "");
                paramsMap.put("message", "识别错误");
                String result = new JSONObject(paramsMap).toString();
                JSUtils.callJSMethod(wvInsure, "faceLiveness", result);

            }
        }
        /**
         * 身份证识别返回
         */
        if (requestCode == REQUEST_CODE_IDCARD_SCAN && intent != null) {
            if (resultCode == RESULT_OK) {
                // The side defaults to 1 when the extra is missing. Side 2 returns the back-side
                // fields and image, side 1 the front-side fields and image. Any other value is
                // reported as a failure whose thirdReturnCode is the RESULT_OK code, giving "-1".
                int side = intent.getIntExtra("extra_card_side", 1);
                if (side == 2) {
                    String authroity = intent.getStringExtra("extra_authority");
                    String endTimeLimit = intent.getStringExtra("extra_timelimit");
                    String backImageSource = intent.getStringExtra("extra_back_image_source");
                    Bitmap backImage = ResultImageHelper.getInstance().getBackImage();
                    String base64BackImage = "";
                    // ResultImageHelper may hold no back image, in which case backBase64 is sent
                    // as an empty string.
                    if (backImage != null) {
                        base64BackImage = Base64Utils.bitmap2String(backImage);
                        if (!TextUtils.isEmpty(base64BackImage)) {
                            base64BackImage = base64BackImage.replace(" ", "").replace("\r", "").replace("\n", "");
                        }
                    }
                    String backImageSignature = intent.getStringExtra("extra_back_image_sign");
                    if (TextUtils.isEmpty(backImageSignature)) {
                        backImageSignature = "";
                    }

                    Map<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("resultCode", "1");
                    paramsMap.put("thirdReturnCode", "1000");
                    paramsMap.put("mobileType", "02");
                    paramsMap.put("message", "识别成功");
                    paramsMap.put("side", "2");
                    paramsMap.put("authroity", authroity);
                    paramsMap.put("timeLimit", endTimeLimit);
                    paramsMap.put("backImageSource", backImageSource);
                    paramsMap.put("backBase64", base64BackImage);
                    paramsMap.put("backSignature", backImageSignature);
                    String result = new JSONObject(paramsMap).toString();
                    JSUtils.callJSMethod(wvInsure, "IDCard", result);

                } else if (side == 1) {
                    // The front-side text fields are passed through as the scanner returned them;
                    // sex is sent under the key gender.
                    String name = intent.getStringExtra("extra_name");
                    String sex = intent.getStringExtra("extra_sex");
                    String nation = intent.getStringExtra("extra_nation");
                    String birthday = intent.getStringExtra("extra_birthday");
                    String address = intent.getStringExtra("extra_address");
                    String number = intent.getStringExtra("extra_number");
                    String frontImageSource = intent.getStringExtra("extra_front_image_source");
                    Bitmap frontImage = ResultImageHelper.getInstance().getFrontImage();
                    String base64FrontImage = "";
                    // The same null and whitespace handling as the back image: a missing bitmap
                    // gives an empty frontBase64.
                    if (frontImage != null) {
                        base64FrontImage = Base64Utils.bitmap2String(frontImage);
                        if (!TextUtils.isEmpty(base64FrontImage)) {
                            base64FrontImage = base64FrontImage.replace(" ", "").replace("\r", "").replace("\n", "");
                        }
                    }
                    String frontImageSignature = intent.getStringExtra("extra_front_image_sign");
                    if (TextUtils.isEmpty(frontImageSignature)) {
                        frontImageSignature = "";
                    }

                    Map<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("resultCode", "1");
                    paramsMap.put("thirdReturnCode", "1000");
                    paramsMap.put("mobileType", "02");
                    paramsMap.put("message", "识别成功");
                    paramsMap.put("side", "1");
                    paramsMap.put("name", name);
                    paramsMap.put("gender", sex);
                    paramsMap.put("nation", nation);
                    paramsMap.put("birthday", birthday);
                    paramsMap.put("address", address);
                    paramsMap.put("number", number);
                    paramsMap.put("frontImageSource", frontImageSource);
                    paramsMap.put("frontBase64", base64FrontImage);
                    paramsMap.put("frontSignature", frontImageSignature);
                    String result = new JSONObject(paramsMap).toString();
                    JSUtils.callJSMethod(wvInsure, "IDCard", result);

                } else {
                    // 识别失败
                    Map<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("resultCode", "0");
                    paramsMap.put("thirdReturnCode", resultCode + "");
                    paramsMap.put("mobileType", "02");
                    paramsMap.put("message", "识别错误");
                    String result = new JSONObject(paramsMap).toString();
                    JSUtils.callJSMethod(wvInsure, "IDCard", result);
                }
            } else {
                // 识别失败
                String errorInfo = intent.getStringExtra("extra_error_info");
                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("resultCode", "0");
                paramsMap.put("thirdReturnCode", resultCode + "");
                paramsMap.put("mobileType", "02");
                paramsMap.put("message", "识别错误");
                String result = new JSONObject(paramsMap).toString();
                JSUtils.callJSMethod(wvInsure, "IDCard", result);
            }
        }

        /**
         * 银行卡识别返回
         */
        if (requestCode == REQUEST_CODE_BANKCARD_SCAN && intent != null) {
            // The card number, bank name, bank id, card name and card type are passed to the page
            // unchanged.
            if (resultCode == RESULT_OK) {
                String cardNumber = intent.getStringExtra("extra_card_number");
                String bankName = intent.getStringExtra("extra_bank_name");
                String bankId = intent.getStringExtra("extra_bank_id");
                String cardName = intent.getStringExtra("extra_card_name");
                String cardType = intent.getStringExtra("extra_card_type");
                // The card image arrives as raw bytes from ImageManager. It is encoded here with
                // android.util.Base64 DEFAULT, which wraps its output with line breaks; these are
                // stripped just below.
                byte[] image = ImageManager.getInstance().getImage();

                String base64CardImage = "";
                if (image != null) {
                    base64CardImage = Base64.encodeToString(image, Base64.DEFAULT);
                    if (!TextUtils.isEmpty(base64CardImage)) {
                        base64CardImage = base64CardImage.replace(" ", "").replace("\r", "").replace("\n", "");
                    }
                }
                String cardImgSignature = intent.getStringExtra("extra_card_img_sign");
                if (TextUtils.isEmpty(cardImgSignature)) {
                    cardImgSignature = "";
                }

                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("resultCode", "1");
                paramsMap.put("thirdReturnCode", "1000");
                paramsMap.put("mobileType", "02");
                paramsMap.put("message", "识别成功");
                paramsMap.put("cardNumber", cardNumber);
                paramsMap.put("bankName", bankName);
                paramsMap.put("bankId", bankId);
                paramsMap.put("cardName", cardName);
                paramsMap.put("cardType", cardType);
                paramsMap.put("cardBase64", base64CardImage);
                paramsMap.put("cardImgSignature", cardImgSignature);
                String result = new JSONObject(paramsMap).toString();
                JSUtils.callJSMethod(wvInsure, "bankCard", result);

            } else {
                // 识别失败
                String errorInfo = ActivityUtils.getErrorMessage(resultCode);
                Map<String, String> paramsMap = new HashMap<>();
                // Unlike the success branch, a failure carries only status fields and no card
                // data; thirdReturnCode is the activity result code as text.
                paramsMap.put("resultCode", "0");
                paramsMap.put("thirdReturnCode", resultCode + "");
                paramsMap.put("mobileType", "02");
                paramsMap.put("message", "识别错误");
                String result = new JSONObject(paramsMap).toString();
                JSUtils.callJSMethod(wvInsure, "bankCard", result);
            }
        }

        /**
         * Luck picture 选择图片返回
         */
        if (requestCode == PictureConfig.CHOOSE_REQUEST && mFilePathCallback != null) {
            try {
                Uri[] results = {};
                selectList = PictureSelector.obtainMultipleResult(intent);
                if (selectList.size() > 0) {
                    results = new Uri[selectList.size()];
                    for (int i = 0; i < selectList.size(); i++) {
                        if (!TextUtils.isEmpty(selectList.get(i).getPath())) {
                            File file = new File(selectList.get(i).getPath());
                            Uri currentUri;
                            if (Build.VERSION.SDK_INT >= 24) {
                                currentUri = FileProvider.getUriForFile(this, "com.cyvenix.efj.fileprovider", file);
                            } else {
                                currentUri = Uri.fromFile(file);
                            }
                            results[i] = currentUri;
                        }
                    }
                    if (results.length == 0) {
                        results = new Uri[0];
                    }
                }
                // The callback is answered and then cleared, so the next onShowFileChooser starts
                // with a fresh callback.
                mFilePathCallback.onReceiveValue(results);
                mFilePathCallback = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 201: { // 文件存储权限
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    if ((ContextCompat.checkSelfPermission(MyApplication.getContext(),
                            Manifest.permission.CAMERA)) == PackageManager.PERMISSION_GRANTED) {
                        captureImage();
                    } else {
                        // 申请权限
                        String[] permissions2 = {Manifest.permission.CAMERA};
                        ActivityCompat.requestPermissions(InsureActivity.this, permissions2, 202);
                    }
                } else {
                    // 提示用户前去设置界面去打开权限
                    MyToast.show("授予文件存储权限才能选择图片");
                    mFilePathCallback.onReceiveValue(new Uri[]{});
                    mFilePathCallback = null;
                }
                break;
            }
            case 202: {//拍照权限授予
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    captureImage();
                } else {
                    MyToast.show("授予相机权限才能拍照");
                    mFilePathCallback.onReceiveValue(new Uri[]{});
                    mFilePathCallback = null;
                }
                break;
            }
        }
    }

    /**
     * Shows the loading dialog while a page loads and records the last finished URL. Link handling
     * and error reporting keep the WebViewClient defaults, so links load inside this WebView.
     */
    class InsureWebViewClient extends WebViewClient {

        public InsureWebViewClient() {
            super();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The isShowing checks stop redirects, which may start several loads in a row, from
            // showing the dialog twice or dismissing it when it is not shown.
            if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }

            if (!TextUtils.isEmpty(url)) {
                mCurrentUrl = url;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }


    }
}
