/*
 * A button that plays the click_sing raw sound through AudioPlayer each time performClick runs,
 * then clicks as usual.
 */
package com.mivator.samakenglish.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.util.AudioPlayer;

/**
 * Button that plays the click sound when it is clicked.
 */
public class VoiceButton extends AppCompatButton {

    public VoiceButton(Context context) {
        super(context);
    }

    public VoiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean performClick() {
        // The sound starts before any click listener runs, and it plays even when no listener is
        // set or performClick is called from code.
        AudioPlayer.getInstance().playRawResource(getContext(), R.raw.click_sing);
        return super.performClick();
    }
}
