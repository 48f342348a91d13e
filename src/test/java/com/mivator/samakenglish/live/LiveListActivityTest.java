/*
 * Checks paging in the replay list: the first page shows six cards, and reaching the last of them
 * loads the rest of the backend's replays. The second test points AppConfig.baseUrl at an
 * unreachable port so that page two fails and the tips dialog shows. It then restores the URL and
 * expects the last card being bound again to retry the load.
 */
package com.mivator.samakenglish.live;

import android.support.v7.widget.RecyclerView;

import com.mivator.samakenglish.AppConfig;
import com.mivator.samakenglish.ScreensTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LiveListActivityTest extends ScreensTestBase {

    @Test
    public void listsFirstPageAndLoadsTheNextAtTheEnd() throws Exception {
        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        RecyclerView recyclerView = list.binding.recyclerView;
        // The first page holds six cards, so position 5 is its last.
        waitFor(() -> recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() == 6);
        recyclerView.scrollToPosition(5);
        int replays = backend.state.list("replays").size();
        // The count must end equal to the backend's whole replay list.
        waitFor(() -> recyclerView.getAdapter().getItemCount() == replays);
    }

    @Test
    public void asksAgainForAPageThatFailed() throws Exception {
        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        RecyclerView recyclerView = list.binding.recyclerView;
        waitFor(() -> recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() == 6);
        AppConfig.baseUrl = "http://127.0.0.1:1/"; // the server can't be reached: page 2 fails
        recyclerView.scrollToPosition(5);
        // A failed page shows the tips dialog under the tag "df".
        waitFor(() -> list.getSupportFragmentManager().findFragmentByTag("df") != null);
        AppConfig.baseUrl = backend.baseUrl;
        recyclerView.getAdapter().notifyItemChanged(5); // the last card is shown again: load more
        int replays = backend.state.list("replays").size();
        // After the retry the list must hold every replay the backend has.
        waitFor(() -> recyclerView.getAdapter().getItemCount() == replays);
    }
}
