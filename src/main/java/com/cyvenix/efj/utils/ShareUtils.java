/*
 * Shares content to WeChat and QQ: links, images and WeChat mini program cards. The show methods
 * build a ShareDialog, and each button maps to a scene code (0 session, 1 timeline, 2 favorites).
 * That code goes to shareWeixin, shareWexinWebByte or shareWxImage, which build a WeChat message
 * and return the result of sendReq; a false result becomes either a failure toast or a prompt to
 * install WeChat. Remote images are downloaded with OkHttp, written to a cache folder under DCIM,
 * and the share or dialog is then posted back to the main looper. After a successful send, an
 * optional StaInfo is recorded through CommonPresenter, and some variants first notify a JS
 * callback or run a ShareData event.
 */
package com.cyvenix.efj.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.StaInfo;
import com.cyvenix.efj.presenter.CommonPresenter;
import com.cyvenix.efj.view.base.activity.BaseActivity;
import com.cyvenix.efj.view.widget.ShareDialog;
import com.calrovia.lshybird.CalroviaAgent;
import com.calrovia.lshybird.share.ShareData;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.lorrito.loadingdialog.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Has only static members, and the private constructor keeps it from being instantiated. The
 * picture-sharing paths all write to the same DCIM/TALife/.cache folder using fixed file names, so
 * each new share replaces the file left by the previous one. shareQQ instead writes its icon under
 * the app's own cache directory.
 */
public class ShareUtils {

    private ShareUtils() {
    }

    /**
     * Link sharing with a working QQ button. An empty or null shareUrl returns before any dialog
     * is built and shows no message. Each WeChat button passes its scene code to shareWeixin.
     * shareWeixin either shares at once or first downloads sharePic, and it records staInfo only
     * after a successful send.
     */
    public static void showShareWeixin(Activity actvt, String buttonType, String shareTitle, String shareDes, String shareUrl,
                                       String sharePic, StaInfo staInfo) {
        if (TextUtils.isEmpty(shareUrl)) {
            return;
        }
        new ShareDialog(actvt)
                .setButtonType(buttonType)
                .setOnClickItemListener(new ShareDialog.ClickItemListener() {
                    @Override
                    public void clickWeiXin() {
                        shareWeixin(0, actvt, shareTitle, shareDes, shareUrl, sharePic, staInfo);//分享给微信
                    }

                    @Override
                    public void clickWeiXinTimeline() {
                        shareWeixin(1, actvt, shareTitle, shareDes, shareUrl, sharePic, staInfo);//分享给朋友圈
                    }

                    @Override
                    public void clickWeiXinFavorite() {
                        shareWeixin(2, actvt, shareTitle, shareDes, shareUrl, sharePic, staInfo);//分享给微信收藏
                    }

                    @Override
                    public void clickQQ() {
                        // shareQQ runs only when the QQ client is found on the device. Otherwise
                        // the user is asked to install QQ and nothing is sent.
                        if (PackageUtils.isQQClientAvailable(UIUtils.getContext())) {
                            ShareUtils.shareQQ(actvt, shareTitle, shareDes, shareUrl, sharePic);
                        } else {
                            MyToast.show("请先安装手机QQ");
                        }
                    }

                    @Override
                    public void clickCancel() {
                    }
                });
    }

    /**
     * Same link flow as the overload above, plus a JS callback. insureShareClick fires before
     * every WeChat attempt, whether or not that send then succeeds. In this variant the QQ and
     * cancel buttons do nothing.
     */
    public static void showShareWeixin(Activity actvt, String buttonType, String shareTitle, String shareDes, String shareUrl,
                                       String sharePic, StaInfo staInfo, final VueJSUtil.IInsureJSCallback insureJSCallback) {
        if (TextUtils.isEmpty(shareUrl)) {
            return;
        }
        new ShareDialog(actvt)
                .setButtonType(buttonType)
                .setOnClickItemListener(new ShareDialog.ClickItemListener() {
                    @Override
                    public void clickWeiXin() {
                        if (insureJSCallback != null) {
                            insureJSCallback.insureShareClick();
                        }
                        shareWeixin(0, actvt, shareTitle, shareDes, shareUrl, sharePic, staInfo);//分享给微信
                    }

                    @Override
                    public void clickWeiXinTimeline() {
                        if (insureJSCallback != null) {
                            insureJSCallback.insureShareClick();
                        }
                        shareWeixin(1, actvt, shareTitle, shareDes, shareUrl, sharePic, staInfo);//分享给朋友圈
                    }

                    @Override
                    public void clickWeiXinFavorite() {
                        if (insureJSCallback != null) {
                            insureJSCallback.insureShareClick();
                        }
                        shareWeixin(2, actvt, shareTitle, shareDes, shareUrl, sharePic, staInfo);//分享给微信收藏
                    }

                    @Override
                    public void clickQQ() {
                    }

                    @Override
                    public void clickCancel() {
                    }
                });
    }

