package com.mivator.samakenglish.guide;

import android.widget.SeekBar;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.ScreensTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GuideActivityTest extends ScreensTestBase {

    @Test
    public void watchingNinetyPercentReportsTheVideoSeen() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        SeekBar seekBar = guide.findViewById(R.id.sb_progress);
        seekBar.setProgress(950);
        waitFor(() -> backend.state.list("tasks").get(1).getAsJsonObject().get("done").getAsInt() == 1);
    }
}
