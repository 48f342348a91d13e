/*
 * Passes colour lookups straight to ColorUtils.getColor with the same context and resource id.
 */
package com.mivator.samakenglish.util;

import android.content.Context;

/**
 * 资源工具类
 */
public class ResourceUtils {

    public static int getColor(Context context, int id) {
        return ColorUtils.getColor(context, id);
    }
}