    /**
     * Link sharing with a thumbnail already held in memory as bytes, so no download or loading
     * dialog is involved. Each button calls shareWexinWebByte directly. No StaInfo is recorded on
     * this path.
     */
    public static void showShareWeixin(Activity actvt, String shareTitle, String shareDes, String shareUrl,
                                       byte[] imgThumb) {
        if (TextUtils.isEmpty(shareUrl)) {
            return;
        }
        new ShareDialog(actvt)
                .setOnClickItemListener(new ShareDialog.ClickItemListener() {
                    @Override
                    public void clickWeiXin() {
                        // WeChat availability is checked only after a failed send. The result
                        // picks the message: if WeChat is installed the user sees a generic
                        // failure, and if not they are asked to install it.
                        if (!shareWexinWebByte(0, actvt, shareTitle, shareDes, shareUrl, imgThumb)) {
                            if (PackageUtils.isWeixinAvilible(UIUtils.getContext())) {
                                MyToast.show("分享失败");
                            } else {
                                MyToast.show("请先安装微信");
                            }
                        }
                    }

                    @Override
                    public void clickWeiXinTimeline() {
                        if (!shareWexinWebByte(1, actvt, shareTitle, shareDes, shareUrl, imgThumb)) {
                            if (PackageUtils.isWeixinAvilible(UIUtils.getContext())) {
                                MyToast.show("分享失败");
                            } else {
                                MyToast.show("请先安装微信");
                            }
                        }
                    }

                    @Override
                    public void clickWeiXinFavorite() {
                        if (!shareWexinWebByte(2, actvt, shareTitle, shareDes, shareUrl, imgThumb)) {
                            if (PackageUtils.isWeixinAvilible(UIUtils.getContext())) {
                                MyToast.show("分享失败");
                            } else {
                                MyToast.show("请先安装微信");
                            }
                        }
                    }

                    @Override
                    public void clickQQ() {
                    }

                    @Override
                    public void clickCancel() {
                    }
                });
    }

    /**
     * Byte-thumbnail link sharing that also records the chosen channel in a ShareData event before
     * sharing. The session button sets channel 1 and the timeline button sets channel 2, then
     * CalroviaAgent.execute runs the event. The favorites button sends no event. The event runs
     * even when the share that follows fails.
     */
    public static void showShareWeixinLX(Activity actvt, String shareTitle, String shareDes, String shareUrl,
                                         byte[] imgThumb, ShareData shareData) {
        if (TextUtils.isEmpty(shareUrl)) {
            return;
        }
        new ShareDialog(actvt)
                .setOnClickItemListener(new ShareDialog.ClickItemListener() {
                    @Override
                    public void clickWeiXin() {
                        if (shareData != null) {
                            // shareData is changed in place. Its channel is overwritten on each
                            // click before execute runs, so the same object holds whichever button
                            // was pressed last.
                            shareData.setShareChannel(1);
                            CalroviaAgent.execute(shareData);
                        }
                        if (!shareWexinWebByte(0, actvt, shareTitle, shareDes, shareUrl, imgThumb)) {
                            if (PackageUtils.isWeixinAvilible(UIUtils.getContext())) {
                                MyToast.show("分享失败");
                            } else {
                                MyToast.show("请先安装微信");
                            }
                        }
                    }

                    @Override
                    public void clickWeiXinTimeline() {
                        if (shareData != null) {
                            shareData.setShareChannel(2);
                            CalroviaAgent.execute(shareData);
                        }
                        if (!shareWexinWebByte(1, actvt, shareTitle, shareDes, shareUrl, imgThumb)) {
                            if (PackageUtils.isWeixinAvilible(UIUtils.getContext())) {
                                MyToast.show("分享失败");
                            } else {
                                MyToast.show("请先安装微信");
                            }
                        }
                    }

                    @Override
                    public void clickWeiXinFavorite() {
                        if (!shareWexinWebByte(2, actvt, shareTitle, shareDes, shareUrl, imgThumb)) {
                            if (PackageUtils.isWeixinAvilible(UIUtils.getContext())) {
                                MyToast.show("分享失败");
                            } else {
                                MyToast.show("请先安装微信");
                            }
                        }
                    }

                    @Override
                    public void clickQQ() {
                    }

                    @Override
                    public void clickCancel() {
                    }
                });
    }

