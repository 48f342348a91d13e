// Stand-in for blankj AndroidUtilCode's LogUtils: writes the contents to android.util.Log.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    /**
     * Fixed; by default the library tags logs with the caller's file.
     */
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void i(Object... contents) {
        Log.i(TAG, join(contents));
    }

    public static void d(Object... contents) {
        Log.d(TAG, join(contents));
    }

    private static String join(Object... contents) {
        StringBuilder sb = new StringBuilder();
        for (Object content : contents) sb.append(sb.length() == 0 ? "" : " ").append(content);
        return sb.toString();
    }
}
