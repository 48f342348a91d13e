/*
 * Builds and shows a CommonDialog in one call for each common layout: a message with one or two
 * buttons, titled variants from resource ids, and a full variant with an image and a button
 * background. Each method creates the dialog on the given context, chains setters, calls show and
 * returns the shown dialog so the caller can keep a handle to dismiss it.
 */
package com.mivator.samakenglish.util;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;

import com.mivator.samakenglish.widget.dialog.CommonDialog;

public class DialogUtils {
    /**
     * The message goes through setSpannedMessage, and there is one positive button.
     */
    public static CommonDialog showSpannedDialog(Context context, Spanned message, String buttonText,
                                      DialogInterface.OnClickListener listener) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.setSpannedMessage(message).setPositiveButton(buttonText, listener).show();
        return dialog;
    }

    /**
     * buttonText1 and btn1Listener become the negative button and buttonText2 and btn2Listener the
     * positive one, so the argument order follows that mapping.
     */
    public static CommonDialog showTwoButtonDialog(Context context, String message, String buttonText1,
                                        DialogInterface.OnClickListener btn1Listener,
                                        String buttonText2,
                                        DialogInterface.OnClickListener btn2Listener) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.setMessage(message).setNegativeButton(buttonText1, btn1Listener)
                .setPositiveButton(buttonText2, btn2Listener).show();
        return dialog;
    }

    /**
     * The title comes from a resource id, and the only button is set as positive.
     */
    public static CommonDialog showResDialog(Context context, int resId,
                                  String message, String buttonText,
                                  DialogInterface.OnClickListener listener) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.setTitle(resId);
        dialog.setMessage(message).setPositiveButton(buttonText, listener).show();
        return dialog;
    }

    /**
     * Same as showResDialog, except the lone button is added with setNegativeButton.
     */
    public static CommonDialog showResDialogNeg(Context context, int resId,
                                  String message, String buttonText,
                                  DialogInterface.OnClickListener listener) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.setTitle(resId);
        dialog.setMessage(message).setNegativeButton(buttonText, listener).show();
        return dialog;
    }

    /**
     * Titled two-button form: the first text and listener go to the negative button, the second to
     * the positive one.
     */
    public static CommonDialog showResTwoButtonDialog(Context context, int resId,
                                        String message, String buttonText1,
                                        DialogInterface.OnClickListener btn1Listener, String buttonText2,
                                        DialogInterface.OnClickListener btn2Listener) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.setTitle(resId);
        dialog.setMessage(message).setNegativeButton(buttonText1, btn1Listener)
                .setPositiveButton(buttonText2, btn2Listener).show();
        return dialog;
    }

    /**
     * Title and subtitle both come from resource ids, and the single button is negative.
     */
    public static CommonDialog showResTitleMessageDialog(Context context, int titleResId,
                                          int subTitleResId,
                                          String message,
                                          String buttonText,
                                          DialogInterface.OnClickListener listener) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.setTitle(titleResId).setSubTitle(subTitleResId).setMessage(message)
                .setNegativeButton(buttonText, listener).show();
        return dialog;
    }

    /**
     * Adds an image and a button background from resource ids on top of the titled form, with a
     * single positive button.
     */
    public static CommonDialog showResFullDialog(Context context, int titleResId,
                                          int imageResId, int btnResId,
                                          String message,
                                          String buttonText,
                                          DialogInterface.OnClickListener listener) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.setTitle(titleResId).setImage(imageResId).setButtonBackground(btnResId).setMessage(message)
                .setPositiveButton(buttonText, listener).show();
        return dialog;
    }
}
