/*
 * Points Glide's disk cache at a folder under the app cache directory, with a size limit of 1024 *
 * 1024 * 1024 = 1,073,741,824 bytes (1 GiB). Glide's annotation processor finds the module through
 * @GlideModule and applies it when it builds its instance.
 */
package com.mivator.samakenglish.custom;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.mivator.samakenglish.CustomApplication;

/**
 * <pre>
 *     desc   : Glide全局设置
 * </pre>
 */
@GlideModule
public class CustomModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        DiskLruCacheFactory factory = new DiskLruCacheFactory(CustomApplication.getInstance().getCacheDir().toString() + "/exampleco", 1024 * 1024 * 1024);
        builder.setDiskCache(factory);
    }
}
