// Stand-in for blankj AndroidUtilCode's ScreenUtils: screen size from the display metrics, and the
// screen adaptation that rescales the density so the design height fits the screen.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class ScreenUtils {

    private static float adaptedDensity;

    private ScreenUtils() {
    }

    private static Point getSize() {
        WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point;
    }

    public static int getScreenWidth() {
        return getSize().x;
    }

    public static int getScreenHeight() {
        return getSize().y;
    }

    public static void adaptScreen4HorizontalSlide(Activity activity, int designHeightInPx) {
        adaptedDensity = activity.getResources().getDisplayMetrics().heightPixels / (float) designHeightInPx;
        apply(activity, adaptedDensity);
    }

    public static void cancelAdaptScreen(Activity activity) {
        adaptedDensity = 0;
        apply(activity, Resources.getSystem().getDisplayMetrics().density);
    }

    /** Applies the adaptation again to the top activity, after something reset the density. */
    public static void restoreAdaptScreen() {
        if (adaptedDensity != 0) apply(ActivityUtils.getTopActivity(), adaptedDensity);
    }

    private static void apply(Activity activity, float density) {
        DisplayMetrics systemDm = Resources.getSystem().getDisplayMetrics();
        float scaledDensity = density * (systemDm.scaledDensity / systemDm.density);
        DisplayMetrics appDm = Utils.getApp().getResources().getDisplayMetrics();
        for (DisplayMetrics dm : activity == null ? new DisplayMetrics[]{appDm}
                : new DisplayMetrics[]{appDm, activity.getResources().getDisplayMetrics()}) {
            dm.density = density;
            dm.scaledDensity = scaledDensity;
            dm.densityDpi = (int) (160 * density);
        }
    }
}
