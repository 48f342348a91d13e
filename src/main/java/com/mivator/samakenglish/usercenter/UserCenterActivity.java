/*
 * Shows the user center. With no network it shows only a no-network stub. Otherwise it fetches the
 * student info and then the grade list, and inflates either a level view with a growth curve or a
 * no-level view; both hold the name and a logout button. The info request finishes before
 * loadGrades starts, so studentName is already set when the stub is filled. Requests run on the io
 * scheduler and their results come back on the main thread.
 */
package com.mivator.samakenglish.usercenter;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.mivator.samakenglish.CustomApplication;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.common.BaseCommonActivity;
import com.mivator.samakenglish.databinding.UserCenterBinding;
import com.mivator.samakenglish.model.GradeListModel;
import com.mivator.samakenglish.model.RCommonResult;
import com.mivator.samakenglish.model.UserInfoResult;
import com.mivator.samakenglish.net.ApiManager;
import com.mivator.samakenglish.net.RequestParams;
import com.mivator.samakenglish.widget.LevelPointView;
import com.mivator.samakenglish.widget.UserCenterLineBoard;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 个人中心：学生信息与英语水平成长曲线；无水平记录、无网络时显示对应提示；退出登录
 */
@SuppressLint("CheckResult")
public class UserCenterActivity extends BaseCommonActivity {

    private UserCenterBinding binding;
    /**
     * Stays empty when the info answer reports failure; the grades still load, so the page shows
     * an empty name.
     */
    private String studentName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_user_center);
    }

    @Override
    public void initUI(View view) {
        setTitle(R.string.activity_user_center_title);
        binding = DataBindingUtil.bind(view);
        // Without a network no request is sent, so the no-network stub is the only content.
        if (!NetworkUtils.isConnected()) {
            binding.noNetworkStub.getViewStub().inflate();
            return;
        }
        showOverlay();
        ApiManager.getInstance().getStudentInfo(params())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((UserInfoResult result) -> {
                    // loadGrades runs even when the answer reports failure; only a thrown error
                    // stops the chain before the grades.
                    if (!isDestroyed() && result.isResultSuccess()) {
                        studentName = result.getData().getName();
                    }
                    loadGrades();
                }, throwable -> handleError(throwable));
    }

    /**
     * Both requests send the same userId and token, read again from SPUtils on each call.
     */
    private static String params() {
        return new RequestParams()
                .put("userId", SPUtils.getInstance().getInt("userId"))
                .put("token", SPUtils.getInstance().getString("token"))
                .build();
    }

    private void loadGrades() {
        ApiManager.getInstance().gradeList(params())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((RCommonResult<GradeListModel> result) -> handleGrades(result), throwable -> handleError(throwable));
    }

    private void handleGrades(RCommonResult<GradeListModel> result) {
        if (!isAnswerUsable(result)) {
            return;
        }
        List<GradeListModel.GradeBean> grades = result.getData().getLists();
        // An empty list picks the no-level stub. Both stubs must hold tv_name and btn_logout,
        // since those ids are looked up on whichever one is inflated.
        View stubView = (grades.isEmpty() ? binding.noLevelStub : binding.levelStub).getViewStub().inflate();
        ((TextView) stubView.findViewById(R.id.tv_name)).setText(studentName);
        stubView.findViewById(R.id.btn_logout).setOnClickListener(v -> logout());
        if (!grades.isEmpty()) {
            UserCenterLineBoard board = stubView.findViewById(R.id.ucl_board);
            // The curve's points exist only once the board has drawn, so the level marks are
            // placed from its start-draw callback rather than right away.
            board.setStartDrawListener(() -> showLevels(board, stubView.findViewById(R.id.rl_level), grades));
        }
    }

    /**
     * 曲线画好后，在曲线的点上依次标出每次测试的水平，最近一次为当前水平
     */
    private void showLevels(UserCenterLineBoard board, RelativeLayout levelLayout, List<GradeListModel.GradeBean> grades) {
        board.buildCurve();
        List<Integer[]> points = board.getPointList();
        // Stops at the shorter list: with 5 grades and 4 points only 4 marks are placed, and none
        // gets the current tag, since i never reaches 4.
        for (int i = 0; i < grades.size() && i < points.size(); i++) {
            LevelPointView pointView = new LevelPointView(this);
            pointView.setLevel(grades.get(i).getLevel());
            if (i == grades.size() - 1) {
                pointView.showCurrentTag();
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Each point is read as {x, y}; these become the left and top margins, so the mark's
            // top-left corner, not its centre, sits on the point.
            params.leftMargin = points.get(i)[0];
            params.topMargin = points.get(i)[1];
            levelLayout.addView(pointView, params);
        }
    }

    private void logout() {
        showOverlay();
        ApiManager.getInstance().logoutPad(params())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    CustomApplication.getInstance().logout();
                    finish();
                }, throwable -> handleError(throwable));
    }
}
