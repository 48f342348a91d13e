// Stand-in for Tencent Bugly: a crash-report and upgrade service, so init starts nothing.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static void init(Context context, String appId, boolean isDebug) {
    }
}
