package com.mivator.samakenglish.custom;

import android.content.Context;

import com.bumptech.glide.f;
import com.mivator.samakenglish.CustomApplication;

/**
 * <pre>
 *     desc   : Glide全局设置
 * </pre>
 */
public class CustomModule extends com.bumptech.glide.c.a_2 {

    /**
     * Places the disk cache in a subfolder of the app cache directory with a size limit of 1024 *
     * 1024 * 1024 bytes, which is 1 GiB.
     */
    @Override
    public void a(Context context, f builder) {
        com.bumptech.glide.load.engine.b.d factory = new com.bumptech.glide.load.engine.b.d(CustomApplication.getInstance().getCacheDir().toString() + "/exampleco", 1024 * 1024 * 1024);
        builder.a(factory);
    }
}
