/*
 * Shows a tip in a TipsDialogFragment and does nothing for null or empty text; the two methods
 * here behave the same way.
 */
package com.mivator.samakenglish.util;

import android.content.Context;
import android.text.TextUtils;

import com.mivator.samakenglish.widget.dialog.TipsDialogFragment;

/**
 * TipsUtils
 * 提示工具类
 */
public class TipsUtils {

    public static void showTips(Context context, String tips) {
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        TipsDialogFragment.newInstance().setTips(tips).show(context);
    }

    public static void showTipsDialog(Context context, String tips) {
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        TipsDialogFragment.newInstance().setTips(tips).show(context);
    }

}
