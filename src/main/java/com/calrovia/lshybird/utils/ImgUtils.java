/*
 * Routes image work to an IImageLoadImpl that the host installs with setImgLoadImpl. Until one is
 * set, load only logs and returns, and getImgBytes reports failure through its callback.
 */
package com.calrovia.lshybird.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.calrovia.lshybird.impl.IImageLoadImpl;
import com.calrovia.lshybird.logger.HybridLogger;

/**
 * 图片加载，由宿主通过 {@link #setImgLoadImpl(IImageLoadImpl)} 提供实现
 */
public final class ImgUtils {

    private static IImageLoadImpl sImageLoad;

    private ImgUtils() {
    }

    public static void setImgLoadImpl(IImageLoadImpl impl) {
        sImageLoad = impl;
    }

    public static void load(ImageView target, String url) {
        if (target == null || TextUtils.isEmpty(url)) return;
        if (sImageLoad == null) {
            HybridLogger.log("ImgUtils", "no IImageLoadImpl set, skip load:" + url);
            return;
        }
        sImageLoad.load(target, url);
    }

    /**
     * 获取网络图片的字节
     */
    public static void getImgBytes(Context context, String url, SimpleGetImageBytes listener) {
        if (listener == null) return;
        // An empty url or a missing loader calls onLoadFailed at once, so the listener still
        // learns of the failure even though no request is made.
        if (TextUtils.isEmpty(url) || sImageLoad == null) {
            listener.onLoadFailed();
            return;
        }
        sImageLoad.onGetNetworkImageBytes(url, listener);
    }

    /**
     * 获取图片字节回调
     */
    public abstract static class SimpleGetImageBytes {
        public void onResourceReady(byte[] imgBytes) {
        }

        public void onLoadFailed() {
        }
    }
}
