/*
 * Drives the live classroom screen: it builds a two-tab pager of seat list and chat, sizes the
 * courseware, video and drawing board to a 4:3 area on first layout, and turns server and socket
 * data into view updates. When the page is shown it resets the socket and asks to enter the class;
 * a successful entry joins the socket room and then loads course info, which starts the stream and
 * shows the current courseware page. Every HTTP request follows one pattern: check the network,
 * show an overlay, call the API on the io scheduler, and handle the result on the main thread.
 * Each handler first drops results that arrive after the activity is destroyed, then checks token
 * expiry, then failure. The on... methods take socket messages and share state with those
 * handlers: seatStudents, chatMessages, the unread badge, flowerCount and the courseware list with
 * its current page.
 */
package com.mivator.samakenglish.classroom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mivator.samakenglish.CustomApplication;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.net.ApiManager;
import com.mivator.samakenglish.net.RequestParams;
import com.mivator.samakenglish.common.BaseCommonActivity;
import com.mivator.samakenglish.common.BaseCommonFragment;
import com.mivator.samakenglish.databinding.ClassroomBaseBinding;
import com.mivator.samakenglish.live.LiveFragmentPagerAdapter;
import com.mivator.samakenglish.util.AnalyticsUtils;
import com.mivator.samakenglish.util.AudioPlayer;
import com.mivator.samakenglish.util.JsonUtils;
import com.mivator.samakenglish.util.ResourceUtils;
import com.mivator.samakenglish.util.ValueUtils;
import com.mivator.samakenglish.main.AnswerRankDialog;
import com.mivator.samakenglish.model.CourseInfoModel;
import com.mivator.samakenglish.model.FlowerCountModel;
import com.mivator.samakenglish.model.LiveClassInModel;
import com.mivator.samakenglish.model.RCommonResult;
import com.mivator.samakenglish.model.SaveQuestionResult;
import com.mivator.samakenglish.model.SeatListModel;
import com.mivator.samakenglish.model.SocketModel.AnswerModel;
import com.mivator.samakenglish.model.SocketModel.AnswerResultModel;
import com.mivator.samakenglish.model.SocketModel.AnswerStatModel;
import com.mivator.samakenglish.model.SocketModel.AnswerTimeModel;
import com.mivator.samakenglish.model.SocketModel.ChartModel;
import com.mivator.samakenglish.model.SocketModel.DrawTextModel;
import com.mivator.samakenglish.model.SocketModel.ShareModel;
import com.mivator.samakenglish.model.SocketModel.TopicModel;
import com.mivator.samakenglish.model.SocketModel.UserEnterModel;
import com.mivator.samakenglish.model.SocketModel.UserQuitModel;
import com.mivator.samakenglish.model.StudentModel;
import com.mivator.samakenglish.model.TopModel;
import com.mivator.samakenglish.widget.dialog.CourseInfoDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import q.rorbin.badgeview.QBadgeView;

/**
 * CheckResult is suppressed because the Disposable returned by each subscribe call below is not
 * kept.
 */
@SuppressLint({"CheckResult", "SimpleDateFormat", "SetTextI18n"})
public class LiveClassroomPresenter extends BasePresenter<ClassroomBaseBinding> {

    // Students shown in the seat tab; onSeatList replaces the list wholesale, while onUserEnter
    // and onUserQuit change it one entry at a time.
    private List<StudentModel> seatStudents = new ArrayList<>();
    // Pager pages in tab order, so index 0 is the seat list and index 1 the chat, matching the
    // positions used in onTabSelected.
    private List<BaseCommonFragment> fragments = new ArrayList<>();
    // Every chat and flower message received this session; after each add, the whole list is
    // handed to the chat fragment again.
    private List<ChartModel> chatMessages = new ArrayList<>();
    // Created on the first successful course info response; later responses see it non-null and
    // neither rebuild nor reshow it.
    private CourseInfoDialog courseInfoDialog;
    // True while the first tab is selected; only then do incoming chat messages raise the unread
    // badge.
    private boolean seatTabSelected = true;
    // Field initializers run after the super constructor returns, so context is already available
    // here.
    private QBadgeView notifyBadge = new QBadgeView(context);
    // Pull URL taken from course info; playLiveStream does nothing while it is null or empty.
    private String liveUrl;
    // Flowers the student can still send; at 0, onSendStarClick returns early and refreshStarView
    // shows the used-up state.
    private int flowerCount;
    // Courseware pages for the class; page n is stored at index n - 1.
    private List<CourseInfoModel.CourselistBean> courseList;
    // Last image URL with its query appended, kept so loadCourseImage can load it again.
    private String imageUrl;
    // Number of chat messages counted while the first tab is selected; it is reset to 0 when the
    // second tab is opened.
    private int unreadCount;
    List<TopModel.RankBean> rankList;
    // Set from the enter-class response and overwritten by each seat list message.
    String studentName;

