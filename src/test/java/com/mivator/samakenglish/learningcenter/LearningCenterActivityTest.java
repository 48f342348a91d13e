package com.mivator.samakenglish.learningcenter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.ScreensTestBase;
import com.mivator.samakenglish.main.ClassDetailsDialog;
import com.mivator.samakenglish.widget.ClassView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class LearningCenterActivityTest extends ScreensTestBase {

    @Test
    public void mapHasAMarkerPerClassAndAMarkerOpensItsDetails() throws Exception {
        LearningCenterActivity center = Robolectric.buildActivity(LearningCenterActivity.class).setup().get();
        RecyclerView map = center.findViewById(R.id.rv_learning_center);
        waitFor(() -> map.getAdapter() != null && map.getChildCount() > 0);
        int classes = backend.state.list("classes").size();
        // pages come in fours; those past the class list carry a "no plan" marker
        assertEquals((classes + 3) / 4 * 4, map.getAdapter().getItemCount());
        ViewGroup page = map.getChildAt(0).findViewById(R.id.ll_content);
        page.getChildAt(page.getChildCount() - 1).performClick();
        assertEquals(ClassView.class, page.getChildAt(page.getChildCount() - 1).getClass());
        waitFor(() -> center.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ClassDetailsDialog && f.isAdded()));
    }
}
