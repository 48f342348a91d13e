/*
 * Drives the one-to-one classroom screen bound to a ClassroomOverlayBinding, holding the course
 * pages, whiteboard, chat list, class timer and the student and teacher video frames. Entering
 * runs as a chain of calls: enterRoom resets the socket, requestEnterRoom fetches room info,
 * handleEnterRoomResult then requests the course list, and handleCourseListResult requests chat
 * history. Room data comes either from these server responses or from socket messages handled by
 * the on*Message methods, and both update the same courseList, currentPage and pageCount. Pages
 * are 1-based, so page n shows courseList.get(n - 1). Video runs through either a VelmeRen room or
 * an Agora channel, chosen by isVelmeRen. Callbacks that arrive after the activity is destroyed
 * return early.
 */
package com.mivator.samakenglish.classroom;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;
import com.velmeren.roomsdk.RoomUser;
import com.velmeren.roomsdk.TKRoomManager;
import com.mivator.samakenglish.AppConfig;
import com.mivator.samakenglish.CustomApplication;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.net.ApiManager;
import com.mivator.samakenglish.net.RequestParams;
import com.mivator.samakenglish.common.BaseCommonActivity;
import com.mivator.samakenglish.common.CountdownHelper;
import com.mivator.samakenglish.databinding.ClassroomOverlayBinding;
import com.mivator.samakenglish.model.OneToOneCourseResult;
import com.mivator.samakenglish.model.OneToOneRoomInResult;
import com.mivator.samakenglish.model.RChartResut;
import com.mivator.samakenglish.model.RCommonResult;
import com.mivator.samakenglish.model.SocketModel.ChartModel;
import com.mivator.samakenglish.model.SocketModel.DrawTextModel;
import com.mivator.samakenglish.model.SocketModel.ShareModel;
import com.mivator.samakenglish.model.SocketModel.UserEnterModel;
import com.mivator.samakenglish.model.StudentModel;
import com.mivator.samakenglish.room.RoomHelper;
import com.mivator.samakenglish.util.AnalyticsUtils;
import com.mivator.samakenglish.util.AudioPlayer;
import com.mivator.samakenglish.util.ColorUtils;
import com.mivator.samakenglish.util.JsonUtils;
import com.mivator.samakenglish.util.ThrottleUtils;
import com.mivator.samakenglish.util.ValueUtils;
import com.mivator.samakenglish.widget.dialog.RoomInfoDialog;
import com.video.call.VideoCallManager;

import io.agora.rtc.RtcEngine;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressLint({"SetTextI18n", "CheckResult", "SimpleDateFormat"})
public class OneToOneClassroomPresenter extends BaseClassroomPresenter<ClassroomOverlayBinding> {

    // Course pages in page order. Either replaced by the server list in handleCourseListResult or
    // rebuilt in place from a socket list in onCourseListMessage.
    private List<OneToOneCourseResult.CourselistBean> courseList;
    // Set from the room-in response and passed with serial to the VelmeRen enterRoom call in
    // connectRoom. It is null until that response arrives.
    private String userPwd;
    private String serial;
    // Created once per presenter, so re-entering the room does not show the info dialog a second
    // time.
    private RoomInfoDialog roomDialog;
    private CommonBaseAdapter<ChartModel> chatAdapter;
    // Last image URL with its query appended, kept so showImage can load it again without needing
    // the course.
    private String imageUrl;

    OneToOneClassroomPresenter(ClassroomOverlayBinding view, boolean isVelmeRen) {
        super(view, isVelmeRen);
        init();
    }

