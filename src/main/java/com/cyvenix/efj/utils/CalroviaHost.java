/*
 * Connects the sports H5 SDK to this app. config builds the LSConfig with three adapters: Glide
 * image loading, an OkHttp request sender and a WeChat share handler. In debug builds it can point
 * both the SDK and the step upload host at the configured server. OkApiRequest runs the calls on
 * OkHttp's threads and posts each result to the main thread through one Handler. WxShareCallback
 * unwraps the share context to find an Activity and opens the matching share dialog.
 */
package com.cyvenix.efj.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calrovia.lshybird.LSConfig;
import com.calrovia.lshybird.api.ApiUtils;
import com.calrovia.lshybird.api.LsRequest;
import com.calrovia.lshybird.api.LsResponse;
import com.calrovia.lshybird.api.TaApi;
import com.calrovia.lshybird.impl.IApiRequestImp;
import com.calrovia.lshybird.impl.IImageLoadImpl;
import com.calrovia.lshybird.share.ILsShareCallback;
import com.calrovia.lshybird.share.ShareData;
import com.calrovia.lshybird.utils.ImgUtils;
import com.calrovia.ta.comment.network.Ok;
import com.cyvenix.efj.MyApplication;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 运动 H5 SDK（com.calrovia.lshybird）在本 App 中的接入：图片加载（Glide）、网络请求（OkHttp）、微信分享
 */
public final class CalroviaHost {

    /**
     * 分享缩略图的边长（微信要求缩略图小于 32K）
     */
    private static final int THUMB_SIZE = 150;

    /**
     * Holds only static helpers and nested adapters, so it is never instantiated.
     */
    private CalroviaHost() {
    }

    /**
     * SDK 配置：调试版连本地配置的服务器（ConfigUrl.BASE_URL，"ip-端口"），线上用 SDK 自己的服务器
     */
    public static LSConfig config(Context context) {
        // The log directory is the app's external files directory when one is available, and
        // otherwise the internal files directory.
        LSConfig.Builder builder = new LSConfig.Builder(new GlideImageLoad(), new WxShareCallback())
                .setApiRequest(new OkApiRequest())
                .setLogPath(context.getExternalFilesDir(null) != null
                        ? context.getExternalFilesDir(null).getAbsolutePath()
                        : context.getFilesDir().getAbsolutePath())
                .setDebug(Config.IS_DEBUG);
        // Redirection happens only in debug builds whose BASE_URL differs from the online address.
        // Otherwise the SDK keeps its own server and TaApi.SA_HOST is not redirected.
        if (Config.IS_DEBUG && !ConfigUrl.BASE_ON_LINE.equals(ConfigUrl.BASE_URL)) {
            builder.setServerUrl(ConfigUrl.BASE_URL);
            // 步数上传接口指定了自己的服务器，调试时同样指到本地服务器
            Ok.instance().redirectHost(TaApi.SA_HOST, ConfigUrl.BASE_URL);
        }
        return builder.build();
    }

    /**
     * 图片加载
     */
    static final class GlideImageLoad implements IImageLoadImpl {

        @Override
        public void load(ImageView target, String url) {
            // Glide.with(target) ties the request to the view's lifecycle, so it is cancelled when
            // the view's page goes away.
            Glide.with(target).load(url).into(target);
        }

        @Override
        public void onGetNetworkImageBytes(String url, final ImgUtils.SimpleGetImageBytes listener) {
            // Uses the application context because there is no view. as(byte[].class) with a
            // THUMB_SIZE x THUMB_SIZE target requests encoded bytes at thumbnail size, not a
            // full-size image.
            Glide.with(MyApplication.getContext())
                    .as(byte[].class)
                    .load(url)
                    .into(new SimpleTarget<byte[]>(THUMB_SIZE, THUMB_SIZE) {
                        @Override
                        public void onResourceReady(@NonNull byte[] resource, @Nullable Transition<? super byte[]> transition) {
                            listener.onResourceReady(resource);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            listener.onLoadFailed();
                        }
                    });
        }
    }

    /**
     * SDK 的网络请求，结果在主线程回调
     */
    static final class OkApiRequest implements IApiRequestImp {

        private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        /**
         * One client per adapter instance, so all SDK requests made through it share its
         * connection pool.
         */
        private final OkHttpClient client = new OkHttpClient();
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void send(LsRequest request, final ApiUtils.IApiResultCallback callback) {
            // Headers are added with addHeader, so a duplicated key in the SDK's map cannot
            // replace one already set.
            Request.Builder builder = new Request.Builder().url(request.getUrl());
            Map<String, String> header = request.getHeader();
            if (header != null) {
                for (Map.Entry<String, String> entry : header.entrySet()) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
            // Only POST gets a body, sent as JSON and empty when the SDK gives none. Every other
            // method goes out as OkHttp's default GET.
            if (request.getMethod() == LsRequest.HTTP_POST) {
                builder.post(RequestBody.create(JSON, request.getBody() == null ? "" : request.getBody()));
            }
            client.newCall(builder.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Posted to the main looper, so the SDK callback always runs on the UI
                            // thread; a null callback is skipped.
                            if (callback != null) callback.onApiFail(e);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final LsResponse lsResponse;
                    try {
                        // The body is read here on OkHttp's thread. A read failure goes through
                        // onFailure, so the SDK gets a failure and never a half-built response.
                        lsResponse = LsResponse.build(response.code(),
                                response.body() == null ? "" : response.body().string(), response.headers().toMultimap());
                    } catch (IOException e) {
                        onFailure(call, e);
                        return;
                    } finally {
                        // Runs on both the success and the failure path, so the response is closed
                        // exactly once.
                        response.close();
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.onApiSucceed(lsResponse);
                        }
                    });
                }
            });
        }
    }

    /**
     * H5 的链接分享和截屏分享：弹出分享框分享到微信，选了渠道后由 ShareUtils 告诉 H5
     */
    static final class WxShareCallback implements ILsShareCallback {

        @Override
        public void onShare(ShareData shareData) {
            // Does nothing when the share context does not lead to a live Activity, because the
            // share dialogs need one.
            Activity activity = activityOf(shareData.getContext());
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // The share type and the payload class must both match. Any other combination is
            // ignored without a message.
            if (shareData.getShareType() == ShareData.SHARE_TYPE_URL && shareData.getShare() instanceof ShareData.ShareUrl) {
                ShareData.ShareUrl shareUrl = (ShareData.ShareUrl) shareData.getShare();
                ShareUtils.showShareWeixinLX(activity, shareUrl.getTitle(), shareUrl.getDesc(), shareUrl.getUrl(),
                        shareUrl.getThumbImgBitmap(), shareData);
            } else if (shareData.getShareType() == ShareData.SHARE_TYPE_SCREEN_SHOT
                    && shareData.getShare() instanceof ShareData.ShareScreenshot) {
                ShareData.ShareScreenshot screenshot = (ShareData.ShareScreenshot) shareData.getShare();
                // A screenshot share passes an empty title and description; only the bitmap and
                // the ShareData are sent.
                ShareUtils.showShareWxImageLX(activity, "", "", screenshot.getBitmap(), shareData);
            }
        }

        private static Activity activityOf(Context context) {
            // Walks the ContextWrapper chain through getBaseContext until an Activity turns up. An
            // Application, or any context that is not a wrapper, gives null.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }
    }
}
