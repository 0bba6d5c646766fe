/*
 * Sets up Glide's caches once, when Glide reads this module's applyOptions during initialization;
 * registerComponents adds nothing. The memory cache scales with the heap, while the bitmap pool (4
 * MB) and the disk cache (12 MB) have fixed sizes.
 */
package com.cyvenix.efj.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;

/**
 * Description : Glide配置类
 */
public class GlideConfiguration implements GlideModule {
    //最大内存缓存大小
    private final int MAX_MEMORY_CACHE = 1024 * 1024 * 4;
    //最大磁盘缓存大小
    private final int MAX_DISK_CACHE = 1024 * 1024 * 12;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // For example, a 256 MB heap limit gives a 32 MB memory cache; the long is cast to int for
        // the cache constructor.
        long maxMemory = Runtime.getRuntime().maxMemory();
        //Glide图片缓存策略
        long memoryCacheSize = maxMemory / 8;
        // The fallback applies only when the heap limit is under 8 bytes.
        if (memoryCacheSize == 0) {
            memoryCacheSize = MAX_MEMORY_CACHE;
        }
        //自定义图片内存缓存
        builder.setMemoryCache(new LruResourceCache((int) memoryCacheSize));
        //自定义图片磁盘缓存
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "glide_cache", MAX_DISK_CACHE));
        //自定义图片Bitmap缓存
        builder.setBitmapPool(new LruBitmapPool(MAX_MEMORY_CACHE));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
