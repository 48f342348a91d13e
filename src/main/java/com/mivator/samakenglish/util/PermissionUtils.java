/*
 * Checks runtime permissions and opens a system settings screen.
 */
package com.mivator.samakenglish.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

/**
 * PermissionUtils
 * 权限工具类
 */
public class PermissionUtils {

    /**
     * Returns true at the first denied permission; an empty argument list returns false.
     */
    public static boolean isAnyPermissionDenied(Context context, String... permissions) {
        for (String permission : permissions) {
            if (isPermissionDenied(context, permission)) {
                return true;
            }
        }

        return false;
    }

    private static boolean isPermissionDenied(Context context, String permission) {
        // The check uses the application context, so it applies to the app's own package.
        return ContextCompat.checkSelfPermission(context.getApplicationContext(), permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        //获取手机厂商
        String manufacturer = Build.MANUFACTURER;
        // A null manufacturer becomes an empty string and takes the default branch.
        String lowerCaseManufacturer = manufacturer != null ? manufacturer.toLowerCase() : "";
        // For this one manufacturer the general settings screen opens instead of this app's
        // details page.
        if ("xiaomi".equals(lowerCaseManufacturer)) {//小米
            intent.setAction(Settings.ACTION_SETTINGS);
            context.startActivity(intent);
        } else {
            //其他
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package: URI points the details screen at this app.
            intent.setData(Uri.parse("package:" + context.getApplicationContext().getPackageName()));
            context.startActivity(intent);
        }
    }

}
