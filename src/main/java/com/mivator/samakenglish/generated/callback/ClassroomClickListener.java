package com.mivator.samakenglish.generated.callback;

/**
 * Click listener of the class room bindings: hands each click on to the binding with the source id it
 * was built with, so one dispatch method in the binding serves all its tool buttons.
 */
public final class ClassroomClickListener implements android.view.View.OnClickListener {
    final ClickCallback mListener;
    final int mSourceId;

    /**
     * Each view gets its own instance. The sourceId is the only thing that tells the shared
     * callback which view was clicked, so it must be unique within the binding.
     */
    public ClassroomClickListener(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
