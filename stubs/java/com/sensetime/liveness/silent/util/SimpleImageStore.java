/* Stand-in for com.sensetime.liveness.silent.util.SimpleImageStore of SenseTime's silent-liveness sample, which can't be had: the in-memory store through which SilentLivenessActivity hands its face image to the caller (an Intent can't carry it safely). */
package com.sensetime.liveness.silent.util;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * 按键保存图像
 */
public final class SimpleImageStore {

    private final Map<String, Bitmap> mImages = new HashMap<>();

    private SimpleImageStore() {
    }

    public static SimpleImageStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final SimpleImageStore INSTANCE = new SimpleImageStore();
    }

    /**
     * 保存图像，bitmap 为 null 时移除
     */
    public synchronized void put(String key, Bitmap bitmap) {
        if (bitmap == null) {
            mImages.remove(key);
        } else {
            mImages.put(key, bitmap);
        }
    }

    /**
     * @return 该键下的图像，没有时为 null
     */
    public synchronized Bitmap get(String key) {
        return key == null ? null : mImages.get(key);
    }
}
