/*
 * Base dialog with a frameless fullscreen style that applies its host's screen adaptation. It
 * offers a translucent background, show and dismiss wrappers that swallow exceptions, and NBS
 * session reporting.
 */
package com.mivator.samakenglish.common;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.util.ColorUtils;

/**
 * Description: 自定义Dialog基类
 */
@NBSInstrumented
public class BaseDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);

        // The style is set in onCreate because a DialogFragment reads it when it builds its
        // dialog, which happens later.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar_Fullscreen);
        // Unlike BaseCommonFragment, the host is checked first, so a dialog on any other activity
        // simply skips the adaptation.
        if (getContext() != null && getContext() instanceof BaseCommonActivity)
            ((BaseCommonActivity) getContext()).adaptScreen();
    }

    /**
     * 将对话框背景设为半透明，并隐藏标题分隔线
     */
    public void applyTransparentStyle() {
        // Only works once the dialog exists, such as from onStart on. Before that, getDialog is
        // null and the background step is skipped.
        if (getDialog()!=null&&getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ColorUtils.getColor(getContext(), R.color.translucent)));
        }
        try {
            // If the divider id is not found, findViewById returns null and the call throws; the
            // catch just prints it.
            int dividerId = getResources().getIdentifier("android:id/titleDivider", null, null);
            getDialog().findViewById(dividerId).setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows with a fade under the tag "df". Any exception, such as a commit after the state is
     * saved, is swallowed, so the dialog silently does not appear.
     */
    public void showIn(AppCompatActivity activity) {
        try {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            this.show(transaction, "df");
        } catch (Exception e) {
        }
    }

    /**
     * Dismisses the dialog passed in, not this one, the same as the static dismissFragment. The
     * isAdded check skips dialogs that were never shown or are already gone.
     */
    public void dismissSafely(BaseDialogFragment baseDialogFragment) {
        try {
            if (baseDialogFragment != null && baseDialogFragment.isAdded()) {
                baseDialogFragment.dismiss();
            }
        } catch (Exception e) {
        }
    }

    public static void dismissFragment(BaseDialogFragment baseDialogFragment) {
        try {
            if (baseDialogFragment != null && baseDialogFragment.isAdded()) {
                baseDialogFragment.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionStopped(this.getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName());
        super.onStart();
    }


}
