/*
 * Shows a course's diamond ranking in a dialog fragment, choosing the full rank view or the simple
 * three-student view from the course's diamond tag. The caller gets the dialog from getInstance
 * and passes the course with setCourseDetails before it is laid out. Binding then happens once,
 * after the first layout. Tapping the content area closes the dialog.
 */
package com.mivator.samakenglish.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.common.BaseDialogFragment;
import com.mivator.samakenglish.model.CourseDetailsResult;

public class DiamondsRankDialog extends BaseDialogFragment {
    private DiamondsRankView rankView;
    private DiamondsRankSimpleView simpleRankView;
    private CourseDetailsResult courseModel;

    /**
     * Each call passes the previous dialog to dismissFragment and clears the static field, so a
     * new dialog is always created and the field points at the latest one.
     */
    public static DiamondsRankDialog getInstance() {
        dismissFragment(instance);
        instance = null;
        synchronized (DiamondsRankDialog.class) {
            if (instance == null) {
                instance = new DiamondsRankDialog();
            }
        }
        return instance;
    }

    private static DiamondsRankDialog instance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        applyTransparentStyle();
        View view = inflater.inflate(R.layout.dialog_fragment_diamonds_rank, container, false);
        rankView = view.findViewById(R.id.view_diamonds_rank);
        simpleRankView = view.findViewById(R.id.view_diamonds_rank_simple);
        // Binding waits for the first global layout because the simple view sizes its bars from
        // the measured height of its count views; the listener removes itself so binding runs only
        // once.
        rankView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
              rankView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // A dialog the system recreated (after a configuration change) has no course, so it
                // closes.
                if (courseModel == null) {
                    dismissSafely(DiamondsRankDialog.this);
                    return;
                }
                // A diamond tag of 0 selects the simple view; any other value selects the full
                // rank view.
                if (courseModel.getDiamondsTag()==0) {
                    simpleRankView.setVisibility(View.VISIBLE);
                    simpleRankView.bindRank(courseModel,true);
                }else {
                    rankView.setVisibility(View.VISIBLE);
                    rankView.setRankData(courseModel,true);
                }
            }
        });
        view.findViewById(R.id.cl_content).setOnClickListener(this::onContentClick);
        return view;
    }

    private void onContentClick(View view) {
        dismissRank();
    }

    public void setCourseDetails(CourseDetailsResult courseModel) {
        this.courseModel = courseModel;
    }

    /**
     * Acts on the static instance, the dialog most recently returned by getInstance, which need
     * not be this object.
     */
    public void dismissRank() {
        dismissSafely(instance);
    }
}