    /**
     * Shares an in-memory bitmap as an image. A null bitmap, or one with zero bytes, returns
     * without any message. The bitmap is first saved as image_share.jpg in the cache folder. The
     * dialog is shown only when that save succeeds; otherwise a failure toast appears. Channel
     * events follow the same 1/2 rule as showShareWeixinLX, and favorites again sends none.
     */
    public static void showShareWxImageLX(final Activity actvt, final String shareTitle, final String shareDes, Bitmap bitmap, final ShareData shareData) {
        if (bitmap == null || bitmap.getByteCount() == 0) {
            return;
        }
        // The same DCIM/TALife/.cache path is built separately in four methods of this class, so
        // moving the cache means changing every copy.
        String saveDir = Environment.getExternalStoragePublicDirectory
                (Environment.DIRECTORY_DCIM)
                + File.separator + "TALife"
                + File.separator + ".cache";
        // The file name is fixed. A later call writes to the same file, so an earlier dialog that
        // is still open would share the newer image.
        final String imgFilePath = saveDir + File.separator + "image_share.jpg";
        final boolean save = BitmapUtils.saveImage(bitmap, imgFilePath, Bitmap.CompressFormat.JPEG, 90);
        if (save) {
            new ShareDialog(actvt)
                    .setOnClickItemListener(new ShareDialog.ClickItemListener() {
                        @Override
                        public void clickWeiXin() {
                            if (shareData != null) {
                                shareData.setShareChannel(1);
                                CalroviaAgent.execute(shareData);
                            }
                            if (!shareWxImage(0, actvt, shareTitle, shareDes, imgFilePath)) {
                                if (PackageUtils.isWeixinAvilible(UIUtils.getContext())) {
                                    MyToast.show("分享失败");
                                } else {
                                    MyToast.show("请先安装微信");
                                }
                            }
                        }

                        @Override
                        public void clickWeiXinTimeline() {
                            if (shareData != null) {
                                shareData.setShareChannel(2);
                                CalroviaAgent.execute(shareData);
                            }
                            if (!shareWxImage(1, actvt, shareTitle, shareDes, imgFilePath)) {
                                if (PackageUtils.isWeixinAvilible(UIUtils.getContext())) {
                                    MyToast.show("分享失败");
                                } else {
                                    MyToast.show("请先安装微信");
                                }
                            }
                        }

                        @Override
                        public void clickWeiXinFavorite() {
                            if (!shareWxImage(2, actvt, shareTitle, shareDes, imgFilePath)) {
                                if (PackageUtils.isWeixinAvilible(UIUtils.getContext())) {
                                    MyToast.show("分享失败");
                                } else {
                                    MyToast.show("请先安装微信");
                                }
                            }
                        }

                        @Override
                        public void clickQQ() {
                        }

                        @Override
                        public void clickCancel() {
                        }
                    });
        } else {
            MyToast.show("分享失败");
        }
    }

