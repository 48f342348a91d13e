/*
 * Opens the one-to-four class room for class 401 against the backend and checks what it does on
 * socket pushes. enter builds the room from an intent with class id, room id and class type, and
 * waits until the backend has seen the join and the classmates list holds four students. The
 * backend pushes diamond awards, rostrum moves and the end of class, and each test waits for the
 * matching view. The class-over test also checks the intent of the homework button.
 */
package com.mivator.samakenglish.classroom;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.ScreensTestBase;
import com.mivator.samakenglish.main.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OneToFourClassRoomActivityTest extends ScreensTestBase {

    private ActivityController<OneToFourClassRoomActivity> controller;
    private OneToFourClassRoomActivity activity;

    private void enter() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneToFourClassRoomActivity.class)
                .putExtra("classId", "401").putExtra("roomId", "room401").putExtra("classType", 4);
        controller = Robolectric.buildActivity(OneToFourClassRoomActivity.class, intent).setup();
        activity = controller.get();
        waitFor(() -> backend.socket.joined("room401") && students().getAdapter().getItemCount() == 4);
    }

    @After
    public void leave() {
        // Runs down the room after every test; controller is set by enter.
        controller.pause().stop().destroy();
    }

    private RecyclerView students() {
        return activity.findViewById(R.id.rv_students);
    }

    @Test
    public void enteringShowsTheClassmates() throws Exception {
        enter();
        assertEquals("Lucy", ((TextView) activity.findViewById(R.id.tv_teacher_name)).getText().toString());
    }

    @Test
    public void aDiamondAwardUpdatesTheStudentsCount() throws Exception {
        enter();
        // Pushes a diamond award to student 1002 with the count 2.
        backend.socket.diamonds("room401", 1002, 2);
        // The tag is an Integer, and findViewWithTag compares with equals, so only a view tagged
        // with Integer 1002 matches, not the String "1002".
        waitFor(() -> "2".equals(((TextView) students().findViewWithTag(1002)).getText().toString()));
    }

    @Test
    public void aStudentGoesUpToTheRostrumAndDownAgain() throws Exception {
        enter();
        backend.socket.rostrumUp("room401", 1002, 100, 50);
        // The stu2 rostrum slot becomes visible, and its name view must show the expected student
        // name.
        waitFor(() -> activity.findViewById(R.id.cl_stu2_rostrum).getVisibility() == View.VISIBLE);
        assertEquals("小红", ((TextView) activity.findViewById(R.id.tv_stu2_name)).getText().toString());
        backend.socket.rostrumDown("room401", 1002);
        // Going down hides the slot again, with GONE rather than INVISIBLE.
        waitFor(() -> activity.findViewById(R.id.cl_stu2_rostrum).getVisibility() == View.GONE);
    }

    @Test
    public void classOverShowsTheTeamRanking() throws Exception {
        enter();
        backend.socket.classOver("room401");
        waitFor(() -> activity.findViewById(R.id.rv_group).isShown());
        // The ranking list replaces the normal list, which must be GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.rv_normal).getVisibility());
        activity.findViewById(R.id.btn_do_homework).performClick();
        // Read from the activity's shadow right after the click, with no idling, so the start must
        // happen within the click.
        Intent exercise = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), exercise.getComponent().getClassName());
        // The exercise URL must start with the backend's base URL, the review page and id=401
        // followed by further parameters.
        assertTrue(exercise.getStringExtra("webUrl").startsWith(backend.baseUrl + "PadReviewWare.html?id=401&"));
    }
}
