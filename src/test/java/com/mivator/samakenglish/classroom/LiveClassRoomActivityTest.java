package com.mivator.samakenglish.classroom;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.ScreensTestBase;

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

    private void enter() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveClassRoomActivity.class)
                .putExtra("classId", "301").putExtra("roomId", "room301").putExtra("classType", 3);
        controller = Robolectric.buildActivity(LiveClassRoomActivity.class, intent).setup();
        activity = controller.get();
        waitFor(() -> backend.socket.joined("room301") && "1/3".equals(text(R.id.tv_page_num)));
    }

    @After
    public void leave() {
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

    @Test
    public void aTeacherPageTurnShowsThatPage() throws Exception {
        enter();
        backend.socket.turnPage("room301", 3);
        waitFor(() -> "3/3".equals(text(R.id.tv_page_num)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_courseware).getVisibility());
    }

    @Test
    public void aTopicAnsweredRightIsSavedAndShown() throws Exception {
        enter();
        backend.socket.topic("room301", "11");
        waitFor(() -> activity.findViewById(R.id.answer_view).getVisibility() == View.VISIBLE);
        backend.socket.answerResult("room301", "11", "A", 2, false);
        waitFor(() -> text(R.id.answer_result_view).startsWith("回答正确"));
        assertEquals(View.GONE, activity.findViewById(R.id.answer_view).getVisibility());
    }

    @Test
    public void sendingAFlowerLowersTheCountAndSharesIt() throws Exception {
        enter();
        String before = text(R.id.tv_send_star);
        activity.findViewById(R.id.ll_send_star).performClick();
        waitFor(() -> !before.equals(text(R.id.tv_send_star)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> backend.socket.received.stream().anyMatch(e -> e.contains("flower")));
    }

    @Test
    public void aChatMessageShowsInTheChatTabWithTheBadgeOnTheSeatTab() throws Exception {
        enter();
        int tabHeight = activity.findViewById(R.id.tab_layout).getHeight();
        backend.socket.chat("room301", "hello class");
        waitFor(() -> ((android.support.v7.widget.RecyclerView) activity.findViewById(R.id.rv_chat_list)).getAdapter().getItemCount() == 1);
        View tab = activity.findViewById(R.id.tab_layout);
        ViewGroup box = tab instanceof TabLayout ? (ViewGroup) tab.getParent() : (ViewGroup) tab;
        assertTrue(box.getChildAt(1) instanceof QBadgeView);
        assertEquals(View.VISIBLE, box.getChildAt(1).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tabHeight, box.getHeight());
        assertTrue(activity.findViewById(R.id.vp_container).getHeight() > 0);
    }
}