    /**
     * Shares a remote image. A null or empty imgUrl shows an "empty image" toast and stops.
     * Otherwise a loading dialog is shown on the main thread and the download is queued with
     * OkHttp. OkHttp runs its callbacks on its own threads, so every UI step is posted back
     * through mHandler. The share dialog appears only after the image has been written to disk.
     */
    public static void showShareWxImage(final Activity activity, final String buttonType, final String shareTitle, final String shareDes, final String imgUrl
            , final StaInfo staInfo, final VueJSUtil.IInsureJSCallback insureJSCallback) {
        if (imgUrl == null || imgUrl.length() == 0) {
            MyToast.show("图片为空，分享失败");
            return;
        }
        // Posting to the main looper lets callers invoke this from a background thread, since the
        // LoadingDialog and the share dialog must be created on the main thread.
        final Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            public void run() {
                // Each of the three outcome runnables below (network failure, write failure,
                // success) dismisses this dialog before showing a toast or the share dialog.
                final LoadingDialog loadingDialog = new LoadingDialog(activity);
                loadingDialog.setLoadingText("数据加载中...");
                loadingDialog.setInterceptBack(false);
                loadingDialog.setSize(52);
                loadingDialog.show();
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(imgUrl)
                        .addHeader("Connection", "close")
                        .build();
                final Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On a network failure the user gets only a toast; no share dialog is
                        // shown.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                MyToast.show("分享图片失败！");
                            }
                        });

                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String saveDir = Environment.getExternalStoragePublicDirectory
                                (Environment.DIRECTORY_DCIM)
                                + File.separator + "TALife"
                                + File.separator + ".cache";
                        String imgName;
                        // Only all-lowercase and all-uppercase suffixes are recognised. "p.jpg"
                        // and "p.JPG" give image_share.jpg, but "p.Jpg" gets the bare name
                        // image_share. A URL with a query such as "p.png?v=1" also gets no
                        // extension, because it ends in "=1".
                        if (imgUrl.endsWith(".jpg") || imgUrl.endsWith(".jpg".toUpperCase())) {
                            imgName = "image_share.jpg";
                        } else if (imgUrl.endsWith(".jpeg") || imgUrl.endsWith(".jpeg".toUpperCase())) {
                            imgName = "image_share.jpeg";
                        } else if (imgUrl.endsWith(".png") || imgUrl.endsWith(".png".toUpperCase())) {
                            imgName = "image_share.png";
                        } else {
                            imgName = "image_share";
                        }
                        final String imgPath = saveDir + File.separator + imgName;
                        // A non-2xx response short-circuits before writeFile is called, so nothing
                        // is written and the failure branch runs. Otherwise the boolean returned
                        // by writeFile decides.
                        final boolean write = response.isSuccessful() && FileUtils.writeFile(response.body().byteStream(), imgPath, true);
                        if (write) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.dismiss();
                                    // The dialog is built inside the posted runnable because it
                                    // must be created on the main thread, not on the OkHttp
                                    // callback thread.
                                    new ShareDialog(activity)
                                            .setButtonType(buttonType)
                                            .setOnClickItemListener(new ShareDialog.ClickItemListener() {
                                                @Override
                                                public void clickWeiXin() {
                                                    // The callback fires before the share attempt, so it
                                                    // sees every WeChat click, including ones where
                                                    // sharing then fails.
                                                    if (insureJSCallback != null) {
                                                        insureJSCallback.insureShareClick();
                                                    }
                                                    if (!shareWxImage(0, activity, shareTitle, shareDes, imgPath)) {
                                                        if (PackageUtils.isWeixinAvilible(UIUtils.getContext())) {
                                                            MyToast.show("分享失败");
                                                        } else {
                                                            MyToast.show("请先安装微信");
                                                        }
                                                    } else if (staInfo != null) {
                                                        // When staInfo is set, activity must be a
                                                        // BaseActivity or this cast throws
                                                        // ClassCastException. Click info is recorded only
                                                        // after sendReq reports success.
                                                        new CommonPresenter((BaseActivity) activity).addClickInfo(staInfo.getAgentCode(),
                                                                staInfo.getModuleName(), staInfo.getCategoryName(),
                                                                staInfo.getContentId(), staInfo.getStaType(), 0);
                                                    }
                                                }

                                                @Override
                                                public void clickWeiXinTimeline() {
                                                    if (insureJSCallback != null) {
                                                        insureJSCallback.insureShareClick();
                                                    }
                                                    if (!shareWxImage(1, activity, shareTitle, shareDes, imgPath)) {
                                                        if (PackageUtils.isWeixinAvilible(UIUtils.getContext())) {
                                                            MyToast.show("分享失败");
                                                        } else {
                                                            MyToast.show("请先安装微信");
                                                        }
                                                    } else if (staInfo != null) {
                                                        new CommonPresenter((BaseActivity) activity).addClickInfo(staInfo.getAgentCode(),
                                                                staInfo.getModuleName(), staInfo.getCategoryName(),
                                                                staInfo.getContentId(), staInfo.getStaType(), 0);
                                                    }
                                                }

                                                @Override
                                                public void clickWeiXinFavorite() {
                                                    if (insureJSCallback != null) {
                                                        insureJSCallback.insureShareClick();
                                                    }
                                                    if (!shareWxImage(2, activity, shareTitle, shareDes, imgPath)) {
                                                        if (PackageUtils.isWeixinAvilible(UIUtils.getContext())) {
                                                            MyToast.show("分享失败");
                                                        } else {
                                                            MyToast.show("请先安装微信");
                                                        }
                                                    } else if (staInfo != null) {
                                                        new CommonPresenter((BaseActivity) activity).addClickInfo(staInfo.getAgentCode(),
                                                                staInfo.getModuleName(), staInfo.getCategoryName(),
                                                                staInfo.getContentId(), staInfo.getStaType(), 0);
                                                    }
                                                }

                                                @Override
                                                public void clickQQ() {
                                                }

                                                @Override
                                                public void clickCancel() {
                                                }
                                            });
                                }
                            });
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.dismiss();
                                    MyToast.show("分享图片失败！");
                                }
                            });
                        }

                    }
                });

            }
        });
    }

    /**
     * Same flow as showShareWxImage, but starting from an in-memory bitmap, so there is no
     * download. The bitmap is saved as image_share.jpg on the calling thread and the dialog is
     * built immediately, so the caller must be on the main thread. A null or empty bitmap returns
     * silently, and a failed save shows a failure toast. Unlike showShareWxImageLX, this variant
     * calls the JS callback first and records StaInfo after a successful send.
     */
    public static void showShareWxImageBitmap(final Activity actvt, final String buttonType, final String shareTitle, final String shareDes,
                                              Bitmap bitmap, final StaInfo staInfo, final VueJSUtil.IInsureJSCallback insureJSCallback) {
        if (bitmap == null || bitmap.getByteCount() == 0) {
            return;
        }
        String saveDir = Environment.getExternalStoragePublicDirectory
            (Environment.DIRECTORY_DCIM)
            + File.separator + "TALife"
            + File.separator + ".cache";
        final String imgFilePath = saveDir + File.separator + "image_share.jpg";
        final boolean save = BitmapUtils.saveImage(bitmap, imgFilePath, Bitmap.CompressFormat.JPEG, 90);
        if (save) {
            new ShareDialog(actvt)
                .setButtonType(buttonType)
                .setOnClickItemListener(new ShareDialog.ClickItemListener() {
                    @Override
                    public void clickWeiXin() {
                        if (insureJSCallback != null) {
                            insureJSCallback.insureShareClick();
                        }
                        if (!shareWxImage(0, actvt, shareTitle, shareDes, imgFilePath)) {
                            if (PackageUtils.isWeixinAvilible(UIUtils.getContext())) {
                                MyToast.show("分享失败");
                            } else {
                                MyToast.show("请先安装微信");
                            }
                        } else if (staInfo != null) {
                            new CommonPresenter((BaseActivity) actvt).addClickInfo(staInfo.getAgentCode(),
                                staInfo.getModuleName(), staInfo.getCategoryName(),
                                staInfo.getContentId(), staInfo.getStaType(), 0);
                        }
                    }

                    @Override
                    public void clickWeiXinTimeline() {
                        if (insureJSCallback != null) {
                            insureJSCallback.insureShareClick();
                        }
                        if (!shareWxImage(1, actvt, shareTitle, shareDes, imgFilePath)) {
                            if (PackageUtils.isWeixinAvilible(UIUtils.getContext())) {
                                MyToast.show("分享失败");
                            } else {
                                MyToast.show("请先安装微信");
                            }
                        } else if (staInfo != null) {
                            new CommonPresenter((BaseActivity) actvt).addClickInfo(staInfo.getAgentCode(),
                                staInfo.getModuleName(), staInfo.getCategoryName(),
                                staInfo.getContentId(), staInfo.getStaType(), 0);
                        }
                    }

                    @Override
                    public void clickWeiXinFavorite() {
                        if (insureJSCallback != null) {
                            insureJSCallback.insureShareClick();
                        }
                        if (!shareWxImage(2, actvt, shareTitle, shareDes, imgFilePath)) {
                            if (PackageUtils.isWeixinAvilible(UIUtils.getContext())) {
                                MyToast.show("分享失败");
                            } else {
                                MyToast.show("请先安装微信");
                            }
                        } else if (staInfo != null) {
                            new CommonPresenter((BaseActivity) actvt).addClickInfo(staInfo.getAgentCode(),
                                staInfo.getModuleName(), staInfo.getCategoryName(),
                                staInfo.getContentId(), staInfo.getStaType(), 0);
                        }
                    }

                    @Override
                    public void clickQQ() {
                    }

                    @Override
                    public void clickCancel() {
                    }
                });

        } else {
            MyToast.show("分享失败");
        }
    }

    /**
     * 微信分享
     *
     * @param type        分享的平台 0微信好友，1朋友圈
     * @param activity    activity
     * @param title       标题
     * @param description 描述
     * @param url         Url
     * @param picUrl      图片Url
     */
    public static void shareWeixin(final int type, final Activity activity,
                                   final String title, final String description, final String url, final String picUrl, final StaInfo staInfo) {
        // With no picture URL, the share happens at once: the empty thumbnail path passed below
        // makes shareWexinWeb use the bundled default icon. With a picture URL, downloadFile
        // fetches it behind a loading dialog and completes the share later, so this method returns
        // before anything is sent. Type 2 selects favorites and type 3 a specified contact; any
        // other value falls back to a chat session.
        if (StringUtil.isEmpty(picUrl)) {
            if (shareWexinWeb(type, activity, title, description, url, "")) {
                if (staInfo != null) {
                    // Click info is recorded only when sendReq reports success. A failed send
                    // shows a toast instead.
                    new CommonPresenter((BaseActivity) activity).addClickInfo(staInfo.getAgentCode(),
                            staInfo.getModuleName(), staInfo.getCategoryName(),
                            staInfo.getContentId(), staInfo.getStaType(), 0);
                }
            } else {
                if (PackageUtils.isWeixinAvilible(UIUtils.getContext())) {
                    MyToast.show("分享失败");
                } else {
                    MyToast.show("请先安装微信");
                }
            }
        } else {
            downloadFile(type, activity, title, description, url, picUrl, staInfo);
        }

    }

    /**
     * Builds and sends a WeChat webpage message. The thumbnail comes from thumbFilePath when that
     * file decodes, and from the bundled icon_share_default.png asset otherwise. Returns the
     * sendReq result. If opening the asset throws IOException, the exception is reported, a toast
     * is shown and false is returned. Other exceptions are not caught here.
     */
    private static boolean shareWexinWeb(int type, final Activity activity,
                                         final String title, final String description, final String webpageUrl, String thumbFilePath) {
        boolean b = false;
        try {
            // A new IWXAPI instance is created on every call; nothing is cached between shares.
            IWXAPI api = WXAPIFactory.createWXAPI(activity, "WX_APP_ID");
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webpageUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = description;
            if (StringUtil.isEmpty(thumbFilePath)) {
                Bitmap thumb =
                        BitmapFactory.decodeStream(activity.getAssets().open("icon_share_default.png"));
                msg.thumbData =
                        BitmapUtils.compressBmpToByteArray(thumb, 600, 600, 32, true);
            } else {
                // decodeFile returns null for a missing or undecodable file. The asset fallback
                // then supplies a real bitmap, so a download that saved something unreadable still
                // gets a thumbnail.
                Bitmap thumb = BitmapFactory.decodeFile(thumbFilePath);
                if (thumb == null) {
                    thumb =
                            BitmapFactory.decodeStream(activity.getAssets().open("icon_share_default.png"));
                }
                msg.thumbData =
                        BitmapUtils.compressBmpToByteArray(thumb, 600, 600, 32, true);
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction id is the current time in milliseconds. Unlike shareWxImage, no
            // scene suffix is added.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            if (type == 0) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            } else if (type == 1) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            } else if (type == 2) {
                req.scene = SendMessageToWX.Req.WXSceneFavorite;
            } else if (type == 3) {
                req.scene = SendMessageToWX.Req.WXSceneSpecifiedContact;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            // The boolean from sendReq is the only success signal. Callers turn false into the
            // failure or install-WeChat toast.
            b = api.sendReq(req);

        } catch (IOException e) {
            CrashReport.postCatchedException(e);
            MyToast.show("分享失败");
        }
        return b;
    }

    /**
     * Uses the same message layout and scene mapping as shareWexinWeb, but takes the thumbnail
     * from an in-memory byte array. A null or zero-length array selects the bundled default icon.
     * Only IOException from opening that asset is caught.
     */
    private static boolean shareWexinWebByte(int type, final Activity activity,
                                             final String title, final String description, final String webpageUrl, byte[] thumbbyte) {
        boolean b = false;
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, "WX_APP_ID");
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webpageUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = description;
            if (thumbbyte != null && thumbbyte.length != 0) {
                Bitmap thumb =
                        BitmapFactory.decodeByteArray(thumbbyte, 0, thumbbyte.length);
                msg.thumbData =
                        BitmapUtils.compressBmpToByteArray(thumb, 600, 600, 32, true);
            } else {
                Bitmap thumb =
                        BitmapFactory.decodeStream(activity.getAssets().open("icon_share_default.png"));
                msg.thumbData =
                        BitmapUtils.compressBmpToByteArray(thumb, 600, 600, 32, true);
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            if (type == 0) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            } else if (type == 1) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            } else if (type == 2) {
                req.scene = SendMessageToWX.Req.WXSceneFavorite;
            } else if (type == 3) {
                req.scene = SendMessageToWX.Req.WXSceneSpecifiedContact;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            b = api.sendReq(req);

        } catch (IOException e) {
            CrashReport.postCatchedException(e);
            MyToast.show("分享失败");
        }
        return b;
    }

    /**
     * Shares an image file by path, with a separately built thumbnail. An empty path, or a file
     * that does not decode, shows a failure toast and returns false before WeChat is contacted.
     * All three image dialogs in this class call it, and the return value is the result of
     * sendReq.
     */
    public static boolean shareWxImage(int type, final Activity activity,
                                       final String title, final String description, final String imgPath) {
        if (imgPath == null || imgPath.length() == 0) {
            MyToast.show("分享图片失败！");
            return false;
        }

        // The full image is decoded into memory only to derive the thumbnail; WeChat receives the
        // shared image itself through imgPath.
        Bitmap originthumb = BitmapFactory.decodeFile(imgPath);
        if (originthumb == null) {
            MyToast.show("分享图片失败！");
            return false;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "WX_APP_ID");

        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(imgPath);

        WXMediaMessage msg = new WXMediaMessage();
        msg.title = title;
        msg.description = description;
        msg.mediaObject = imgObj;

        // Thumbnails are limited to 600 wide by 800 high. A 1200x3000 image gives scale 2 and a
        // scaled size of 600x1500, which is then cut to its top 600x800. 1200x1000 scales to
        // 600x500 with no cut. 400x1000 is only cropped to its top 400x800. 400x600 is used as it
        // is.
        int originWidth = originthumb.getWidth();
        int originHeight = originthumb.getHeight();
        int maxWidth = 600;
        int maxHeight = 800;
        Bitmap thumb;
        if (originWidth > maxWidth) {
            // 按宽度缩放，缩放后过高则裁剪顶部区域
            float scale = ((float) originWidth) / maxWidth;
            float nowHeight = ((float) originHeight) / scale;
            if (nowHeight > maxHeight) {
                float nowWidth = ((float) originWidth) / scale;
                // The float sizes are truncated by the int casts. For example, 1000x1501 has scale
                // 1.6667 and scales to 600x900, then the crop below keeps 600x800.
                thumb = Bitmap.createScaledBitmap(originthumb, (int) nowWidth, (int) nowHeight, true);
                thumb = Bitmap.createBitmap(thumb, 0, 0, (int) nowWidth, maxHeight);
            } else {
                thumb = Bitmap.createScaledBitmap(originthumb, (int) (((float) originWidth) / scale), (int) nowHeight, true);
            }
        } else if (originHeight > maxHeight) {
            thumb = Bitmap.createBitmap(originthumb, 0, 0, originWidth, maxHeight);
        } else {
            thumb = originthumb;
        }
        if (thumb == null) {
            MyToast.show("分享图片失败！");
            return false;
        }
        byte[] thumbBytes = BitmapUtils.compressBmpToByteArray(thumb, 0, 0, 32, false);
        msg.thumbData = thumbBytes;
        // Only a derived bitmap is recycled, and only after its bytes have been taken. When no
        // resizing was needed, thumb is the decoded original and is left alone.
        if (thumb != originthumb) {
            thumb.recycle();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.transaction = String.valueOf(System.currentTimeMillis());
        // The transaction id carries a scene suffix, such as "<millis>_FRIEND" for type 1. Unknown
        // types fall back to the session scene with "_USER".
        if (type == 0) {
            req.transaction = req.transaction + "_USER";
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (type == 1) {
            req.transaction = req.transaction + "_FRIEND";
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if (type == 2) {
            req.transaction = req.transaction + "_FAVORITE";
            req.scene = SendMessageToWX.Req.WXSceneFavorite;
        } else if (type == 3) {
            req.transaction = req.transaction + "_CONTACT";
            req.scene = SendMessageToWX.Req.WXSceneSpecifiedContact;
        } else {
            req.transaction = req.transaction + "_USER";
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        return api.sendReq(req);
    }

    /**
     * Downloads the thumbnail for a webpage share, then sends the share from the main thread.
     * Every outcome ends in a share attempt. A network failure, or any error while saving, shares
     * with the default icon; a saved file is used as the thumbnail. wxScene uses the same scene
     * codes as the type parameter of shareWeixin.
     */
    private static void downloadFile(final int wxScene, final Activity activity, final String title,
                                     final String body, final String url, final String picUrl,
                                     final StaInfo staInfo) {
        final Handler mHandler = new Handler(Looper.getMainLooper());
        // Posting to the main looper lets the LoadingDialog be created on the main thread even
        // when this runs from elsewhere. Both posted runnables below dismiss it before sharing.
        mHandler.post(new Runnable() {
            public void run() {
                final LoadingDialog loadingDialog = new LoadingDialog(activity);
                loadingDialog.setLoadingText("数据加载中...");
                loadingDialog.setInterceptBack(false);
                loadingDialog.setSize(52);
                loadingDialog.show();
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(picUrl)
                        .addHeader("Connection", "close")
                        .build();
                final Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On a network failure the share still goes ahead with an empty thumbnail
                        // path, so the user gets a link share with the default icon rather than
                        // nothing.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                if (shareWexinWeb(wxScene, activity, title, body, url, "")) {
                                    if (staInfo != null) {
                                        new CommonPresenter((BaseActivity) activity).addClickInfo(staInfo.getAgentCode(),
                                                staInfo.getModuleName(), staInfo.getCategoryName(),
                                                staInfo.getContentId(), staInfo.getStaType(), 0);
                                    }
                                } else {
                                    if (PackageUtils.isWeixinAvilible(UIUtils.getContext())) {
                                        MyToast.show("分享失败");
                                    } else {
                                        MyToast.show("请先安装微信");
                                    }
                                }
                            }
                        });
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {

                        // savePath doubles as the success flag. Any exception while writing, or
                        // any failure to close a stream, resets it to empty, and an empty value
                        // makes shareWexinWeb use the default icon.
                        String savePath = "";
                        File save;
                        FileOutputStream fos = null;
                        InputStream is = null;
                        byte[] bytes = new byte[1024 * 8];
                        int len;
                        String saveDir = Environment.getExternalStoragePublicDirectory
                                (Environment.DIRECTORY_DCIM) +
                                File.separator + "TALife" + File.separator + ".cache";
                        String fileName = "";
                        // Same suffix rules as in showShareWxImage: only all-lowercase or
                        // all-uppercase .jpg, .jpeg and .png keep an extension.
                        if (picUrl.endsWith(".jpg") || picUrl.endsWith(".jpg".toUpperCase())) {
                            fileName = "image_share.jpg";
                        } else if (picUrl.endsWith(".jpeg") || picUrl.endsWith(".jpeg".toUpperCase())) {
                            fileName = "image_share.jpeg";
                        } else if (picUrl.endsWith(".png") || picUrl.endsWith(".png".toUpperCase())) {
                            fileName = "image_share.png";
                        } else {
                            fileName = "image_share";
                        }
                        savePath = saveDir + File.separator + fileName;
                        save = new File(savePath);
                        try {
                            // 创建文件目录
                            if (!save.getParentFile().exists()) {
                                save.getParentFile().mkdirs();
                            }
                            // 创建文件
                            if (save.exists()) {
                                save.delete();
                            }
                            save.createNewFile();
                            fos = new FileOutputStream(save);
                            is = response.body().byteStream();
                            // The status is checked after the file has been created and opened. A
                            // non-2xx response therefore leaves an empty file on disk, but the
                            // thrown IOException clears savePath, so that file is never used.
                            if (!response.isSuccessful()) {
                                throw new IOException("HTTP " + response.code());
                            }
                            response.body().contentLength();
                            // Copies in 8 KB chunks that match the size of the bytes buffer; read
                            // returns -1 at the end of the stream.
                            while ((len = is.read(bytes, 0, 8192)) != -1) {
                                fos.write(bytes, 0, len);
                            }
                            fos.flush();
                        } catch (Exception e) {
                            e.printStackTrace();
                            savePath = "";
                        } finally {
                            // A failure to close a stream is treated like a write failure and also
                            // clears savePath.
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                    savePath = "";
                                }
                            }
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    savePath = "";
                                }
                            }
                        }
                        // savePath is reassigned above, so it is copied into a final local that
                        // the runnable can capture.
                        final String finalSavePath = savePath;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                if (shareWexinWeb(wxScene, activity, title, body, url, finalSavePath)) {
                                    if (staInfo != null) {
                                        new CommonPresenter((BaseActivity) activity).addClickInfo(staInfo.getAgentCode(),
                                                staInfo.getModuleName(), staInfo.getCategoryName(),
                                                staInfo.getContentId(), staInfo.getStaType(), 0);
                                    }
                                } else {
                                    if (PackageUtils.isWeixinAvilible(UIUtils.getContext())) {
                                        MyToast.show("分享失败");
                                    } else {
                                        MyToast.show("请先安装微信");
                                    }
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * 分享到QQ
     *
     * @param activity    activity
     * @param title       标题
     * @param description 描述
     * @param url         url
     * @param imgPath     图片路径（未使用，分享时固定使用默认图标）
     */
    public static void shareQQ(Activity activity,
                               String title, String description, String url, String imgPath) {
        // Any Throwable, including errors from the QQ SDK or from copying the asset, is reported
        // through CrashReport and shown as a failure toast.
        try {
            // A Tencent instance is created on every share using the fixed app id string. A null
            // instance shows a failure toast.
            Tencent mTencent = Tencent.createInstance("QQ_APP_ID", activity);
            if (mTencent != null) {
                // imageUrl receives a local file path, so the bundled asset is first copied into
                // the app cache directory; the copy is rewritten on every call.
                String cacheImgFile =
                        activity.getCacheDir().getAbsolutePath() + "/logo/icon_share_default.png";
                FileUtils
                        .writeFile(activity.getAssets().open("icon_share_default.png"), cacheImgFile,
                                true);
                Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", title);
                params.putString("summary", description);
                params.putString("targetUrl", url);
                params.putString("imageUrl", cacheImgFile);
                params.putString("appName", UIUtils.getString(R.string.app_name));
                // Only errors reach the user: onError shows the SDK's message, while completion
                // and cancel are ignored.
                mTencent.shareToQQ(activity, params, new IUiListener() {
                    @Override
                    public void onComplete(Object o) {

                    }

                    @Override
                    public void onError(UiError uiError) {
                        MyToast.show(uiError.errorMessage);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else {
                MyToast.show("分享失败");
            }
        } catch (Throwable e) {
            CrashReport.postCatchedException(e);
            MyToast.show("分享失败");
        }
    }

    /**
     * Sends a mini program card to a WeChat chat. If WeChat is not installed, it shows an install
     * prompt and returns false without building a message. Otherwise it returns the result of
     * sendReq. Any exception is reported, shown as a failure toast, and gives false.
     */
    public static boolean shareMiniProgram(Activity activity, Bitmap bitmap, String title, String url) {
        if (!PackageUtils.isWeixinAvilible(UIUtils.getContext())) {
            MyToast.show("请先安装微信");
            return false;
        }
        boolean b = false;
        try {
            // The agent code and name are read from SPUtils and appended as query parameters. For
            // example, url "pages/a", code "A1" and name "N" give
            // "pages/a?agentCode=A1&agentName=N".
            String path = url + "?agentCode=" + SPUtils.getString("agentCode", "")
                    + "&agentName=" + SPUtils.getString("name", "");
            IWXAPI api = WXAPIFactory.createWXAPI(activity, "WX_APP_ID");
            WXMiniProgramObject miniProgramObj=new WXMiniProgramObject();
            miniProgramObj.webpageUrl = "http://www.qq.com";// 兼容低版本的网页链接
            miniProgramObj.miniprogramType = 2;// 正式版:0，测试版:1，体验版:2
            miniProgramObj.userName = "WX_MINI_PROGRAM_ID";     // 小程序原始id
            miniProgramObj.path = path;         //小程序页面路径；
            WXMediaMessage msg=new WXMediaMessage(miniProgramObj);
            msg.title = title;                    // 小程序消息title
            msg.description = "";               // 小程序消息desc
            msg.thumbData = BitmapUtils.compressBmpToByteArray(bitmap, 500, 400, 128, false);                      // 小程序消息封面图片，小于128k

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Every mini program card uses the constant transaction id "miniProgram", unlike the
            // time-based ids of the other senders.
            req.transaction = "miniProgram";
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            b = api.sendReq(req);

        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            MyToast.show("分享失败");
        }
        return b;
    }

    /**
     * Mini program card driven by page data, with the cover taken from the R.drawable.agj
     * resource. The sendReq result is not kept, and the method returns false on every path, even
     * after a send. Outcomes can be told apart only by the install check and the toasts.
     */
    public static boolean shareMiniProgramForH5(Activity activity, String url, String title, String type, String agentName, String jumpUrl) {
        if (!PackageUtils.isWeixinAvilible(UIUtils.getContext())) {
            MyToast.show("请先安装微信");
            return false;
        }
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, "WX_APP_ID");
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = "http://www.qq.com";// 兼容低版本的网页链接
            // Integer.parseInt throws NumberFormatException for a null or non-numeric type. The
            // catch below turns that into a failure toast, and nothing is sent.
            miniProgramObj.miniprogramType = Integer.parseInt(type);// 正式版:0，测试版:1，体验版:2
            miniProgramObj.userName = "WX_MINI_PROGRAM_ID";     // 小程序原始id
            // pageUrl gets a leading slash and is not encoded, while jumpUrl is URL-encoded as
            // UTF-8; a null jumpUrl throws and is caught below. For example, url "a/b", code "A1",
            // name "N" and jumpUrl "x?y=1" give
            // "pages/homePage/view/home/index?flag=share&pageUrl=/a/b&agentCode=A1&agentName=N&jumpUrl=x%3Fy%3D1".
            miniProgramObj.path = "pages/homePage/view/home/index?flag=share&pageUrl=/" + url + "&agentCode=" + SPUtils.getString("agentCode", "")
                    + "&agentName=" + SPUtils.getString("name", "") + "&jumpUrl=" + URLEncoder.encode(jumpUrl, "utf-8");         //小程序页面路径；
            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = title;                    // 小程序消息title
            msg.description = "";               // 小程序消息desc
            Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.agj); // 封面
            msg.thumbData = BitmapUtils.compressBmpToByteArray(thumb, 500, 400, 128, true);                      // 小程序消息封面图片，小于128k

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "miniProgram";
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);

        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            MyToast.show("分享失败");
        }
        return false;
    }

}
