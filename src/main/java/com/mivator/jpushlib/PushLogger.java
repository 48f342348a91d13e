/*
 * A thin wrapper over android.util.Log with one static switch. Every level checks enabled first,
 * so setting it to false mutes all four levels for the whole process.
 */
package com.mivator.jpushlib;

import android.util.Log;

/**
 * 推送日志，enabled为false时不输出
 */
public class PushLogger {
    public static boolean enabled = true;

    public static void debug(String tag, String msg) {
        if (enabled) Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (enabled) Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        if (enabled) Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        if (enabled) Log.e(tag, msg);
    }
}
