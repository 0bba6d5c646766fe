/*
 * Glide bitmap transformation that center-crops the source to the requested size and then rounds
 * its corners with a pixel radius fixed at construction. equals, hashCode and updateDiskCacheKey
 * all depend only on the ID string and that pixel radius, so instances with the same radius share
 * cache entries and different radii do not.
 */
package com.cyvenix.efj.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 描述：Glide 圆角图片：先居中裁剪到目标大小，再切圆角
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.cyvenix.efj.utils.GlideRoundTransform";

    private final int mRadiusPx;

    /**
     * @param radiusDp 圆角半径（dp）
     */
    public GlideRoundTransform(Context context, int radiusDp) {
        // Converted once from dp, e.g. 8 dp at density 2.75 gives round(22.0) = 22 px.
        mRadiusPx = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, mRadiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).mRadiusPx == mRadiusPx;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + mRadiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // The radius is written as four big-endian bytes after the ID, matching what equals
        // compares.
        messageDigest.update(ByteBuffer.allocate(4).putInt(mRadiusPx).array());
    }
}
