/*
 * Shows live-lesson replays as a horizontal, paged list. Setup waits for the container's first
 * layout so that card size can come from its height, then creates the adapter, the listeners and
 * the first load, in that order. Each load asks for page + 1; a usable answer advances page, and
 * an empty page sets hasMore to false. The loading flag stops the adapter's load-more callback
 * from starting a second request while one is still running.
 */
package com.mivator.samakenglish.live;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewTreeObserver;

import com.blankj.utilcode.util.SPUtils;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.common.BaseCommonActivity;
import com.mivator.samakenglish.databinding.ActivityLiveListBinding;
import com.mivator.samakenglish.main.HomeActivity;
import com.mivator.samakenglish.model.LiveBackModel;
import com.mivator.samakenglish.model.RCommonResult;
import com.mivator.samakenglish.net.ApiManager;
import com.mivator.samakenglish.net.RequestParams;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 直播课回放列表，滑到最后一张卡片时加载下一页，直到服务器没有更多
 */
@SuppressLint("CheckResult")
public class LiveListActivity extends BaseCommonActivity {

    ActivityLiveListBinding binding;
    /**
     * Card size, set once in the layout callback to 72% of the container height.
     */
    int itemSize;
    private LiveBackAdapter adapter;
    /**
     * Count of pages received so far; 0 until the first usable answer.
     */
    private int page;
    private boolean loading;
    private boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_live_list);
    }

    @Override
    public void initUI(View view) {
        setTitle(R.string.activity_live_list_title);
        binding = DataBindingUtil.bind(view);
        // Layout listener: it runs its setup once, then removes itself.
        binding.listContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // once the container is measured, derive the item size and set up the list
            @Override
            public void onGlobalLayout() {
                binding.listContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // For example, a 500-px-high container gives 360-px cards.
                itemSize = (int) (binding.listContainer.getHeight() * 0.72d);
                // initListeners needs the adapter that initRecyclerView creates, so this order
                // must be kept.
                initRecyclerView();
                initListeners();
                loadData();
            }
        });
    }

    void initRecyclerView() {
        adapter = new LiveBackAdapter(this, itemSize, 10);
        // Starts with an empty list so the adapter has data before the first page arrives.
        adapter.setLessons(new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(adapter);
    }

    void initListeners() {
        adapter.setOnLoadMoreListener(() -> {
            // Loads more only when the server has more pages and no request is running.
            if (hasMore && !loading) {
                loadData();
            }
        });
        adapter.setOnItemClickListener((lesson, position) -> HomeActivity.showCourseDetails(this, lesson.getClassId(), false));
    }

    void loadData() {
        loading = true;
        showOverlay();
        // Asks for page + 1 without advancing page; page moves only on a usable answer, so a
        // failed load asks for the same page again.
        ApiManager.getInstance().liveBack(new RequestParams()
                .put("userId", SPUtils.getInstance().getInt("userId"))
                .put("token", SPUtils.getInstance().getString("token"))
                .put("page", page + 1)
                .build())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((RCommonResult<LiveBackModel> result) -> handleLessons(result), throwable -> {
                    // Cleared on failure so that load-more can try again.
                    loading = false;
                    handleError(throwable);
                });
    }

    private void handleLessons(RCommonResult<LiveBackModel> result) {
        // Cleared before the usability check, so an unusable answer also allows another attempt.
        loading = false;
        if (!isAnswerUsable(result)) {
            return;
        }
        page++;
        List<LiveBackModel.Lists> lessons = result.getData().getLists();
        hasMore = !lessons.isEmpty();
        // The first page replaces the list with a copy. Later pages are appended only when they
        // are not empty, so an empty last page leaves the list unchanged.
        if (page == 1) {
            adapter.setLessons(new ArrayList<>(lessons));
        } else if (hasMore) {
            adapter.appendLessons(lessons);
        }
    }
}
