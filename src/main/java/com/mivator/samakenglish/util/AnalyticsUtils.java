package com.mivator.samakenglish.util;

import android.content.Context;

import com.networkbench.agent.impl.NBSAppAgent;
import com.umeng.analytics.MobclickAgent;

public class AnalyticsUtils {

    /**
     * 埋点事件
     * @param context Context
     * @param eventId eventId
     */
    public static void trackEvent(Context context, String eventId) {
        // 友盟集成
        MobclickAgent.onEvent(context, eventId);
        // 听云集成
        NBSAppAgent.onEvent(eventId);
    }
}
