/*
 * Opens the playback screen on a replay file served by the backend, with class id 502 and class
 * type 3 as extras. It waits for the backend to record the replay as seen for student 1001, then
 * checks the third entry of the replay list has state 1 and the PLVideoView is playing.
 */
package com.mivator.samakenglish.main;

import android.content.Intent;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.ScreensTestBase;
import com.pili.pldroid.player.widget.PLVideoView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LivePlayBackActivityTest extends ScreensTestBase {

    @Test
    public void replayPlaysAndIsRecordedAsSeen() throws Exception {
        String video = backend.baseUrl + "files/replay_502.mp4";
        LivePlayBackActivity playBack = Robolectric.buildActivity(LivePlayBackActivity.class, new Intent()
                .putExtra("videoPath", video)
                .putExtra(LivePlayBackActivity.KEY_CLASS_ID, "502")
                .putExtra(LivePlayBackActivity.KEY_CLASS_TYPE, 3)).setup().get();
        // The backend adds seenBacks to the student once the screen reports the replay.
        waitFor(() -> backend.state.student(1001).has("seenBacks"));
        assertEquals(1, backend.state.list("replays").get(2).getAsJsonObject().get("state").getAsInt());
        // The player must still be playing after the report, not stopped by it.
        assertTrue(((PLVideoView) playBack.findViewById(R.id.pl_video)).isPlaying());
    }
}
