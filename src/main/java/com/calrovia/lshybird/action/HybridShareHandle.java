/*
 * Turns a page's share request into a ShareData hand-off to ShareManage, either as a screenshot of
 * the WebView or as a link described by JSON params. execute stores the call's callback name,
 * params and view in fields, then shareContent reads them, including from the asynchronous
 * thumbnail callbacks. Failure paths report a result straight back to the page's JavaScript
 * callback instead of sharing.
 */
package com.calrovia.lshybird.action;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.os.Build;
import android.webkit.WebView;
import android.widget.Toast;

import com.calrovia.lshybird.param.HybridParamCallback;
import com.calrovia.lshybird.share.ShareData;
import com.calrovia.lshybird.share.ShareManage;
import com.calrovia.lshybird.utils.ImgUtils;

/**
 * 分享处理
 */
public class HybridShareHandle extends HybridAction {
    private int shareChannel;
    private String callbackName;
    private String shareJson;
    private WebView webView2;

    @Override
    public final void execute(String action, WebView webView, String params, String jsFuncName ) {
        // These fields must be set before dispatching, because shareContent and its image
        // callbacks read them rather than parameters; an action other than the two below does
        // nothing.
        this.callbackName = jsFuncName;
        this.shareJson = params;
        this.webView2 = webView;
        //分享屏幕
        if ("screenShare".equals(action)) {
            shareContent(2);
            //分享链接
        } else if ("urlShare".equals(action)) {
            shareContent(1);
        }
    }

    private void sendShareChannelResult() {//通知h5分享渠道
        HybridParamCallback callback = new HybridParamCallback(callbackName);
        // Always sends channel 0 to the page; only the failure paths of shareContent call this.
        callback.putData("shareChannel", 0);
        callJs(callback);
    }

    /**
     * 分享
     */
    private void shareContent(final int shareType) {
        final ShareData shareData = new ShareData();
        shareData.setWebView(webView2);
        shareData.setJsMethod(callbackName);
        shareData.setShareChannel(shareChannel);
        shareData.setShareType(shareType);

        // Type 2 is a screenshot; if capture yields null, the user sees a toast and the page still
        // gets its callback.
        if (shareType == 2) {//分享屏幕图片
            Bitmap shareImgBitmap = captureWebViewBitmap(webView2);
            if (shareImgBitmap == null) {
                Toast.makeText(webView2.getContext(),"分享图片加载失败，请稍后再试",Toast.LENGTH_SHORT).show();
                sendShareChannelResult();
            } else {
                ShareData.ShareScreenshot shareScreenshot = new ShareData.ShareScreenshot();
                shareScreenshot.setBitmap(shareImgBitmap);
                shareData.setShare(shareScreenshot);
                ShareManage.getInstance().callbackShareData(shareData);
            }
        } else if (shareType == 1) {//分享链接
            // Parses the params as a ShareUrl via the inherited gson; a null result means the page
            // is answered with channel 0 and nothing is shared.
            final ShareData.ShareUrl shareUrl = gson.fromJson(this.shareJson, ShareData.ShareUrl.class);
            if (shareUrl == null) {
                sendShareChannelResult();
                return;
            }
            shareData.setShare(shareUrl);
            // Loads the thumbnail asynchronously; both outcomes hand the share to ShareManage, so
            // a failed image still shares the link without a thumbnail.
            ImgUtils.getImgBytes(webView2.getContext(),shareUrl.getImgUrl(), new ImgUtils.SimpleGetImageBytes() {
                @Override
                public final void onResourceReady(byte[] imgBytes) {
                    shareUrl.setThumbImgBitmap(imgBytes);
                    ShareManage.getInstance().callbackShareData(shareData);
                }
                @Override
                public final void onLoadFailed() {
                    ShareManage.getInstance().callbackShareData(shareData);
                }
            });

        }
    }

    /**
     * WebView生成快照Bitmap
     * @param webview  webview控件
     * @return 快照
     */
    private static Bitmap captureWebViewBitmap(WebView webview) {
        try {
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                final float scale = webview.getScale();
                // Content height is in unscaled units, so it is multiplied by the zoom: 1000 at
                // scale 2.0 gives 2000 pixel rows.
                final int height = (int) (webview.getContentHeight() * scale);
                if (webview.getWidth() <= 0 || height <= 0) {
                    return null;
                }
                // RGB_565 takes two bytes per pixel, so 1080 by 2000 needs about 4.3 MB.
                Bitmap bitmap = Bitmap.createBitmap(webview.getWidth(), height,
                        Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                webview.draw(canvas);
                return bitmap;
            } else {
                // Below Lollipop, capturePicture records the page's content, and its own size sets
                // the bitmap size.
                final Picture picture = webview.capturePicture();
                final int width = picture.getWidth();
                final int height = picture.getHeight();
                if (width <= 0 || height <= 0) {
                    return null;
                }
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                picture.draw(canvas);
                return bitmap;
            }
        } catch (OutOfMemoryError e) {
            // Catching OutOfMemoryError on very tall pages makes the method fall through to null,
            // so the caller shows its toast.
            e.printStackTrace();
        }
        return null;
    }

}