    LiveClassroomPresenter(ClassroomBaseBinding binding, boolean hasScrollView) {
        super(binding, hasScrollView);
        notifyBadge.setShowShadow(true);
        notifyBadge.setBadgeTextSize(8, true);
        notifyBadge.setGravityOffset(30, 10, true);
        // Runs in the constructor, so the tabs, pager and layout listener exist before onPageShow
        // sends any request.
        initViews();
    }

    // Shows whatever rankList holds at the moment of the click.
    private void onRankClick(View view) {
        showRankDialog(rankList);
    }

    // Links the tabs to the pager, registers a one-time layout listener that sizes the courseware
    // area, then pads the containers.
    private void initViews() {
        binding.flowFingerView.setOnClickListener(this::onRankClick);
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        binding.tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        binding.tabLayout.setTabTextColors(Color.WHITE, Color.WHITE);
        binding.tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
        binding.tabLayout.setSelectedTabIndicatorHeight(5);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("座位表"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("聊天室"));
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    seatTabSelected = true;
                    if (unreadCount != 0) {
                        notifyBadge.setVisibility(View.VISIBLE);
                        notifyBadge.bindTarget(binding.tabLayout).setBadgeNumber(unreadCount);
                    }
                } else {
                    // Opening the second tab puts the chat on screen, so the badge is hidden and
                    // the unread count is cleared.
                    notifyBadge.setVisibility(View.GONE);
                    unreadCount = 0;
                    seatTabSelected = false;
                }
                // The tab position is used directly as the pager index, so tabs and fragments must
                // be added in the same order.
                binding.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });
        // This order must match the two tabs added above.
        fragments.add(SeatListFragment.getInstance());
        fragments.add(ChartFragment.getInstance());
        binding.viewPager.setAdapter(new LiveFragmentPagerAdapter(((BaseCommonActivity) context).getSupportFragmentManager(), fragments));
        applyScreenAdapt(binding.roomContentLayout);
        // Container sizes are only real after the first layout pass, so all size-dependent setup
        // waits for this callback.
        binding.roomContentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int containerWidth = binding.coursewareContainer.getWidth();
                int containerHeight = binding.coursewareContainer.getHeight();
                // The listener is removed before the layout params change below, so those changes
                // cannot trigger it a second time.
                binding.roomContentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 目标比例(宽比高)
                double standard = new BigDecimal((float) 4 / 3).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
                // 当前比例
                double current = new BigDecimal((float) containerWidth / containerHeight).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
                // 图片可见区域的尺寸
                ViewGroup.LayoutParams lp = binding.coursewareImage.getLayoutParams();
                // Fits a 4:3 area inside the container. For a 1200x800 container, current is 1.5,
                // which is above 1.3333, so the height stays 800 and the width becomes (int)(800 *
                // 1.3333) = 1066. For a 1000x1000 container, current is 1.0, so the width stays
                // 1000 and the height becomes (int)(1000 / 1.3333) = 750.
                if (standard > current) {
                    lp.width = containerWidth;
                    lp.height = (int) (containerWidth / standard);
                } else {
                    lp.height = containerHeight;
                    lp.width = (int) (containerHeight * standard);
                    // Only the wider-than-4:3 case turns the container background white, behind
                    // the side strips the image leaves.
                    binding.coursewareContainer.setBackgroundColor(ResourceUtils.getColor(context, R.color.white));
                }
                binding.coursewareImage.setLayoutParams(lp);
                binding.coursewareImage.requestLayout();
                // The video gets the same params as the image, and the board gets the same size,
                // so strokes line up with either kind of courseware.
                binding.coursewareVideo.setLayoutParams(lp);
                binding.coursewareVideo.requestLayout();
                binding.coursewareVideo.refreshLayout();
                binding.boardLayout.setBoardSize(lp.width, lp.height, containerWidth, containerHeight);
                // 画笔比例，按照1040的宽度分配笔宽
                paintScale = new BigDecimal((float) 1040 / lp.width).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue();
                // Default stroke is 2 units on the 1040-wide reference. For a 1066-pixel width,
                // paintScale = 1040 / 1066 = 0.9756, giving a stroke of 2 / 0.9756 = 2.05 pixels.
                binding.boardLayout.setPaintSize(2 / paintScale);
                ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) binding.flowFingerView.getLayoutParams();
                // Places the view 1.25 times its own width in from the container's right edge.
                // With a 1200 container and an 80-pixel view, that is 1200 - 80 / 0.8 = 1100.
                mp.leftMargin = (int) (binding.coursewareContainer.getWidth() - binding.flowFingerView.getWidth() / 0.8);
                mp.topMargin = binding.flowFingerView.getHeight();
                binding.flowFingerView.setLayoutParams(mp);
                // The network state is reported once layout is complete; the two strings are keys
                // handed to showTip.
                showErrorMessage(NetworkUtils.isConnected() ? "netWorkConnected" : "netWorkInConnected");
            }
        });
        applyPadding(binding.coursewareContainer, 20);
        applyPadding(binding.paintContainer, 20);
        // The loading animation reads its image assets from this folder under assets.
        binding.loadingAnimation.setImageAssetsFolder("images/");
    }

    void setPenColor(int color) {
        // getPenColor maps the choice to a color before it reaches the board; the analytics event
        // follows.
        binding.boardLayout.setPaintColor(getPenColor(color));
        AnalyticsUtils.trackEvent(context, "LiveClickPenColor");
    }

    void setPenSize(int size) {
        // Dividing by paintScale keeps the width relative to the 1040 reference. A size of 4 from
        // getPenSize with a paintScale of 0.9756 gives a width of 4.1.
        float strokeWidth = getPenSize(size) / paintScale;
        binding.boardLayout.setPaintSize(strokeWidth);
        AnalyticsUtils.trackEvent(context, "LiveClickPenSize");
    }

    // Starts the entry sequence: enter the class, then join the socket room, then request course
    // info. With no network it returns without showing the overlay.
    private void requestEnterClass() {
        if (!((BaseCommonActivity) context).checkNetworkConnected()) {
            return;
        }
        ((BaseCommonActivity) context).showOverlay();
        // The user id and token come from SPUtils; the request runs on the io scheduler, and the
        // handler runs on the main thread because it touches views.
        ApiManager.getInstance().liveClassIn(new RequestParams()
                .put("userId", SPUtils.getInstance().getInt("userId"))
                .put("userType", 1)
                .put("stream", "pad")
                .put("token", SPUtils.getInstance().getString("token"))
                .put("platform", 3)
                .put("classId", classId)
                .build())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((RCommonResult result) -> { handleEnterResult(result); },
                        throwable -> handleError(throwable));
    }

    // Results that arrive after the activity is destroyed are dropped, so no destroyed views are
    // touched.
    private void handleEnterResult(RCommonResult result) throws Exception {
        if (((BaseCommonActivity) context).isDestroyed()) {
            return;
        }
        ((BaseCommonActivity) context).hideOverlay();
        ScreenUtils.restoreAdaptScreen();
        // The checks run in this order: expired token, then class over, then any other failure.
        // Data is parsed only when all three pass.
        if (result.isOut()) {
            ((BaseCommonActivity) context).onTokenOverdue();
            return;
        }
        if (result.isClassOver()) {
            onClassOver();
            return;
        }
        if (!result.isResultSuccess()) {
            handleError(null);
            return;
        }
        // The raw data map becomes a bean; a null result stops here, so no class info is applied.
        LiveClassInModel data = JsonUtils.mapToBean(LiveClassInModel.class, (Map) result.getData());
        if (data == null) { return; }
        applyClassInfo(data);
    }

    private void applyClassInfo(LiveClassInModel data) {
        // A non-numeric teacher id throws NumberFormatException here, before any view is changed.
        int teacherId = Integer.parseInt(data.getTeaId());
        studentName = data.getStuName();
        // 课程进行时长
        int duration = (data.getSrvTime() - data.getBeginTime()) % 86400;
        // The chronometer base is moved back by the elapsed seconds, so it shows time since class
        // start. With srvTime 1000 and beginTime 400, duration is 600 and the display starts at
        // 10:00. The modulo keeps the value under a day, so 90000 seconds becomes 3600.
        binding.durationChronometer.setBase(SystemClock.elapsedRealtime() - duration * 1000);
        binding.durationChronometer.setOnChronometerTickListener(this::updateDuration);
        binding.durationChronometer.start();
        binding.boardLayout.setTeacherInfo(teacherId, data.getTeaName());
        binding.teacherNameText.setText(data.getTeaName());
        binding.courseNumberText.setText(context.getString(R.string.dialog_course_id, ((Activity) context).getIntent().getStringExtra("skuId")));
        // The board is cleared before joining the room, so strokes arriving over the socket land
        // on an empty board.
        clearBoard();
        joinRoom("/lives", roomId);
        // Course info is requested only after a successful entry, never directly from onPageShow.
        requestCourseInfo();
    }

    private void requestCourseInfo() {
        if (!((BaseCommonActivity)context).checkNetworkConnected()) {
            return;
        }
        // The loading animation stays up until the courseware image loads or a video page is
        // shown.
        showLoading();
        ((BaseCommonActivity) context).showOverlay();
        ApiManager.getInstance().liveCourseInfo(new RequestParams()
                .put("userId", SPUtils.getInstance().getInt("userId"))
                .put("userType", 1)
                .put("token", SPUtils.getInstance().getString("token"))
                .put("classId", classId)
                .build())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((RCommonResult<CourseInfoModel> result) -> { handleCourseInfo(result); },
                        throwable -> handleError(throwable));
    }

    private void handleCourseInfo(RCommonResult result) throws Exception {
        if (((BaseCommonActivity) context).isDestroyed()) {
            return;
        }
        ((BaseCommonActivity) context).hideOverlay();
        if (result.isOut()) {
            ((BaseCommonActivity) context).onTokenOverdue();
            return;
        }
        if (!result.isResultSuccess()) {
            handleError(null);
            return;
        }
        CourseInfoModel courseData = (CourseInfoModel) result.getData();
        // The URL is stored before playing, so a teacher entering later can start the same stream
        // through playLiveStream.
        liveUrl = courseData.getLiveInfo().getRtmppullurl();
        playLiveStream();
        // The course dialog is shown only on the first successful response.
        if (courseInfoDialog == null) {
            courseInfoDialog = new CourseInfoDialog(context);
            courseInfoDialog.setData(courseData).show();
        }
        // A null page counts as 0, which keeps the current page. With currentPage 2 and a server
        // page of "3", the board is cleared and currentPage becomes 3.
        int newPage = courseData.getPage() != null ? Integer.parseInt(courseData.getPage()) : 0;
        if (newPage != 0 && currentPage != newPage) {
            binding.boardLayout.clear();
            currentPage = newPage;
        }
        courseList = courseData.getCourselist();
        // A null or empty list shows a placeholder image in place of the courseware.
        if (courseList == null || courseList.size() == 0) {
            binding.coursewareImage.setVisibility(View.VISIBLE);
            binding.coursewareVideo.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.ic_course_case_load).into(binding.coursewareImage);
        }
        if (courseList != null) {
            // courseCount is updated only when a list exists, so a null list leaves the previous
            // count in the page label.
            courseCount = courseList.size();
            // currentPage is 1-based, so page n uses index n - 1; page 0 (no page set) shows
            // nothing.
            if (currentPage >= 1 && courseCount >= currentPage) {
                showCourse(courseList.get(currentPage - 1));
            }
        }
        binding.teacherNameText.setVisibility(View.VISIBLE);
        binding.teacherStarText.setVisibility(View.VISIBLE);
        // Shows the page label as current over total, for example "3/12".
        binding.pageNumText.setText(currentPage + "/" + courseCount);
        // The diamond icon turns gray at 0 and blue otherwise; addDiamond follows the same rule.
        setLeftDrawable(courseData.getStudent_dia() == 0 ? R.drawable.ic_live_class_diamond_gray : R.drawable.ic_class_room_blue_diamond, binding.diamondText);
        binding.diamondText.setText(String.valueOf(courseData.getStudent_dia()));
        setGoldCount(courseData.getStudent_balance());
        binding.teacherStarText.setText(String.valueOf(courseData.getTeacher_flowers()));
        binding.teacherNameText.setText(courseData.getTeacher_name());
        flowerCount = courseData.getStudent_flowers();
        refreshStarView();
        // Drawing is enabled only after course info has been applied.
        binding.boardLayout.setCanDraw(true);
    }

    // Sends the student's answer for the topic with its option, diamond amount and time, all taken
    // from the socket result model.
    private void submitAnswer(AnswerResultModel resultModel) {
        if (!((BaseCommonActivity) context).checkNetworkConnected()) {
            return;
        }
        ((BaseCommonActivity) context).showOverlay();
        ApiManager.getInstance().liveSaveQuestion(new RequestParams()
                .put("userId", SPUtils.getInstance().getInt("userId"))
                .put("token", SPUtils.getInstance().getString("token"))
                .put("topicId", resultModel.getTid())
                .put("option", resultModel.getOption())
                .put("diamond", resultModel.getDiamond())
                .put("t", resultModel.getTime())
                .put("classId", classId)
                .build())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((SaveQuestionResult saveResult) -> { handleSaveAnswer(resultModel, saveResult); },
                        throwable -> handleError(throwable));
    }

    private void handleSaveAnswer(AnswerResultModel resultModel, SaveQuestionResult saveResult) throws Exception {
        if (((BaseCommonActivity) context).isDestroyed()) {
            return;
        }
        ((BaseCommonActivity) context).hideOverlay();
        // The answer panel is hidden before the token and success checks, so it goes away on any
        // result that reaches this point.
        binding.answerView.setVisibility(View.GONE);
        if (saveResult.isOut()) {
            ((BaseCommonActivity) context).onTokenOverdue();
            return;
        }
        if (!saveResult.isResultSuccess()) {
            handleError(null);
            return;
        }
        showAnswerResult(saveResult.getData(), resultModel);
    }

    private void showAnswerResult(SaveQuestionResult resultData, AnswerResultModel resultModel) {
        if (resultData == null) { return; }
        // Only a correct answer plays the gold animation and sound; the result view below is shown
        // in both cases.
        if (resultData.isCorrect()) {
            setLeftDrawable(resultData.getGold_number() == 0 ? R.drawable.ic_ub_gray : R.drawable.icon_dialog_ub, binding.ubText);
            CustomLottieAnimationView animationView = new CustomLottieAnimationView(context);
            animationView.playGoldAnimation(binding.lottieLayout, binding.ubText,
                    binding.coursewareContainer, resultData.getGold_number());
            AudioPlayer.getInstance().playRawResource(context, R.raw.magic);
        }
        binding.answerView.setVisibility(View.GONE);
        binding.answerView.reset();
        binding.answerResultView.showResult(resultData.isCorrect(), binding.answerView.currentAnswer, resultModel);
    }

    void setGoldCount(int goldCount) {
        // The gold icon is gray at 0 and colored otherwise.
        setLeftDrawable(goldCount == 0 ? R.drawable.ic_ub_gray : R.drawable.icon_dialog_ub, binding.ubText);
        binding.ubText.setText(String.valueOf(goldCount));
    }

    void addDiamond(int awardDiamond) {
        // An empty text counts as 0; the icon follows the total.
        int diamond = (TextUtils.isEmpty(binding.diamondText.getText()) ? 0 : Integer.parseInt(binding.diamondText.getText().toString())) + awardDiamond;
        setLeftDrawable(diamond == 0 ? R.drawable.ic_live_class_diamond_gray : R.drawable.ic_class_room_blue_diamond, binding.diamondText);
        binding.diamondText.setText(String.valueOf(diamond));
    }

    // Sends one flower from this student to the teacher; only onSendStarClick calls it, and only
    // while flowers remain.
    private void requestSendStars() {
        if (!((BaseCommonActivity) context).checkNetworkConnected()) {
            return;
        }
        ((BaseCommonActivity) context).showOverlay();
        ApiManager.getInstance().liveSendFlowers(new RequestParams()
                .put("studentId", SPUtils.getInstance().getInt("userId"))
                .put("token", SPUtils.getInstance().getString("token"))
                .put("classId", classId)
                .build())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((RCommonResult<FlowerCountModel> result) -> { handleSendStars(result); },
                        throwable -> handleError(throwable));
    }

    private void handleSendStars(RCommonResult result) throws Exception {
        if (((BaseCommonActivity) context).isDestroyed()) {
            return;
        }
        ((BaseCommonActivity) context).hideOverlay();
        if (result.isOut()) {
            ((BaseCommonActivity) context).onTokenOverdue();
            return;
        }
        if (!result.isResultSuccess()) {
            handleError(null);
            return;
        }
        AnalyticsUtils.trackEvent(context, "LiveSendStars");
        CustomLottieAnimationView flowerAnimation = new CustomLottieAnimationView(context);
        // The share socket event is emitted when the flower animation reports back through its
        // listener, not when the response arrives.
        flowerAnimation.setListener(() -> { shareClassroom(); });
        flowerAnimation.playFlowerAnimation(binding.flowerLayout, binding.teacherStarText, binding.coursewareContainer, binding.teacherLayout.getWidth());
        AudioPlayer.getInstance().playRawResource(context, R.raw.magic);
        FlowerCountModel data = (FlowerCountModel) result.getData();
        // The server's remaining count is used when present; otherwise the local count drops by
        // one, for example from 3 to 2.
        if (data != null) {
            flowerCount = data.getFlowers();
        } else {
            flowerCount--;
        }
        refreshStarView();
    }

    private void shareClassroom() {
        // This runs from an animation callback that may fire after the activity is gone, hence the
        // check.
        if (((BaseCommonActivity)context).isDestroyed()) {
            return;
        }
        CustomApplication.getInstance().emitSocketEvent("share", JsonUtils.mapToJsonObject(getShareParams()));
    }

    private void refreshStarView() {
        // At 0, both the image and the text switch to the used-up state; otherwise the text is
        // formatted with the remaining count.
        binding.sendStarImage.setImageResource(flowerCount == 0 ? R.drawable.ic_send_star_over : R.drawable.ic_send_star);
        binding.sendStarText.setText(flowerCount == 0 ? context.getString(R.string.live_class_room_send_star_over_str) :
                context.getString(R.string.live_class_room_send_star_str, flowerCount));
    }

    void playLiveStream() {
        if (TextUtils.isEmpty(liveUrl)) { return; }
        binding.videoPlayer.play(liveUrl);
    }

    @Override
    public void onPageShow() {
        // The socket is disconnected and reconnected each time the page shows, then the class is
        // entered again, which rejoins the room.
        CustomApplication.getInstance().disconnectSocket();
        reconnectSocket();
        requestEnterClass();
    }

    void onSendStarClick() {
        // With no flowers left, there is no sound, request or animation.
        if (flowerCount < 1) {
            return;
        }
        audioPlayer.playRawResource(context, R.raw.click_sing);
        requestSendStars();
        playClickAnimation(binding.sendStarImage);
    }

    public void onClearClick() {
        // Clears only this student's own board view, not the teacher's strokes, and disables
        // myNameText.
        audioPlayer.playRawResource(context, R.raw.click_sing);
        binding.boardLayout.getMyBoardView().clear();
        disableView(binding.myNameText);
    }

    void clearBoard() {
        // Clears the whole board; this runs on class entry and on every page change.
        binding.boardLayout.clear();
        AnalyticsUtils.trackEvent(context, "LiveClickClean");
    }

    void onDrawMessage(ShareModel shareModel) {
        drawShareOnBoard(shareModel, binding.boardLayout);
    }

    void onChatMessage(ShareModel shareModel) {
        // Messages without a user are ignored. An empty time is stored as 0, and the message value
        // is stored as its string form.
        if (shareModel.getUser() == null) {
            return;
        }
        ChartModel chat = new ChartModel();
        chat.setType(shareModel.getUser().getType());
        chat.setUserName(shareModel.getUser().getName());
        chat.setUserPhone(shareModel.getUser().getPhoto());
        chat.setMsg(String.valueOf(shareModel.getMessage().getValue()));
        chat.setSendId(String.valueOf(shareModel.getUser().getId()));
        chat.setCreateTime(TextUtils.isEmpty(shareModel.getTime()) ? 0 : Long.parseLong(shareModel.getTime()));
        chatMessages.add(chat);
        ChartFragment.getInstance().setChatList(chatMessages);
        updateUnreadBadge();
    }

    private void updateUnreadBadge() {
        // Counts only while the first tab is selected, because the chat is off screen then; the
        // badge is bound to the tab layout and made visible.
        if (seatTabSelected) {
            unreadCount++;
            notifyBadge.setVisibility(View.VISIBLE);
            notifyBadge.bindTarget(binding.tabLayout).setBadgeText("");
        }
    }

    void onDrawText(ShareModel shareModel) {
        DrawTextModel drawText = JsonUtils.mapToBean(DrawTextModel.class, (Map) shareModel.getMessage().getValue());
        // Text positions are scaled with the same paintScale the strokes use.
        binding.boardLayout.addText(drawText, paintScale);
    }

    void onCanDrawChanged(ShareModel shareModel) {
        // The message value must be a Boolean; any other type throws ClassCastException on this
        // cast.
        boolean canDraw = (boolean) shareModel.getMessage().getValue();
        binding.boardLayout.setCanDraw(canDraw);
    }

    void onFlowerMessage(ShareModel shareModel) {
        if (shareModel == null || shareModel.getMessage() == null) { return; }
        // The received value replaces the teacher's star count shown, rather than adding to it; a
        // chat entry carrying only the sender's name is added.
        int sentFlower = ValueUtils.toInt(shareModel.getMessage().getValue().toString());
        binding.teacherStarText.setText(String.valueOf(sentFlower));
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.diamond_text_scale);
        binding.teacherStarText.startAnimation(animation);
        ChartModel chartModel = new ChartModel();
        chartModel.setUserName(shareModel.getUser().getName());
        chatMessages.add(chartModel);
        ChartFragment.getInstance().setChatList(chatMessages);
        updateUnreadBadge();
    }

    void onUserEnter(UserEnterModel enterModel) {
        if (enterModel == null || enterModel.getUser() == null) {
            return;
        }
        StudentModel studentModel = enterModel.getUser();
        // 1-学生 2-老师
        switch (studentModel.getType()) {
            case 1:
                boolean existed = false;
                if (seatStudents.size() > 0) {
                    for (StudentModel student : seatStudents) {
                        // Students are matched by raw id, and ObjectUtils.equals treats two null
                        // ids as equal, so a student already seated is not added or announced
                        // twice.
                        if (ObjectUtils.equals(student.getRawId(), studentModel.getRawId())) {
                            existed = true;
                            break;
                        }
                    }
                }
                if (!existed) {
                    seatStudents.add(studentModel);
                    SeatListFragment.getInstance().showStudents(seatStudents);
                    ChartFragment.getInstance().addUserEnter(studentModel.getName());
                }
                break;
            case 2:
                // When the teacher enters, the filter images are hidden, the player is shown, and
                // the stream starts if its URL is already known.
                binding.boardLayout.onTeacherEnter(studentModel);
                binding.bottomLeftFilterImage.setVisibility(View.GONE);
                binding.bottomCenterFilterImage.setVisibility(View.GONE);
                binding.videoPlayer.setVisibility(View.VISIBLE);
                playLiveStream();
                break;
            default:
                break;
        }
    }

    void onAnswerTopic(TopicModel topicData) {
        AnswerModel answerData = JsonUtils.mapToBean(AnswerModel.class, (Map) topicData.getValue());
        // A new topic clears the previous result before the answer panel is filled.
        binding.answerResultView.reset();
        binding.answerView.setAnswerData(answerData);
    }

    void onAnswerTime(TopicModel topicData) {
        AnswerTimeModel timeModel = JsonUtils.mapToBean(AnswerTimeModel.class, (Map) topicData.getValue());
        binding.answerView.setAnswerTime(timeModel);
    }

    void onAnswerResult(TopicModel topicData) {
        AnswerResultModel resultModel = JsonUtils.mapToBean(AnswerResultModel.class, (Map) topicData.getValue());
        showAnswerState(resultModel);
    }

    void showAnswerState(AnswerResultModel resultModel) {
        // A null result model is ignored.
        if (resultModel == null) { return; }
        // 已作答或已结束时直接显示结果，否则提交答案
        if (resultModel.isTasked() || resultModel.isFinished()) {
            binding.answerView.reset();
            binding.answerView.setVisibility(View.GONE);
            binding.answerResultView.showResult(resultModel.isResult(), binding.answerView.currentAnswer, resultModel);
        } else {
            submitAnswer(resultModel);
        }
    }

    void onAnswerStat(TopicModel topicData) {
        AnswerStatModel statModel = JsonUtils.mapToBean(AnswerStatModel.class, (Map) topicData.getValue());
        binding.answerResultView.showStat(statModel, binding.answerView.currentAnswer);
    }

    @Override
    public void onPageChanged(int page) {
        if (courseCount >= page) {
            showCourse(courseList.get(page - 1));
        }
        binding.pageNumText.setText(page + "/" + courseCount);
        clearBoard();
    }

    void onSeatList(SeatListModel userInfo) {
        // Replaces the whole seat list. The name falls back to an empty string when the user is
        // null, and teacher entries hide the filter images without being seated.
        if (userInfo == null) { return; }
        studentName = userInfo.getUser() != null ? userInfo.getUser().getName() : "";
        List<SeatListModel.ListSeat> list = userInfo.getList();
        seatStudents.clear();
        for (SeatListModel.ListSeat studentSeat : list) {
            switch (studentSeat.getUser().getType()) {
                case 1:
                    seatStudents.add(studentSeat.getUser());
                    break;
                case 2:
                    binding.bottomLeftFilterImage.setVisibility(View.GONE);
                    binding.bottomCenterFilterImage.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
        SeatListFragment.getInstance().showStudents(seatStudents);
    }

    // Any playing video is stopped and reset first, so switching pages never leaves the old video
    // running.
    private void showCourse(CourseInfoModel.CourselistBean courseData) {
        if (((BaseCommonActivity) context).isDestroyed()) {
            return;
        }
        boolean isImageCourse = TextUtils.equals("image", courseData.getType());
        binding.coursewareVideo.stopVideo();
        binding.coursewareVideo.resetVideo();
        if (isImageCourse) {
            // A fixed query string is appended to the courseware URL before loading.
            imageUrl = courseData.getUrl() + "?imageView/1/w/800/h/600/q/100";
            loadCourseImage();
        } else {
            // Video pages hide the loading state and the fail view immediately; image pages keep
            // loading visible until Glide reports.
            hideLoading();
            binding.courseLoadFailView.setVisibility(View.GONE);
            binding.coursewareVideo.setVideoPath(courseData.getUrl());
        }
        binding.coursewareImage.setVisibility(isImageCourse ? View.VISIBLE : View.GONE);
        binding.coursewareVideo.setVisibility(isImageCourse ? View.GONE : View.VISIBLE);
    }

    void loadCourseImage() {
        showLoading();
        // Both callbacks return false, so Glide still updates the target itself; they only switch
        // between the loading and fail views.
        Glide.with(context).load(imageUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (((BaseCommonActivity) context).isDestroyed()) {
                    return false;
                }
                hideLoading();
                binding.courseLoadFailView.setVisibility(View.VISIBLE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (((BaseCommonActivity) context).isDestroyed()) {
                    return false;
                }
                hideLoading();
                binding.courseLoadFailView.setVisibility(View.GONE);
                return false;
            }
        }).into(binding.coursewareImage);
    }

    void onUserQuit(UserQuitModel quitModel) {
        if (quitModel == null || quitModel.getUser() == null) { return; }
        // The loop breaks right after remove, which avoids the ConcurrentModificationException
        // that continuing a for-each after removal would throw.
        for (StudentModel student : seatStudents) {
            if (student.getId() == quitModel.getUser().getId()) {
                seatStudents.remove(student);
                break;
            }
        }
        SeatListFragment.getInstance().showStudents(seatStudents);
    }

    private void showRankDialog(List<TopModel.RankBean> rankList) {
        // The dialog comes from getInstance, and the rank list is set on it before it is shown.
        AnswerRankDialog rankDialog = AnswerRankDialog.getInstance();
        rankDialog.setRankData(rankList);
        rankDialog.showIn((BaseCommonActivity) context);
    }

    void showErrorMessage(String message) {
        // Messages go to the network tips view, tagged "LiveError".
        showTip(binding.networkTipsView, message, "LiveError");
    }

    private void showLoading() {
        binding.loadingAnimation.setVisibility(View.VISIBLE);
        binding.loadingText.setVisibility(View.VISIBLE);
        binding.courseLoadFailView.setVisibility(View.GONE);
        // The animation starts only if it is not already running, so repeated calls do not restart
        // it.
        if (!binding.loadingAnimation.isAnimating()) {
            binding.loadingAnimation.playAnimation();
        }
    }

    private void hideLoading() {
        binding.loadingAnimation.setVisibility(View.GONE);
        binding.loadingText.setVisibility(View.GONE);
        // Hiding the views also cancels the animation, so it does not keep running while
        // invisible.
        binding.loadingAnimation.cancelAnimation();
    }

}
