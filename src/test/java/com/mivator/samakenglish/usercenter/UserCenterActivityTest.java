/*
 * Drives UserCenterActivity under Robolectric against the backend state that ScreensTestBase
 * provides. With grades on record, the level board appears and the name view shows the student's
 * name. With the grades list emptied, no board appears, and the logout button finishes the
 * activity and starts HomeActivity.
 */
package com.mivator.samakenglish.usercenter;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.ScreensTestBase;
import com.mivator.samakenglish.main.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class UserCenterActivityTest extends ScreensTestBase {

    @Test
    public void showsTheLevelCurveForAStudentWithGrades() throws Exception {
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        // The board's presence is the wait condition, so the name is read only once the screen has
        // filled in.
        waitFor(() -> center.findViewById(R.id.ucl_board) != null);
        assertEquals("小明", ((android.widget.TextView) center.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void showsTheNoLevelStubWithoutGradesAndLogsOut() throws Exception {
        // The loop re-reads list("grades") on each pass and removes from the front until the list
        // is empty, so the screen loads a student with no grades.
        while (backend.state.list("grades").size() > 0) {
            backend.state.list("grades").remove(0);
        }
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        // The test waits on the logout button rather than the board, because without grades the
        // board is expected never to appear.
        waitFor(() -> center.findViewById(R.id.btn_logout) != null);
        assertNull(center.findViewById(R.id.ucl_board));
        center.findViewById(R.id.btn_logout).performClick();
        waitFor(() -> center.isFinishing());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(center.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
