/*
 * Checks the video player screen: the first tap on the video view plays it and reports the second
 * task done on the backend. The second tap pauses it and must clear FLAG_KEEP_SCREEN_ON from the
 * window.
 */
package com.mivator.samakenglish.main;

import android.content.Intent;
import android.view.WindowManager;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.ScreensTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class PlayVideoViewActivityTest extends ScreensTestBase {

    @Test
    public void playReportsTheVideoSeenAndPauseLetsTheScreenSleep() throws Exception {
        PlayVideoViewActivity video = Robolectric.buildActivity(PlayVideoViewActivity.class,
                new Intent().putExtra("videoPath", backend.baseUrl + "files/guide.mp4")).setup().get();
        video.findViewById(R.id.video_play_view).performClick();
        // Only playing, not just opening the screen, must mark the task done.
        waitFor(() -> backend.state.list("tasks").get(1).getAsJsonObject().get("done").getAsInt() == 1);
        video.findViewById(R.id.video_play_view).performClick();
        // The bitwise AND is 0 only when the keep-screen-on bit is cleared.
        assertEquals(0, video.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
