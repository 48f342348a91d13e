/*
 * Home screen. onCreate checks for a logOut extra first; when it is set, the login data is cleared
 * and LoginActivity opens instead of this screen. Otherwise, after the first layout, the header
 * gets 28% of the content height and the course cards 72%; then the listeners and the cloud
 * animation are set up, and student info and task cards are requested at the same time. The
 * task-card answer fills the card list, claims a reward for each finished task, opens a box dialog
 * once every claim has succeeded, and shows the first unread notice. showCourseDetails is static
 * so other screens can open the course details dialog as well.
 */
package com.mivator.samakenglish.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mivator.samakenglish.AppConfig;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.check.EquipmentCheckActivity;
import com.mivator.samakenglish.common.BaseCloudAnimationActivity;
import com.mivator.samakenglish.common.BaseCommonActivity;
import com.mivator.samakenglish.databinding.HomeBinding;
import com.mivator.samakenglish.guide.GuideActivity;
import com.mivator.samakenglish.learningcenter.LearningCenterActivity;
import com.mivator.samakenglish.live.LiveListActivity;
import com.mivator.samakenglish.login.LoginActivity;
import com.mivator.samakenglish.model.CourseDetailsResult;
import com.mivator.samakenglish.model.CourseModel;
import com.mivator.samakenglish.model.RCommonResult;
import com.mivator.samakenglish.model.TaskCardResult;
import com.mivator.samakenglish.model.UbRewardResult;
import com.mivator.samakenglish.model.UserInfoResult;
import com.mivator.samakenglish.net.ApiManager;
import com.mivator.samakenglish.net.RequestParams;
import com.mivator.samakenglish.usercenter.UserCenterActivity;
import com.mivator.samakenglish.util.JsonUtils;
import com.mivator.samakenglish.util.TipsUtils;
import com.mivator.samakenglish.widget.LongPressView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页：学生信息、课程卡片、U币奖励
 */
@SuppressLint("CheckResult")
public class HomeActivity extends BaseCloudAnimationActivity {

    /**
     * Null when logOut ended the activity before any layout was inflated; onDestroy checks for
     * this.
     */
    HomeBinding binding;
    /**
     * Both heights are set once in the layout callback and are 0 before it runs.
     */
    int layoutHeight;
    int scaledHeight;
    private CourseAdapter courseAdapter;
    /**
     * Rewards gathered from the current task-card answer; the box dialog opens once this list
     * holds as many rewards as there were finished tasks.
     */
    private List<UbRewardResult> rewards = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating is skipped on logout, so initUI and its layout callback never run in that
        // case.
        if (!logOut()) {
            inflateContent(R.layout.activity_home);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        logOut();
    }

    // 退出登录：清除登录信息并回到登录页
    private boolean logOut() {
        // Reads the extra from getIntent(); returns false when it is absent.
        if (!getIntent().getBooleanExtra("logOut", false)) {
            return false;
        }
        // Only token and userId are removed; userName stays. SplashActivity decides where to go
        // from the token alone.
        SPUtils.getInstance().remove("token");
        SPUtils.getInstance().remove("userId");
        startActivity(new Intent(this, LoginActivity.class));
        finish();
        return true;
    }

    @Override
    public void initUI(View view) {
        getToolbar().setVisibility(View.GONE);
        binding = DataBindingUtil.bind(view);
        binding.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so that setup runs only once; later layouts would otherwise
                // build a new adapter and send the requests again.
                binding.contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                layoutHeight = binding.contentLayout.getHeight();
                // For example, a 1000-px content height gives 720-px cards and leaves 280 px for
                // the header.
                scaledHeight = (int) (layoutHeight * 0.72);
                setupTopViews();
                setupBottomViews();
                setupListeners();
                setupRanking();
                setupPair(binding.pairFirst, binding.pairSecond);
                // Loaded last, because the answer handlers use the adapter and views set up just
                // above.
                loadData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dropping the list recycles its cards, which stops their blinking.
        if (binding != null) {
            binding.recyclerView.setAdapter(null);
        }
        super.onDestroy();
    }

