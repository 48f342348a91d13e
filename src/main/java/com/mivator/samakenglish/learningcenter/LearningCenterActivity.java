/*
 * Loads the user's course list and draws it as a horizontal roadmap. LearningPathBuilder turns the
 * course count, the screen size and the item width into marker models, and LearningCenterAdapter
 * shows them together with the course data. Clicking a marker opens course details through
 * HomeActivity.showCourseDetails with status enabled. onRetry repeats the same request.
 */
package com.mivator.samakenglish.learningcenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.mivator.samakenglish.CustomApplication;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.common.BaseCommonActivity;
import com.mivator.samakenglish.main.HomeActivity;
import com.mivator.samakenglish.model.CenterModel;
import com.mivator.samakenglish.model.RCommonResult;
import com.mivator.samakenglish.net.ApiManager;
import com.mivator.samakenglish.net.RequestParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 学习中心：课程路线图，每节课一个标记，点击标记查看课程详情
 */
@SuppressLint("CheckResult")
public class LearningCenterActivity extends BaseCommonActivity {

    private RecyclerView recyclerView;
    private LearningCenterAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_learning_center);
    }

    @Override
    public void initUI(View view) {
        setTitle(R.string.activity_learning_center_title);
        recyclerView = view.findViewById(R.id.rv_learning_center);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        loadData();
    }

    @Override
    public void onRetry() {
        loadData();
    }

    private void loadData() {
        // The overlay covers the screen while the request is in flight.
        showOverlay();
        ApiManager.getInstance().courseLists(new RequestParams()
                .put("userId", SPUtils.getInstance().getInt("userId"))
                .put("token", SPUtils.getInstance().getString("token"))
                .build())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((RCommonResult<CenterModel> result) -> handleCourses(result), throwable -> handleError(throwable));
    }

    private void handleCourses(RCommonResult<CenterModel> result) {
        // The base class's isAnswerUsable decides whether the answer can be used; if not, no list
        // is built.
        if (!isAnswerUsable(result)) {
            return;
        }
        CenterModel centerModel = result.getData();
        // 每页宽度为屏幕宽度的一半，一屏两页
        int[] screenSize = {CustomApplication.getInstance().getScreenWidth(), CustomApplication.getInstance().getScreenHeight()};
        // Two items fill one screen width: a 1280-px-wide screen gives 640-px items.
        int itemWidth = screenSize[0] / 2;
        // A new adapter is made on each successful load, so a retry replaces the whole list
        // instead of adding to it.
        adapter = new LearningCenterAdapter(this, itemWidth);
        adapter.setOnClassClickListener(classModel -> HomeActivity.showCourseDetails(this, classModel.getClassId(), true));
        // One marker model is built per course in getLists().
        adapter.setData(LearningPathBuilder.buildLearningModels(centerModel.getLists().size(),
                screenSize, itemWidth), centerModel);
        recyclerView.setAdapter(adapter);
    }
}
