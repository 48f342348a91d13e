/*
 * Wraps an Android Dialog built from dialog_common. The constructor looks up each part once, the
 * setters fill parts and make most of them visible, and show() displays the dialog. A button tap
 * calls the given listener with the dialog and BUTTON_NEGATIVE or BUTTON_POSITIVE but does not
 * close the dialog, so the listener has to dismiss it.
 */
package com.mivator.samakenglish.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.samakenglish.R;

/**
 * The app's message dialog: an optional title, subtitle and image, a plain or styled message and
 * one or two buttons. Each setter returns this dialog, so calls chain; parts never set stay hidden.
 */
public class CommonDialog {

    private Dialog dialog;
    private TextView titleText;
    private TextView subTitleText;
    private ImageView image;
    private TextView messageText;
    private Button negativeButton;
    private Button positiveButton;

    public CommonDialog(Context context) {
        dialog = new Dialog(context);
        // The no-title feature must be requested before setContentView, as Android throws if
        // window features are requested after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_common);
        titleText = dialog.findViewById(R.id.tv_title);
        subTitleText = dialog.findViewById(R.id.tv_sub_title);
        image = dialog.findViewById(R.id.iv_image);
        messageText = dialog.findViewById(R.id.tv_message);
        negativeButton = dialog.findViewById(R.id.btn_negative);
        positiveButton = dialog.findViewById(R.id.btn_positive);
    }

    public CommonDialog setTitle(int resId) {
        titleText.setText(resId);
        titleText.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonDialog setSubTitle(int resId) {
        subTitleText.setText(resId);
        subTitleText.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonDialog setImage(int resId) {
        image.setImageResource(resId);
        image.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Unlike title, subtitle and image, the message view is not made visible here, so it shows
     * only if the layout already shows it.
     */
    public CommonDialog setMessage(String message) {
        messageText.setText(message);
        return this;
    }

    public CommonDialog setSpannedMessage(Spanned message) {
        messageText.setText(message);
        return this;
    }

    /**
     * Only the positive button's background changes; the negative one keeps the layout's.
     */
    public CommonDialog setButtonBackground(int resId) {
        positiveButton.setBackgroundResource(resId);
        return this;
    }

    public CommonDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        bindButton(negativeButton, text, listener, DialogInterface.BUTTON_NEGATIVE);
        return this;
    }

    public CommonDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        bindButton(positiveButton, text, listener, DialogInterface.BUTTON_POSITIVE);
        return this;
    }

    private void bindButton(Button button, String text, DialogInterface.OnClickListener listener, int which) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // setOnClickListener replaces any earlier listener, so a second call for the same button
        // keeps only the newest text and listener.
        button.setOnClickListener(v -> {
            // A null listener leaves the button visible but inert: the tap neither calls anything
            // nor closes the dialog.
            if (listener != null) {
                listener.onClick(dialog, which);
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
