/*
 * Opens the live class room for class 301 against the backend and checks what it does on socket
 * pushes and user actions. open builds the room from an intent with class id, room id and class
 * type, and enter then waits until the backend has seen the join and the first of three pages
 * shows. The backend plays the teacher: it pushes page turns, topics, answer results and chats,
 * and its state is read back to check what the app saved. The tests that check a message is never
 * sent or posted twice sleep and idle once more before counting, to let a late duplicate arrive.
 */
package com.mivator.samakenglish.classroom;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.ScreensTestBase;
import com.mivator.samakenglish.widget.FilterImageView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import q.rorbin.badgeview.QBadgeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveClassRoomActivityTest extends ScreensTestBase {

    private ActivityController<LiveClassRoomActivity> controller;
    private LiveClassRoomActivity activity;

    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveClassRoomActivity.class)
                .putExtra("classId", "301").putExtra("roomId", "room301").putExtra("classType", 3);
        controller = Robolectric.buildActivity(LiveClassRoomActivity.class, intent).setup();
        activity = controller.get();
    }

    private void enter() throws Exception {
        open();
        // The backend's join record and the page counter are polled together.
        waitFor(() -> backend.socket.joined("room301") && "1/3".equals(text(R.id.tv_page_num)));
    }

    @After
    public void leave() {
        // Runs down the room after every test; controller is set by open.
        controller.pause().stop().destroy();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void enteringJoinsTheRoomAndShowsTheFirstPage() throws Exception {
        enter();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_courseware).getVisibility());
        assertEquals("Lucy", text(R.id.tv_teacher_name));
    }

    /** The top-right button, the room layout's last FilterImageView. */
    private static View lastFilterImage(View view) {
        // Depth-first: each later match in the tree replaces the earlier one, so the last
        // FilterImageView in traversal order is returned. For example, a root with children A, a
        // FilterImageView, and B, a group holding FilterImageView C, yields C.
        View last = view instanceof FilterImageView ? view : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = lastFilterImage(((ViewGroup) view).getChildAt(i));
            last = found != null ? found : last;
        }
        return last;
    }

    private long joins() {
        // Each message starting with "/lives " counts as one join.
        return backend.socket.received.stream().filter(e -> e.startsWith("/lives ")).count();
    }

    @Test
    public void aJoinDueBeforeTheSocketConnectsIsSentOnceOnConnect() throws Exception {
        // With the socket stopped before the room opens, the join falls due while there is no
        // connection.
        backend.socket.stop();
        open();
        // The teacher's name showing means the room's data has loaded while the socket is still
        // down.
        waitFor(() -> "Lucy".equals(text(R.id.tv_teacher_name)));
        backend.socket.start();
        waitFor(() -> backend.socket.joined("room301"));
        // The wait and extra idle leave time for a second join to arrive before the count is
        // checked.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, joins());
    }

    @Test
    public void enteringAgainStillGetsTheTeachersPageTurns() throws Exception {
        enter();
        // The top-right button is found under cl_paint's parent and clicked, which must send a
        // second join.
        lastFilterImage((View) activity.findViewById(R.id.cl_paint).getParent()).performClick();
        waitFor(() -> joins() == 2);
        backend.socket.turnPage("room301", 2);
        waitFor(() -> "2/3".equals(text(R.id.tv_page_num)));
    }

    @Test
    public void aTeacherPageTurnShowsThatPage() throws Exception {
        enter();
        backend.socket.turnPage("room301", 3);
        waitFor(() -> "3/3".equals(text(R.id.tv_page_num)));
        // Page 3 is expected to show the video courseware view.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_courseware).getVisibility());
    }

    @Test
    public void aTopicAnsweredRightIsSavedAndShown() throws Exception {
        enter();
        backend.socket.topic("room301", "11");
        waitFor(() -> activity.findViewById(R.id.answer_view).getVisibility() == View.VISIBLE);
        backend.socket.answerResult("room301", "11", "A", 2, false);
        // Waits for the result view's text to begin with the right-answer prefix.
        waitFor(() -> text(R.id.answer_result_view).startsWith("回答正确"));
        assertEquals(View.GONE, activity.findViewById(R.id.answer_view).getVisibility());
        // The backend's state must hold option A as this student's answer to topic 11 in the
        // room's lesson.
        int uid = backend.state.studentOfRoom("room301");
        assertEquals("A", backend.state.answerOf(backend.state.lessonByRoom("room301"), uid, "11").get("option").getAsString());
        // The student's gold must read 130 in the backend's state after the right answer.
        assertEquals(130, backend.state.num(backend.state.student(uid), "gold"));
    }

    @Test
    public void aTopicWithoutAContentTypeShowsItsOptions() throws Exception {
        enter();
        // The content type is removed from the backend's topic record before it is pushed, so the
        // room gets a topic without it.
        backend.state.topic(backend.state.lessonByRoom("room301"), "11").remove("topic_content_type");
        backend.socket.topic("room301", "11");
        waitFor(() -> activity.findViewById(R.id.answer_view).getVisibility() == View.VISIBLE);
        android.widget.GridView grid = activity.findViewById(R.id.gv_answer_choise_three);
        // The three-choice grid must still be filled with three options.
        assertEquals(3, grid.getAdapter().getCount());
    }

    @Test
    public void connectingAgainPostsEachSocketEventOnce() throws Exception {
        enter();
        // A second connect on an already joined room; a single chat must then still give one item,
        // not one per connection.
        activity.connectSocket();
        backend.socket.chat("room301", "hello class");
        android.support.v7.widget.RecyclerView chats = activity.findViewById(R.id.rv_chat_list);
        waitFor(() -> chats.getAdapter().getItemCount() > 0);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, chats.getAdapter().getItemCount());
    }

    @Test
    public void sendingAFlowerLowersTheCountAndSharesIt() throws Exception {
        enter();
        String before = text(R.id.tv_send_star);
        activity.findViewById(R.id.ll_send_star).performClick();
        waitFor(() -> !before.equals(text(R.id.tv_send_star)));
        // Moves the looper clock three seconds before waiting for the socket message that mentions
        // a flower.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> backend.socket.received.stream().anyMatch(e -> e.contains("flower")));
    }

    @Test
    public void aChatMessageShowsInTheChatTabWithTheBadgeOnTheSeatTab() throws Exception {
        enter();
        // Height taken before the chat, to compare after the badge appears.
        int tabHeight = activity.findViewById(R.id.tab_layout).getHeight();
        backend.socket.chat("room301", "hello class");
        waitFor(() -> ((android.support.v7.widget.RecyclerView) activity.findViewById(R.id.rv_chat_list)).getAdapter().getItemCount() == 1);
        View tab = activity.findViewById(R.id.tab_layout);
        // If tab_layout is itself a TabLayout, its parent is the box holding the badge; otherwise
        // tab_layout is that box.
        ViewGroup box = tab instanceof TabLayout ? (ViewGroup) tab.getParent() : (ViewGroup) tab;
        assertTrue(box.getChildAt(1) instanceof QBadgeView);
        assertEquals(View.VISIBLE, box.getChildAt(1).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // The badge must not change the box's height, and the pager below must keep a height above
        // zero.
        assertEquals(tabHeight, box.getHeight());
        assertTrue(activity.findViewById(R.id.vp_container).getHeight() > 0);
    }
}
