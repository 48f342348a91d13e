package com.mivator.samakenglish.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;

/**
 * ColorUtils
 * 颜色工具类
 */
public final class ColorUtils {

    /**
     * 封装好的获取color的方法
     *
     * @param id      resourceId
     * @return color
     */
    public static int getColor(Context context, int id) {
        // From API 23 the theme-aware overload is used with a null theme; older versions use the
        // deprecated call.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            return getColor(context, id, null);
        } else {
            return context.getResources().getColor(id);
        }
    }

    /**
     * 封装好的获取color的方法。
     *
     * @param id    resourceId
     * @param theme theme
     * @return color
     */
    public static int getColor(Context context, int id, Resources.Theme theme) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            return context.getResources().getColor(id, theme);
        } else {
            return context.getResources().getColor(id);
        }
    }

    /**
     * 封装好的获取Drawable的方法。
     *
     * @param id resourceId
     * @return drawable
     */
    public static Drawable getDrawable(Context context, int id) {
        return getDrawable(context, id, null);
    }


    /**
     * 封装好的获取Drawable的方法。
     *
     * @param id    resourceId
     * @param theme theme
     * @return drawable
     */
    public static Drawable getDrawable(Context context, int id, Resources.Theme theme) {
        // The theme-aware getDrawable exists from API 21; below that the theme argument is
        // ignored.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            return context.getResources().getDrawable(id, theme);
        } else {
            return context.getResources().getDrawable(id);
        }
    }


}
