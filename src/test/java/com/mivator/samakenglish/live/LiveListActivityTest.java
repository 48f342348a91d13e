package com.mivator.samakenglish.live;

import android.support.v7.widget.RecyclerView;

import com.mivator.samakenglish.ScreensTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LiveListActivityTest extends ScreensTestBase {

    @Test
    public void listsFirstPageAndLoadsTheNextAtTheEnd() throws Exception {
        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        RecyclerView recyclerView = list.binding.recyclerView;
        waitFor(() -> recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() == 6);
        recyclerView.scrollToPosition(5);
        int replays = backend.state.list("replays").size();
        waitFor(() -> recyclerView.getAdapter().getItemCount() == replays);
    }
}
