/*
 * Covers the home screen against ScreensTestBase's backend: the task card list, course details,
 * preview and entry into class, the treasure-box reward, logout on token expiry, and dialogs
 * dropped when the activity is recreated. openHome builds the activity and waits for at least one
 * card in its list. shown returns an added fragment of a given type, and tests poll it until a
 * dialog opens. Expected values are read from backend.state, so the tests follow whatever data the
 * backend holds.
 */
package com.mivator.samakenglish.main;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.ScreensTestBase;
import com.mivator.samakenglish.classroom.OneToOneClassRoomActivity;
import com.mivator.samakenglish.login.LoginActivity;
import com.mivator.samakenglish.usercenter.UserCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends ScreensTestBase {

    private HomeActivity openHome() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> home.binding.recyclerView.getAdapter() != null && home.binding.recyclerView.getAdapter().getItemCount() > 0);
        return home;
    }

    /**
     * Returns the first added fragment of the type, or null. Fragments that are not added (isAdded
     * false) are skipped.
     */
    private static <T extends Fragment> T shown(HomeActivity home, Class<T> type) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void homeShowsStudentAndOneCardPerTask() throws Exception {
        HomeActivity home = openHome();
        waitFor(() -> "小明".equals(home.binding.titleText.getText().toString()));
        int cards = backend.state.list("cards").size(); // the 198/199 cards, then the classes not yet finished
        // Each class whose status is not 2 adds one card. For example, statuses 2, 1 and 0 add two
        // cards.
        for (int i = 0; i < backend.state.list("classes").size(); i++) {
            cards += backend.state.list("classes").get(i).getAsJsonObject().get("status").getAsInt() != 2 ? 1 : 0;
        }
        assertEquals(cards, home.binding.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void courseCardOpensItsDetails() throws Exception {
        HomeActivity home = openHome();
        // Scrolled first so that position 2 has a view holder to click.
        home.binding.recyclerView.scrollToPosition(2);
        waitFor(() -> home.binding.recyclerView.findViewHolderForAdapterPosition(2) != null);
        home.binding.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(() -> shown(home, ClassDetailsDialog.class) != null);
        ClassDetailsDialog dialog = shown(home, ClassDetailsDialog.class);
        // The expected title is looked up by the class id the dialog was opened with.
        String title = backend.state.lesson(dialog.getClassId()).get("title").getAsString();
        waitFor(() -> title.equals(((TextView) dialog.getView().findViewById(R.id.tv_course_title)).getText().toString()));
    }

    @Test
    public void previewAndEnterOpenTheirScreens() throws Exception {
        HomeActivity home = openHome();
        HomeActivity.showCourseDetails(home, "101", true);
        waitFor(() -> shown(home, ClassDetailsDialog.class) != null
                && shown(home, ClassDetailsDialog.class).getView().findViewById(R.id.cl_class_details).isShown());
        ClassDetailsDialog dialog = shown(home, ClassDetailsDialog.class);
        dialog.getView().findViewById(R.id.iv_preview_status).performClick();
        // getNextStartedActivity removes the intent it returns, so later calls see only newer
        // starts.
        Intent preview = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), preview.getComponent().getClassName());
        // The URL is the backend base, PadPreviewWare.html, the class id and the saved token.
        assertTrue(preview.getStringExtra("webUrl").startsWith(backend.baseUrl + "PadPreviewWare.html?id=101&token="
                + SPUtils.getInstance().getString("token")));
        dialog.getView().findViewById(R.id.iv_learned_status).performClick();
        assertNull(shadowOf(home.getApplication()).getNextStartedActivity()); // too little memory: a warning instead
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 1024L makes the product a long to match availMem. It reports 1,073,741,824 bytes free,
        // enough for the second tap to enter the room.
        memory.availMem = 1024L * 1024 * 1024;
        shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        dialog.getView().findViewById(R.id.iv_learned_status).performClick();
        Intent enter = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(OneToOneClassRoomActivity.class.getName(), enter.getComponent().getClassName());
        // The room id passed on is "room" plus the class id.
        assertEquals("room101", enter.getStringExtra("roomId"));
    }

    @Test
    public void finishedTaskGivesTreasureBoxAndGold() throws Exception {
        // Marked done before the home screen opens, so its first load finds a finished task.
        backend.state.list("tasks").get(0).getAsJsonObject().addProperty("done", 1);
        int gold = backend.state.student(1001).get("gold").getAsInt();
        HomeActivity home = openHome();
        waitFor(() -> shown(home, BoxDialogFragment.class) != null);
        // The reward adds exactly 20 gold on the backend.
        assertEquals(gold + 20, backend.state.student(1001).get("gold").getAsInt());
    }

    @Test
    public void tokenExpiryLeavesOnlyTheLoginScreen() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        waitFor(() -> "小明".equals(home.binding.titleText.getText().toString()));
        // The backend drops this token, so the next call made with it is answered as expired.
        backend.state.logout(SPUtils.getInstance().getString("token"));
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        waitFor(center::isFinishing); // its call answers 301: onTokenOverdue logs out
        Intent logOut = shadowOf(home.getApplication()).getNextStartedActivity();
        // singleTask: Android clears the screens above the open home and hands it the intent
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, home.getPackageManager().getActivityInfo(logOut.getComponent(), 0).launchMode);
        // newIntent hands the logout intent to the existing home instance, as a singleTask launch
        // would.
        controller.newIntent(logOut);
        // The home finishes, starts the login screen and leaves the saved token empty.
        assertTrue(home.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SPUtils.getInstance().getString("token"));
    }

    @Test
    public void diamondRankOfAFinishedClassOpensAndItsDialogsCloseWhenTheSystemRecreatesThem() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        waitFor(() -> home.binding.recyclerView.getAdapter() != null && home.binding.recyclerView.getAdapter().getItemCount() > 0);
        // Class 201 is a finished class, whose details show the diamonds-rank view.
        HomeActivity.showCourseDetails(home, "201", true);
        waitFor(() -> shown(home, ClassDetailsDialog.class) != null
                && shown(home, ClassDetailsDialog.class).getView().findViewById(R.id.view_diamonds_rank).isShown());
        shown(home, ClassDetailsDialog.class).getView().findViewById(R.id.view_diamonds_rank).performClick();
        waitFor(() -> shown(home, DiamondsRankDialog.class) != null);

        controller.recreate(); // a configuration change: the system rebuilds the dialogs without their course
        HomeActivity again = controller.get();
        // Both dialogs must be gone from the recreated activity.
        waitFor(() -> shown(again, DiamondsRankDialog.class) == null && shown(again, ClassDetailsDialog.class) == null);
    }
}
