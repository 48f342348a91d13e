/*
 * Checks the guide screen's video progress. Moving its seek bar far enough must mark the second
 * task done on the backend, and destroying the screen must leave nothing scheduled on the main
 * looper.
 */
package com.mivator.samakenglish.guide;

import android.os.Looper;
import android.widget.SeekBar;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.ScreensTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class GuideActivityTest extends ScreensTestBase {

    @Test
    public void watchingNinetyPercentReportsTheVideoSeen() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        SeekBar seekBar = guide.findViewById(R.id.sb_progress);
        // The test expects progress 950 to count as ninety percent watched.
        seekBar.setProgress(950);
        waitFor(() -> backend.state.list("tasks").get(1).getAsJsonObject().get("done").getAsInt() == 1);
    }

    @Test
    public void closingTheGuideEndsItsProgressPolling() throws Exception {
        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class).setup();
        controller.pause().stop().destroy();
        // Two seconds of simulated time give a repeating poll a chance to run again. Afterwards
        // getNextScheduledTaskTime must return Duration.ZERO, which means no task is queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
