package com.mivator.samakenglish.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.common.BaseDialogFragment;

/**
 * A short tip over the screen; it goes away after two seconds or on a tap.
 */
public class TipsDialogFragment extends BaseDialogFragment {

    private static final long SHOW_MILLIS = 2000;

    private String tips;

    public static TipsDialogFragment newInstance() {
        return new TipsDialogFragment();
    }

    public TipsDialogFragment setTips(String tips) {
        this.tips = tips;
        return this;
    }

    /**
     * Shows on the given activity; any other context (or null) shows nothing.
     */
    public void show(Context context) {
        if (context instanceof AppCompatActivity) {
            showIn((AppCompatActivity) context);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        applyTransparentStyle();
        View view = inflater.inflate(R.layout.dialog_tips, container, false);
        ((TextView) view.findViewById(R.id.tv_tips)).setText(tips);
        view.setOnClickListener(v -> dismissSafely(this));
        // Both the tap and this timer call dismissSafely, so whichever comes second finds the
        // dialog already dismissed.
        view.postDelayed(() -> dismissSafely(this), SHOW_MILLIS);
        return view;
    }
}