    @Override
    public void onRetry() {
        loadData();
    }

    void setupTopViews() {
        // The header takes the height the cards do not use: 1000 − 720 = 280 px.
        binding.headerLayout.getLayoutParams().height = layoutHeight - scaledHeight;
        binding.headerLayout.requestLayout();
    }

    void setupBottomViews() {
        // 卡片宽高比 3:4，高度取内容区的 72%
        courseAdapter = new CourseAdapter(this, scaledHeight * 3 / 4, scaledHeight, 10);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(courseAdapter);
    }

    void setupListeners() {
        courseAdapter.setOnItemClickListener((model, position) -> onCardClick(model));
        // The filter image opens the replay list, imageViewC the learning center and imageViewD
        // the guide video.
        binding.filterImageView.setOnClickListener(v -> startActivity(new Intent(this, LiveListActivity.class)));
        binding.imageViewC.setOnClickListener(v -> startActivity(new Intent(this, LearningCenterActivity.class)));
        binding.imageViewD.setOnClickListener(v -> startActivity(new Intent(this, GuideActivity.class)));
        // 长按确认后进入个人中心（家长区）
        binding.longPressView.setLoadCompleteListener(new LongPressView.LoadCompleteListener() {
            @Override
            public void onComplete() {
                // Reset before leaving so the press view starts from its idle state when the user
                // comes back.
                binding.longPressView.reset();
                startActivity(new Intent(HomeActivity.this, UserCenterActivity.class));
            }

            @Override
            public void onCancel() {
            }
        });
        // Down starts the press and up or cancel ends it; returning true takes every event, so the
        // view receives the whole gesture.
        binding.longPressView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.longPressView.handlePress(this, true);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                binding.longPressView.handlePress(this, false);
            }
            return true;
        });
    }

    void setupRanking() {
        // Zeros are shown until the student info arrives.
        binding.textViewB.setText("0");
        binding.textViewC.setText("0");
        binding.textViewD.setText("0");
    }

    void setupPair(ImageView first, ImageView second) {
        startCloudAnimation(first, second);
    }

    void loadData() {
        showOverlay();
        // The two requests run independently, and each one reports its own errors.
        ApiManager.getInstance().getStudentInfo(baseParams().build())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((UserInfoResult result) -> handleStudentInfo(result), throwable -> handleError(throwable));
        ApiManager.getInstance().taskLists(baseParams().build())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((TaskCardResult result) -> handleTaskCards(result), throwable -> handleError(throwable));
    }

    /**
     * Static so showCourseDetails can use it. Preferences are read on every call, so the current
     * user id and token are always used.
     */
    private static RequestParams baseParams() {
        return new RequestParams()
                .put("userId", SPUtils.getInstance().getInt("userId"))
                .put("token", SPUtils.getInstance().getString("token"));
    }

    private void handleStudentInfo(UserInfoResult result) {
        if (isDestroyed()) {
            return;
        }
        // isOut is handled before success: an expired login goes to onTokenOverdue instead of an
        // error.
        if (result.isOut()) {
            onTokenOverdue();
            return;
        }
        if (!result.isResultSuccess()) {
            // A failed answer has no throwable, so null is passed.
            handleError(null);
            return;
        }
        UserInfoResult.DataBean info = result.getData();
        binding.titleText.setText(info.getName());
        binding.textViewB.setText(String.valueOf(info.getGold()));
        binding.textViewC.setText(String.valueOf(info.getDiamonds()));
        binding.textViewD.setText(String.valueOf(info.getFlowers()));
        binding.textViewE.setText(info.getLevel());
        // The placeholder head shows while the avatar loads or if it is missing.
        Glide.with(this).load(info.getAvatar())
                .apply(new RequestOptions().placeholder(R.drawable.ic_boy_head)).into(binding.avatarImage);
    }

    private void handleTaskCards(TaskCardResult result) {
        if (!isAnswerUsable(result)) {
            return;
        }
        TaskCardResult.DataBean data = result.getData();
        courseAdapter.setCourses(data.getLists());
        // Cleared so the count for this answer starts at zero.
        rewards.clear();
        // 已完成未领取的任务，逐个领取 U币，全部领取后开宝箱
        List<TaskCardResult.TaskBean> doneTasks = new ArrayList<>();
        for (TaskCardResult.TaskBean task : data.getTasks()) {
            // Only tasks with done equal to 1 are claimed.
            if (task.getDone() == 1) {
                doneTasks.add(task);
            }
        }
        // Sends one claim per finished task and passes the total to each response. With three
        // finished tasks, the box opens on the third successful claim; if a claim fails, the count
        // never reaches the total and the box stays closed. With no finished tasks, nothing is
        // sent and the box never opens.
        for (TaskCardResult.TaskBean task : doneTasks) {
            ApiManager.getInstance().addGold(baseParams().put("taskId", task.getTaskId()).build())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe((UbRewardResult reward) -> handleReward(reward, doneTasks.size()),
                            throwable -> handleError(throwable));
        }
        // The break means only the first unread notice is shown and marked read on each load.
        for (TaskCardResult.NoticeBean notice : data.getNotices()) {
            if (notice.getRead() == 0) {
                TipsUtils.showTipsDialog(this, notice.getContent());
                ApiManager.getInstance().markNoticeRead(baseParams().put("noticeId", notice.getId()).build())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(count -> { }, throwable -> handleError(throwable));
                break;
            }
        }
    }

    private void handleReward(UbRewardResult reward, int total) {
        // Failed claims are not counted toward the total.
        if (isDestroyed() || !reward.isResultSuccess()) {
            return;
        }
        rewards.add(reward);
        // Responses can arrive in any order, so the balance shown is the one from the last
        // response to arrive.
        binding.textViewB.setText(String.valueOf(reward.getBalance()));
        if (rewards.size() == total) {
            BoxDialogFragment box = BoxDialogFragment.getInstance();
            // The dialog gets a copy, so a later clear of rewards does not change what it shows.
            box.setRewards(new ArrayList<>(rewards));
            box.showIn(this);
        }
    }

    private void onCardClick(CourseModel model) {
        // Two class types are routed by value: 198 opens the equipment check and 199 opens the
        // level-test web page. Any other type opens course details with status enabled.
        if (model.getClassType() == 198) {
            startActivity(new Intent(this, EquipmentCheckActivity.class));
        } else if (model.getClassType() == 199) {
            Intent intent = new Intent(this, WebViewActivity.class);
            // The page receives the token in its query string.
            intent.putExtra("webUrl", AppConfig.baseUrl + "PadLevelTest.html?token=" + SPUtils.getInstance().getString("token"));
            ActivityUtils.startActivity(intent);
        } else {
            showCourseDetails(this, model.getClassId(), true);
        }
    }

    /**
     * 请求课程详情并打开详情弹窗；statusEnabled 为 false 时只显示回放
     */
    public static void showCourseDetails(BaseCommonActivity activity, String classId, boolean statusEnabled) {
        // Callers pass true from the home cards and the learning center, and false from the replay
        // list.
        activity.showOverlay();
        ApiManager.getInstance().courseInfo(baseParams().put("classId", classId).build())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((RCommonResult result) -> {
                    // The activity may be gone before the answer arrives; the response is dropped
                    // then.
                    if (activity.isDestroyed()) {
                        return;
                    }
                    if (result.isOut()) {
                        activity.onTokenOverdue();
                        return;
                    }
                    // Data must be a Map because it is converted to CourseDetailsResult from a
                    // map; anything else is treated as an error.
                    if (!result.isResultSuccess() || !(result.getData() instanceof Map)) {
                        activity.handleError(null);
                        return;
                    }
                    CourseDetailsResult details = JsonUtils.mapToBean(CourseDetailsResult.class, (Map) result.getData());
                    ClassDetailsDialog dialog = ClassDetailsDialog.getInstance();
                    dialog.setCourseDetails(details);
                    // This flag is passed to the dialog before it is shown.
                    dialog.setStatusEnabled(statusEnabled);
                    dialog.showIn(activity);
                }, throwable -> activity.handleError(throwable));
    }
}
