/*
 * Receives the results of push tag, tag-check, alias and mobile-number operations and only logs
 * them. Each callback passes a label and the message to one private helper, which writes through
 * PushLogger, so it stays silent when that logger is switched off.
 */
package com.mivator.jpushlib;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

/**
 * 处理极光推送标签、别名、手机号设置的结果
 */
public class JPushOperatorHelper {
    private static final String TAG = "JPushOperatorHelper";
    private static JPushOperatorHelper instance;

    public static synchronized JPushOperatorHelper getInstance() {
        if (instance == null) {
            instance = new JPushOperatorHelper();
        }
        return instance;
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        log("tag", jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        log("check tag", jPushMessage);
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        log("alias", jPushMessage);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        log("mobile number", jPushMessage);
    }

    private void log(String operation, JPushMessage jPushMessage) {
        // The message is joined into the text through its toString, giving text such as "alias
        // result: …".
        PushLogger.info(TAG, operation + " result: " + jPushMessage);
    }
}