    private void init() {

        view.sixthRadio.setChecked(true);
        view.fifthRadio.setChecked(true);

        initChatList();

        fadeInView(view.contentLayout);


        // The area sizes are only known after layout, so all sizing work runs in this callback.
        view.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                int width = view.rootLayout.getWidth();
                int height = view.rootLayout.getHeight();

                // The listener removes itself, so the sizing and the onLayoutReady call happen
                // once rather than on every layout pass.
                view.contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Course content is fixed at 4:3, which rounds to 1.3333. The root's ratio is
                // rounded to four places the same way before the two are compared.
                double originRatio = new BigDecimal(4f / 3).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
                double targetRatio = new BigDecimal((float) (width) / height).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();

                ViewGroup.LayoutParams imageParams = view.secondImage.getLayoutParams();

                // A narrower-than-4:3 root fills its width: 1024x1000 gives 1.024, so the area is
                // 1024x768. A wider root fills its height: 1280x720 gives 1.7778, so the area is
                // 960x720 and the root turns white around it.
                if (originRatio > targetRatio) {
                    imageParams.width = width;
                    imageParams.height = (int) (width / originRatio);
                } else {
                    imageParams.height = height;
                    imageParams.width = (int) (height * originRatio);

                    view.rootLayout.setBackgroundColor(ColorUtils.getColor(activity, R.color.white));
                }

                view.secondImage.setLayoutParams(imageParams);
                view.secondImage.requestLayout();

                // The video view shares the image's size, so a video page covers exactly the area
                // an image page would.
                view.videoPlayView.setLayoutParams(imageParams);
                view.videoPlayView.requestLayout();
                view.videoPlayView.resizeVideo();

                // The board gets both its drawing area and the full root size.
                view.boardLayout.setBoardSize(imageParams.width, imageParams.height, width, height);

                // Scale comes from the content width. Pen sizes are divided by it, as with the
                // initial 2.0 stroke here and in setPenSize.
                scale = CustomApplication.getInstance().getScale(imageParams.width);
                view.boardLayout.setPaintSize(2.0f / scale);

                final String networkState = NetworkUtils.isConnected() ? "netWorkConnected" : "netWorkInConnected";
                showErrorMessage(networkState);


                ((BaseClassRoomActivity) activity).onLayoutReady();

            }
        });

        applyPadding(view.rootLayout, 20);
        applyPadding(view.buttonLayout, 20);

        view.lottieView.setImageAssetsFolder("images/");
    }

    private void initChatList() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The own user id is read once, when the adapter is built. bindChatMessage compares it
        // with each item's send id.
        final int userId = SPUtils.getInstance().getInt("userId");
        view.listView.setLayoutManager(layoutManager);
        view.listView.setAdapter(chatAdapter = new CommonBaseAdapter<ChartModel>(activity, null, false) {

            @Override
            protected void convert(ViewHolder holder, ChartModel item, int position) {
                bindChatMessage(holder, item, position);
            }

            protected void bindChatMessage(ViewHolder holder, ChartModel item, int position) {
                TextView tvLeft = (TextView) holder.getView(R.id.tv_msg_left);
                TextView tvRight = (TextView) holder.getView(R.id.tv_msg_right);

                // Send ids are compared as text, so user 42 matches only a send id of "42". Own
                // messages go on the right and all others on the left.
                final boolean isMe = TextUtils.equals(item.getSendId(), String.valueOf(userId));

                tvLeft.setVisibility(isMe ? View.GONE : View.VISIBLE);
                tvRight.setVisibility(isMe ? View.VISIBLE : View.GONE);

                if (isMe) {
                    tvRight.setText(item.getMsg());
                } else {
                    tvLeft.setText(item.getMsg());
                }

            }

            @Override
            protected int getItemLayoutId() {
                return R.layout.item_chart_msg;
            }
        });

    }

    void setPenColor(int position) {

        AnalyticsUtils.trackEvent(activity, "1To1ClickPenColor");

        view.boardLayout.setPaintColor(getPenColor(position));
    }

    void setPenSize(int position) {

        AnalyticsUtils.trackEvent(activity, "1To1ClickPenSize");

        // The chosen size is divided by the layout scale, the same way the initial stroke is.
        view.boardLayout.setPaintSize(getPenSize(position) / scale);
    }


    @Override
    public void onPageChanged(int pageIndex) {

        // pageIndex is 1-based, so page 3 of 5 shows courseList.get(2) and the counter reads
        // "3/5". The board is cleared on every page change, even when no course is shown.
        if (pageCount >= pageIndex)
            showCourse(courseList.get(pageIndex - 1));

        view.fourthText.setText(pageIndex + "/" + pageCount);

        clearPaint();
    }

    @Override
    public void enterRoom() {

        // The socket is dropped and, on the VelmeRen path, the room is left before re-entering,
        // so the room request starts from a fresh connection.
        CustomApplication.getInstance().disconnectSocket();
        reconnectSocket();

        if (isVelmeRen) {
            RoomHelper.getInstance().exitRoom();
        }

        // This starts the chain that continues through handleEnterRoomResult, requestCourseList
        // and requestChatHistory.
        requestEnterRoom();

    }

    private void showCourse(OneToOneCourseResult.CourselistBean course) {

        // This can run from async results, so nothing is touched once the activity is gone.
        if (((BaseCommonActivity) activity).isDestroyed())
            return;

        // Only the type "image" is treated as an image. Every other type goes to the video player.
        boolean isImage = TextUtils.equals("image", course.getType());

        // The previous video is stopped and released before either branch, so moving away from a
        // video page does not leave it playing.
        view.videoPlayView.stopVideo();
        view.videoPlayView.releaseVideo();

        if (isImage) {
            // A fixed processing query is appended to the course URL before loading.
            imageUrl = course.getUrl() + "?imageView/1/w/800/h/600/q/100";
            showImage();

        } else {
            // Video pages do not use the image loading indicator or the failure view, so both are
            // cleared here.
            hideLoading();
            view.courseLoadFailView.setVisibility(View.GONE);
            view.videoPlayView.setVideoPath(course.getUrl());
        }

        view.secondImage.setVisibility(isImage ? View.VISIBLE : View.GONE);
        view.videoPlayView.setVisibility(isImage ? View.GONE : View.VISIBLE);
    }

    void showImage() {

        showLoading();

        // Both callbacks return false, which lets Glide go on with its normal handling of the
        // result or failure.
        Glide.with(activity).load(imageUrl).listener(new RequestListener<Drawable>() {

            @Override
            public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {

                if (((BaseCommonActivity) activity).isDestroyed())
                    return false;


                hideLoading();
                view.courseLoadFailView.setVisibility(View.VISIBLE);

                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                if (((BaseCommonActivity) activity).isDestroyed()) {
                    return false;
                }

                hideLoading();
                view.courseLoadFailView.setVisibility(View.GONE);

                return false;
            }
        }).into(view.secondImage);
    }


    void clearPaint() {
        view.boardLayout.clear();
    }

    void onDrawMessage(ShareModel shareModel) {
        applyShareDraw(shareModel, view.boardLayout);
    }

    // Messages without a user are dropped. The rest are appended as one item through
    // setLoadMoreData.
    void onChatMessage(ShareModel shareModel) {

        if (shareModel.getUser() == null)
            return;

        List<ChartModel> list = new ArrayList<>();

        ChartModel itemModel = new ChartModel();
        itemModel.setUserName(shareModel.getUser().getName());
        itemModel.setUserPhone(shareModel.getUser().getPhoto());
        itemModel.setMsg(String.valueOf(shareModel.getMessage().getValue()));
        // An empty time becomes 0. Any other value must parse as a long.
        itemModel.setCreateTime(TextUtils.isEmpty(shareModel.getTime()) ? 0 : Long.parseLong(shareModel.getTime()));

        list.add(itemModel);

        // Hides the empty-history image as soon as a live message arrives.
        view.firstImage.setVisibility(View.GONE);
        chatAdapter.setLoadMoreData(list);

        // The scroll is deferred through ThrottleUtils, and scrollChatToBottom reads the item
        // count when it runs.
        ThrottleUtils.startTicks(500, this::scrollChatToBottom);
    }

    private void scrollChatToBottom(long tick) {
        view.listView.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    void onDrawText(ShareModel shareModel) {
        // The message value is a Map that is converted to a DrawTextModel, then placed on the
        // board with the current scale.
        DrawTextModel model = JsonUtils.mapToBean(DrawTextModel.class, (Map) shareModel.getMessage().getValue());
        view.boardLayout.addText(model, scale);
    }

    void onCanDrawChanged(ShareModel shareModel) {
        // The value must be a Boolean. It is unboxed directly into the draw permission.
        final boolean canDraw = (boolean) shareModel.getMessage().getValue();
        view.boardLayout.setCanDraw(canDraw);
    }


    void onMagicMessage(ShareModel shareModel) {
        // Playback is deferred through ThrottleUtils with a 200 value.
        ThrottleUtils.startTicks(200, (tick) -> playMagicAnimation(shareModel, tick));
    }

    private void playMagicAnimation(ShareModel shareModel, long tick) {

        // A new animation view is built for each message. It plays between the first filter image
        // and the grade view, and the magic sound plays alongside.
        CustomLottieAnimationView magicAnimationView = new CustomLottieAnimationView(activity);
        magicAnimationView.playMagic(view.firstFilterImage, view.gradeView, shareModel);

        AudioPlayer.getInstance().playRawResource(activity, R.raw.magic);
    }

    void onUserEnter(UserEnterModel enterModel) {

        if (enterModel == null || enterModel.getUser() == null)
            return;

        final StudentModel studentModel = enterModel.getUser();

        // Only users of type 2 are handled. requestChatHistory sends the same value as
        // receive_type for the teacher.
        if (studentModel.getType() != 2)
            return;

        view.boardLayout.onTeacherEnter(studentModel);
        view.thirdFilterImage.setVisibility(View.GONE);
        view.fourthFilterImage.setVisibility(View.GONE);

    }


    /**
     * 往房间中添加文件(白板相关)
     */
    void onCourseListMessage(ShareModel shareModel) {


        // Any missing level of the message leaves the current pages untouched.
        if (shareModel == null || shareModel.getMessage() == null || shareModel.getMessage().getValue() == null)
            return;

        List list = (List) shareModel.getMessage().getValue();
        if (list == null)
            return;

        // An existing list is cleared in place instead of being replaced.
        if (courseList != null) {
            courseList.clear();
        } else {
            courseList = new ArrayList<>();
        }

        for (int i = 0; i < list.size(); i++) {
            final OneToOneCourseResult.CourselistBean courseModel = new OneToOneCourseResult.CourselistBean();
            // Each element is a Map whose url, type and page entries are copied into a course
            // bean.
            courseModel.setUrl((String) ((Map) list.get(i)).get("url"));
            courseModel.setType((String) ((Map) list.get(i)).get("type"));
            courseModel.setPage(((Map) list.get(i)).get("page"));

            courseList.add(courseModel);
        }

        // A socket list always restarts at page 1. Four items show the first course with "1/4",
        // and an empty list shows nothing with "1/0".
        currentPage = 1;
        pageCount = courseList.size();


        if (pageCount >= currentPage)
            showCourse(courseList.get(currentPage - 1));

        view.fourthText.setText(currentPage + "/" + pageCount);

    }


    void connectRoom() {

        // The RTC uid is "1000" followed by the user id, e.g. user 42 gives 100042; joined digits
        // past the int range keep their low 32 bits, as the engine's unsigned uid does.
        final String studentRtcId = "1000" + String.valueOf(SPUtils.getInstance().getInt("userId"));

        if (isVelmeRen) {

            // The engine that is not in use is shut down on a background thread before the chosen
            // room or channel is joined on the main thread. Errors are shown as a tip.
            io.reactivex.Observable.just("isVelmeRen")
                    .subscribeOn(Schedulers.io())
                    .doOnNext((event) -> {
                        RtcEngine.destroy();
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            event -> {

                                RoomHelper.getInstance().exitRoom();
                                // serial and userPwd come from handleEnterRoomResult. The room is
                                // left first, so the same user is not entered twice.
                                RoomHelper.getInstance().enterRoom(serial, userPwd, 2, SPUtils.getInstance().getString("userName"));
                            },
                            this::handleError);

        } else {

            io.reactivex.Observable.just("isAgora")
                    .subscribeOn(Schedulers.io())
                    .doOnNext((event) -> {
                        VideoCallManager.getInstance().leaveChannel();
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            event -> {
                                CustomApplication.getInstance().joinRtcChannel(AppConfig.clientSecret);
                                VideoCallManager.getInstance().joinChannel(AppConfig.clientSecret, "td" + classId, (int) Long.parseLong(studentRtcId));
                            },
                            this::handleError);

        }

    }


    // A re-entry performs the full enterRoom sequence, including the socket reset.
    void reenterRoom() {
        enterRoom();
    }

    void onRestart() {
        enterRoom();
    }

    /**
     * 发送获取房间信息网络请求
     */
    private void requestEnterRoom() {

        // With no network the request is skipped and no overlay is shown.
        if (!((BaseCommonActivity) activity).checkNetworkConnected()) {
            return;
        }

        ((BaseCommonActivity) activity).showOverlay();

        ApiManager.getInstance(true)
                .classInAgora(new RequestParams()
                        .put("userId", SPUtils.getInstance().getInt("userId"))
                        .put("userType", 1)
                        .put("stream", "pad")
                        .put("platform", 3)
                        .put("classId", classId)
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleEnterRoomResult(result), this::handleError);

    }

    private void handleEnterRoomResult(RCommonResult result) throws Exception {

        if (((BaseCommonActivity) activity).isDestroyed())
            return;

        ((BaseCommonActivity) activity).hideOverlay();

        // Checks run in a fixed order: an expired token first, then class over, then the general
        // success flag. Only a response that passes all three reaches the room data.
        if (result.isOut()) {
            ((BaseCommonActivity) activity).onTokenOverdue();
            return;
        }

        if (result.isClassOver()) {

            showClassOver();

            return;
        }


        if (!result.isResultSuccess()) {
            handleError(null);
            return;
        }


        // The response data is a Map converted into the room bean. If conversion yields null,
        // nothing further happens.
        OneToOneRoomInResult roomInResult = JsonUtils.mapToBean(OneToOneRoomInResult.class, (Map) result.getData());
        if (roomInResult == null)
            return;


        if (roomDialog == null) {
            roomDialog = new RoomInfoDialog(activity);
            roomDialog.setData(roomInResult).showDialog();
        }

        // elapsed class time in seconds, wrapped to one day
        int timer = (roomInResult.getSrvTime() - roomInResult.getBeginTime()) % 86400;
        // The chronometer starts at the class time already elapsed. With a server time of 3700 and
        // a begin time of 100, timer is 3600, the base moves 3,600,000 ms into the past, and the
        // display starts at one hour.
        view.timerChronometer.setBase(SystemClock.elapsedRealtime() - timer * 1000);

        view.timerChronometer.setOnChronometerTickListener(this::onChronometerTick);
        view.timerChronometer.start();

        view.firstText.setVisibility(View.VISIBLE);
        // The sku id is stored in the inherited field while it is formatted into the label.
        view.firstText.setText(activity.getString(R.string.dialog_course_id, skuId = roomInResult.getSkuId()));



        //设置老师ID，用于白板相关操作
        final int teacherId = ValueUtils.toInt(roomInResult.getTeaId());
        view.boardLayout.setTeacherInfo(teacherId, roomInResult.getTeaName());


        view.fifthText.setText(roomInResult.getTeaName());
        view.thirdText.setText(roomInResult.getStuName());

        // Kept for connectRoom, which needs both to enter the VelmeRen room.
        serial = roomInResult.getSerial();
        userPwd = roomInResult.getUserpwd();

        // The course list request continues the chain, and that handler in turn requests chat
        // history for this teacher id.
        requestCourseList(teacherId);
        clearPaint();

        joinRoom("/one", roomId);

    }


    /**
     * 请求房间课程列表
     */
    private void requestCourseList(int teacherId) {

        if (!((BaseCommonActivity) activity).checkNetworkConnected()) {
            return;
        }

        // The loading indicator stays up until a course is shown or the request fails.
        showLoading();

        ApiManager.getInstance(true)
                .oneToOneCourseInfo(new RequestParams()
                        .put("userId", SPUtils.getInstance().getInt("userId"))
                        .put("userType", 1)
                        .put("token", SPUtils.getInstance().getString("token"))
                        .put("classId", classId)
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleCourseListResult(teacherId, result), this::handleError);
    }

    private void handleCourseListResult(int teacherId, OneToOneCourseResult result) throws Exception {

        if (((BaseCommonActivity) activity).isDestroyed())
            return;

        if (result.isOut()) {
            ((BaseCommonActivity) activity).onTokenOverdue();
            return;
        }

        // Chat history is requested once the token check passes, before the course list's own
        // success is checked. A failed course list still loads chat.
        requestChatHistory(teacherId);

        ((BaseCommonActivity) activity).hideOverlay();

        if (!result.isResultSuccess()) {
            handleError(null);
            hideLoading();
            return;
        }

        OneToOneCourseResult data = result.getData();
        if (data == null) {
            hideLoading();
            return;
        }

        if (ObjectUtils.isEmpty(data.getCourselist()) || data.getCourselist().size() == 0)
            showEmptyState();

        // The server page is parsed from text. A null page counts as 0, meaning the local page is
        // kept.
        int page = data.getPage() != null ? Integer.parseInt(data.getPage()) : 0;

        // A different non-zero server page clears the board and is adopted. With a local page of 1
        // and a server page of "3", the board is cleared and courseList.get(2) is shown if there
        // are at least three items.
        if (page != 0 && currentPage != page) {
            view.boardLayout.clear();
            currentPage = page;
        }

        courseList = data.getCourselist();

        if (courseList != null) {
            pageCount = courseList.size();

            if (currentPage >= 1 && pageCount >= currentPage)
                showCourse(courseList.get(currentPage - 1));
        }

        view.fourthText.setText(currentPage + "/" + pageCount);
        view.gradeView.setStar(data.getHarvest());
        view.boardLayout.setCanDraw(true);

        // The left frame is reset, then bound to the student's RTC id, "1000" plus the user id.
        resetVideoView(view.leftFrame);

        final String stuRtcId = "1000" + String.valueOf(SPUtils.getInstance().getInt("userId"));
        bindVideoView(view.leftFrame, stuRtcId);

        view.thirdText.setVisibility(View.VISIBLE);
    }

    /**
     * 请求聊天历史
     */
    private void requestChatHistory(int teacherId) {

        if (!((BaseCommonActivity) activity).checkNetworkConnected()) {
            return;
        }

        ApiManager.getInstance(true)
                .ssmReadSpeak(new RequestParams()
                        .put("course_id", classId)
                        .put("send_id", SPUtils.getInstance().getInt("userId"))
                        .put("receive_id", teacherId)
                        .put("send_type", 1)
                        .put("receive_type", 2)
                        .put("token", SPUtils.getInstance().getString("token"))
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resut -> handleChatHistoryResult(resut), this::handleError);
    }


    private void handleChatHistoryResult(RChartResut resut) throws Exception {

        if (((BaseCommonActivity) activity).isDestroyed())
            return;

        if (resut.isOut()) {

            ((BaseCommonActivity) activity).onTokenOverdue();
            return;
        }

        // An unsuccessful history response goes to handleError without updating the list.
        if (!resut.isResultSuccess()) {
            handleError(null);
            return;
        }

        List<RChartResut> histories = resut.getData();

        // A null history hides the overlay and leaves the chat list as it was.
        if (histories == null) {
            ((BaseCommonActivity) activity).hideOverlay();
            return;
        }

        List<ChartModel> list = new ArrayList<>();

        for (int i = 0; i < histories.size(); i++) {

            ChartModel itemModel = new ChartModel();
            itemModel.setUserName(histories.get(i).getName());
            itemModel.setMsg(histories.get(i).getContent());
            itemModel.setUserPhone(histories.get(i).getPhoto());
            itemModel.setSendId(histories.get(i).getSend_id());
            // Server times are in seconds and become milliseconds. Multiplying by 1000L does the
            // math in long, so large values do not overflow int.
            itemModel.setCreateTime(histories.get(i).getCreate_time() * 1000L);

            list.add(itemModel);
        }

        // History replaces the whole list, unlike live messages, which are appended.
        chatAdapter.setNewData(list);
        // The empty-chat image shows only when the history has no items.
        view.firstImage.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);

        new CountdownHelper().startInterval(500, tick -> scrollChatToBottomDelayed(tick));
    }

    private void scrollChatToBottomDelayed(long tick) {
        view.listView.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    // RTC uids carry a role prefix: the student is "1000" plus the user id and the teacher is
    // "2000" plus the teacher id. For example, teacher 7 is "20007".
    void onRtcEvent(String rtcEvent, int uid) {

        final String uidStr = String.valueOf(uid);

        switch (rtcEvent) {
            case "rtcJoinSuccess":

                // Once the channel is joined, message 13 goes out and the student's own video is
                // bound to the left frame.
                sendMessage(13, null, 0);

                final String studentRtcId = "1000" + String.valueOf(SPUtils.getInstance().getInt("userId"));
                bindVideoView(view.leftFrame, studentRtcId);

                break;

            case "rtcFirstRemoteVideoDecoded":

                // The student's own stream ("1000" + user id) is skipped.
                if (TextUtils.equals(uidStr, "1000" + SPUtils.getInstance().getInt("userId"))) {
                    return;
                }

                final String teacherId = "2000" + view.boardLayout.getTeacherId();

                // Only the teacher's stream is shown, in the right frame. Streams from any other
                // uid are ignored.
                if (TextUtils.equals(teacherId, uidStr)) {

                    VideoCallManager.getInstance().showRemoteVideo(activity, view.rightFrame, uid);

                    view.fifthText.setVisibility(View.VISIBLE);
                    view.thirdFilterImage.setVisibility(View.GONE);
                    view.fourthFilterImage.setVisibility(View.GONE);
                }
                break;

            case "rtcUserOffline":
                // Only the teacher going offline is handled. The left frame is left as it is.
                if (TextUtils.equals("2000" + view.boardLayout.getTeacherId(), uidStr)) {
                    //老师掉线处理
                    VideoCallManager.getInstance().removeRemoteVideo(view.rightFrame);
                }
                break;
        }


    }

    void onRoomEvent(String roomEvent, String peerId, int state, String userId, String userType) {

        switch (roomEvent) {

            case "roomJoined":

                // After joining, the student publishes audio and video, and the own peer id is
                // bound to the left frame.
                TKRoomManager.getInstance().publishAudio();
                TKRoomManager.getInstance().publishVideo();

                bindVideoView(view.leftFrame, peerId);

                break;

            case "roomUserJoined":
                // Users are scanned in map order, skipping self. The first user with publishState
                // above 1 is shown in the right frame, and the scan stops there.
                Map<String, RoomUser> map = TKRoomManager.getInstance().getUsers();
                Iterator<String> it = map.keySet().iterator();

                while (it.hasNext()) {
                    RoomUser user = TKRoomManager.getInstance().getUser(it.next());

                    if (TextUtils.equals(user.peerId, TKRoomManager.getInstance().getMySelf().peerId))
                        continue;

                    if (user.publishState > 1) {
                        RoomHelper.getInstance().showVideo(activity, view.rightFrame, user.peerId);
                        break;
                    }
                }

                break;
        }
    }

    // Errors are reported to the network tips view under the "1To1Error" tag.
    void showErrorMessage(String message) {
        reportError(view.networkTipsView, message, "1To1Error");
    }

    private void showLoading() {
        view.lottieView.setVisibility(View.VISIBLE);
        view.secondText.setVisibility(View.VISIBLE);
        view.courseLoadFailView.setVisibility(View.GONE);

        // The animation is started only if it is not already running, so repeated calls do not
        // restart it.
        if (!view.lottieView.isAnimating()) {
            view.lottieView.playAnimation();
        }
    }

    private void hideLoading() {
        view.lottieView.setVisibility(View.GONE);
        view.secondText.setVisibility(View.GONE);

        // The animation is cancelled as well as hidden, so it does not keep running while
        // invisible.
        view.lottieView.cancelAnimation();
    }
}
