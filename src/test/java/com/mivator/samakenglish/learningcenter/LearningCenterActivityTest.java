/*
 * Exercises the learning-center map, a RecyclerView of pages in which the last child of each
 * ll_content is a ClassView marker. The first test checks the page count against the backend's
 * class list and clicks a marker to open ClassDetailsDialog. The second rebuilds an adapter from
 * the same courseLists response and LearningPathBuilder, scrolls to three positions and checks the
 * x and y of every laid-out marker against its model's points. Both tests first wait for the
 * activity's own adapter to lay out a page.
 */
package com.mivator.samakenglish.learningcenter;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPUtils;
import com.mivator.samakenglish.CustomApplication;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.ScreensTestBase;
import com.mivator.samakenglish.main.ClassDetailsDialog;
import com.mivator.samakenglish.model.CenterModel;
import com.mivator.samakenglish.model.LearningModel.LearningModel;
import com.mivator.samakenglish.net.ApiManager;
import com.mivator.samakenglish.net.RequestParams;
import com.mivator.samakenglish.widget.ClassView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
        // The last child of the page's content is the marker, and the next line checks that it is
        // a ClassView.
        page.getChildAt(page.getChildCount() - 1).performClick();
        assertEquals(ClassView.class, page.getChildAt(page.getChildCount() - 1).getClass());
        waitFor(() -> center.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ClassDetailsDialog && f.isAdded()));
    }

    @Test
    public void markersSitOnTheirPointWhicheverKindIsLaidOutFirst() throws Exception {
        LearningCenterActivity center = Robolectric.buildActivity(LearningCenterActivity.class).setup().get();
        RecyclerView map = center.findViewById(R.id.rv_learning_center);
        waitFor(() -> map.getAdapter() != null && map.getChildCount() > 0);
        // Fetches the course list with the user id and token held in SPUtils; blockingFirst waits
        // on this thread for the response.
        CenterModel centerModel = ApiManager.getInstance().courseLists(new RequestParams()
                .put("userId", SPUtils.getInstance().getInt("userId"))
                .put("token", SPUtils.getInstance().getString("token"))
                .build()).blockingFirst().getData();
        int[] screenSize = {CustomApplication.getInstance().getScreenWidth(), CustomApplication.getInstance().getScreenHeight()};
        // The builder and the adapter get the same half-width value, so the expected points and
        // the layout use one scale.
        List<LearningModel> models = LearningPathBuilder.buildLearningModels(centerModel.getLists().size(), screenSize, screenSize[0] / 2);
        LearningCenterAdapter adapter = new LearningCenterAdapter(center, screenSize[0] / 2);
        adapter.setData(models, centerModel);
        map.setAdapter(adapter);
        // a new map first laid out at its end (no-plan markers), then at its start, then where both kinds meet
        for (int page : new int[]{models.size() - 1, 0, centerModel.getLists().size()}) {
            map.scrollToPosition(page);
            waitFor(() -> map.findViewHolderForAdapterPosition(page) != null);
            // Runs posted layout work so each marker has its final position and size before it is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < map.getChildCount(); i++) {
                View item = map.getChildAt(i);
                ViewGroup content = item.findViewById(R.id.ll_content);
                ClassView marker = (ClassView) content.getChildAt(content.getChildCount() - 1);
                // The model is found by adapter position because child index i is only the order
                // on screen.
                LearningModel model = models.get(map.getChildAdapterPosition(item));
                int targetX = model.getTargetPoint()[0];
                int targetY = model.getPointCoordinate()[1];
                // x comes from getTargetPoint and y from getPointCoordinate. A finished marker is
                // offset by its left drawable size on both axes. An unfinished one is centred on
                // x, and its y is also shifted by its time height.
                if (marker.isFinished()) {
                    assertEquals(targetX - marker.getLeftDrawableSize(), marker.getX(), 0);
                    assertEquals(targetY - marker.getHeight() + marker.getLeftDrawableSize(), marker.getY(), 0);
                } else {
                    // getWidth() / 2 is integer division: a width of 121 gives 60, so with targetX
                    // 300 the expected x is 240. A delta of 0 demands exact equality.
                    assertEquals(targetX - marker.getWidth() / 2, marker.getX(), 0);
                    assertEquals(targetY - marker.getHeight() + marker.getTimeHeight() - marker.getLeftDrawableSize(), marker.getY(), 0);
                }
            }
        }
    }
}
