/*
 * A class reminder dialog fragment. setModel must be called before the view is created, since
 * onCreateView reads the model once to fill the title and start time. The OK button dismisses it.
 */
package com.mivator.samakenglish.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.common.BaseDialogFragment;
import com.mivator.samakenglish.model.ClassClockModel;

/**
 * Description: 上课提醒弹窗
 */
public class ClockDialogFragment extends BaseDialogFragment {

    private ClassClockModel model;

    public static ClockDialogFragment newInstance() {
        return new ClockDialogFragment();
    }

    public ClockDialogFragment setModel(ClassClockModel model) {
        this.model = model;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        applyTransparentStyle();
        View view = inflater.inflate(R.layout.dialog_clock, container, false);
        // With no model the layout's own texts stay and the dialog still opens.
        if (model != null) {
            ((TextView) view.findViewById(R.id.tv_clock_title)).setText(model.getTitle());
            ((TextView) view.findViewById(R.id.tv_clock_time)).setText(getString(R.string.dialog_clock_time, model.getStartTimeTxt()));
        }
        view.findViewById(R.id.btn_clock_ok).setOnClickListener(v -> dismissSafely(this));
        return view;
    }
}
