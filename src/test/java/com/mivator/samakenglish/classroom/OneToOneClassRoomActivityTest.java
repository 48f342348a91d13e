/*
 * Drives the one-to-one classroom screen under Robolectric against the backend that
 * ScreensTestBase supplies. Each test calls enter first. enter can grant the three media
 * permissions, starts the activity with a class id, a room id of "room" plus that id and the
 * isVelmeRen flag, and waits until the backend socket reports the room joined and the page counter
 * reads "1/...". The flag picks TKRoomManager over RtcManager for the call. Later steps push
 * events through the backend socket, EventBus or TKRoomManager and wait for the page counter, chat
 * list, video frames or permission dialog to change, and leave destroys the activity after every
 * test.
 */
package com.mivator.samakenglish.classroom;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.ScreensTestBase;
import com.mivator.samakenglish.model.Event.RtcMsgEvent;
import com.tbruyelle.rxpermissions2.RxPermissionsFragment;
import com.velmeren.roomsdk.RoomUser;
import com.velmeren.roomsdk.TKRoomManager;
import com.video.rtc.RtcManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OneToOneClassRoomActivityTest extends ScreensTestBase {

    /**
     * The order matters: refusingThePermissionsOffersTheSettings answers these three with a
     * three-element result array in the same order.
     */
    private static final String[] MEDIA = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS};
    /**
     * Set by enter and read by leave and the view helpers; leave calls controller.pause()
     * unguarded, so every test must call enter first.
     */
    private ActivityController<OneToOneClassRoomActivity> controller;
    private OneToOneClassRoomActivity activity;

    /**
     * With granted false nothing is granted, so the activity's permission request stays open for
     * the test to answer. The final wait covers both the socket join and the first course page, so
     * tests can assert on either right away.
     */
    private void enter(String classId, boolean velmeRen, boolean granted) throws Exception {
        if (granted) {
            // Granted on the shadow application before setup() runs the activity's lifecycle, so
            // the activity's check already sees them.
            shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(MEDIA);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneToOneClassRoomActivity.class)
                .putExtra("classId", classId).putExtra("roomId", "room" + classId).putExtra("isVelmeRen", velmeRen);
        // setup() runs create, start, resume and visible, so the activity's views exist once this
        // returns.
        controller = Robolectric.buildActivity(OneToOneClassRoomActivity.class, intent).setup();
        activity = controller.get();
        waitFor(() -> backend.socket.joined("room" + classId) && text(R.id.tv_page_num).startsWith("1/"));
    }

    @After
    public void leave() {
        // Destroying the screen after each test keeps one test's activity from outliving it into
        // the next.
        controller.pause().stop().destroy();
    }

    /**
     * Throws if the id is absent or the view is not a TextView.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Counts what the adapter holds, not only the rows laid out on screen.
     */
    private int chatRows() {
        return ((RecyclerView) activity.findViewById(R.id.rv_chat_list)).getAdapter().getItemCount();
    }

    private ViewGroup frame(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void enteringShowsTheCourseAndTheChatHistory() throws Exception {
        enter("101", false, true);
        assertEquals("1/2", text(R.id.tv_page_num));
        // The backend's chat history for class 101 yields two rows.
        waitFor(() -> chatRows() == 2);
        // class 101 begins five minutes after the backend's start: a tick shows the time left
        Chronometer timer = activity.findViewById(R.id.tv_duration);
        // The listener is called by hand so the screen formats the time now. The pattern wants a
        // minus sign, 00 hours and 0 to 5 minutes, which allows for seconds that pass before the
        // tick.
        timer.getOnChronometerTickListener().onChronometerTick(timer);
        assertTrue(text(R.id.tv_duration), text(R.id.tv_duration).matches("-00:0[0-5]:\\d\\d"));
    }

    @Test
    public void aTeacherPageTurnAndAChatMessageArrive() throws Exception {
        enter("101", false, true);
        waitFor(() -> chatRows() == 2);
        backend.socket.turnPage("room101", 2);
        backend.socket.chat("room101", "Look at page two");
        // Both effects arrive asynchronously over the socket, so a single wait checks them
        // together.
        waitFor(() -> "2/2".equals(text(R.id.tv_page_num)) && chatRows() == 3);
    }

    @Test
    public void theAgoraCallShowsOwnThenTheTeachersVideo() throws Exception {
        enter("101", false, true);
        waitFor(() -> frame(R.id.fl_student).getChildCount() > 0);
        // assertSame: the student frame holds the engine's own local video view, not another
        // instance.
        assertSame(frame(R.id.fl_student).getChildAt(0), RtcManager.getInstance().getEngine().localVideo.view);
        // The uid 20002001 matches the teacher peerId used in the TKRoomManager tests below.
        EventBus.getDefault().post(new RtcMsgEvent("rtcFirstRemoteVideoDecoded", 20002001));
        waitFor(() -> frame(R.id.fl_teacher).getChildCount() > 0);
    }

    @Test
    public void theRoomSdkCallShowsOwnThenTheTeachersVideo() throws Exception {
        // Class 102 with the flag set takes the TKRoomManager path.
        enter("102", true, true);
        waitFor(() -> frame(R.id.fl_student).getChildCount() > 0);
        // Both userId 2001 and userType 2 are put in as Integer values.
        RoomUser teacher = new RoomUser();
        teacher.peerId = "20002001";
        teacher.publishState = 3;
        teacher.properties = new HashMap<>();
        teacher.properties.put("userId", 2001);
        teacher.properties.put("userType", 2);
        TKRoomManager.getInstance().joinRemoteUser(teacher);
        waitFor(() -> frame(R.id.fl_teacher).getChildCount() > 0);
    }

    @Test
    public void aStudentWithASevenDigitIdJoinsTheAgoraCall() throws Exception {
        SPUtils.getInstance().put("userId", 1234567);
        enter("101", false, true);
        waitFor(() -> frame(R.id.fl_student).getChildCount() > 0);
        // 10001234567 is larger than Integer.MAX_VALUE (2147483647), so the cast keeps its low 32
        // bits: 10001234567 − 2 × 4294967296 = 1411299975, and that is the uid the engine must
        // hold.
        assertEquals((int) 10001234567L, RtcManager.getInstance().getEngine().localVideo.uid);
    }

    @Test
    public void aRoomUserWithoutAnIntegerIdOrTypeStillShowsTheTeachersVideo() throws Exception {
        enter("102", true, true);
        waitFor(() -> frame(R.id.fl_student).getChildCount() > 0);
        RoomUser teacher = new RoomUser();
        teacher.peerId = "20002001";
        teacher.publishState = 3;
        // properties is not replaced here, so the put goes into the map RoomUser already holds.
        // The id is a Long, userType is absent, and the teacher frame must still fill.
        teacher.properties.put("userId", 2001L);
        TKRoomManager.getInstance().joinRemoteUser(teacher);
        waitFor(() -> frame(R.id.fl_teacher).getChildCount() > 0);
    }

    @Test
    public void refusingThePermissionsOffersTheSettings() throws Exception {
        // Nothing is granted, so the request waits in the RxPermissions fragment.
        enter("101", false, false);
        RxPermissionsFragment fragment = (RxPermissionsFragment) activity.getSupportFragmentManager().findFragmentByTag("RxPermissions");
        // Calling the fragment directly gives the refusal the system dialog would return, one
        // denial per MEDIA entry.
        fragment.onRequestPermissionsResult(42, MEDIA, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);
        // The dialog's message must contain the fixed phrase checked here, which points the
        // student to the system settings.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString().contains("系统设置"));
    }
}
