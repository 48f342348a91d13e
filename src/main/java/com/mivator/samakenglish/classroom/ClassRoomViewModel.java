/*
 * Drives the multi-student classroom screen on top of BaseClassroomPresenter, using its activity,
 * view, classId, roomId, scale and isVelmeRen fields. enterRoom sends the class-in request.
 * handleEnterResult then fills the header, roster and timer, loads page 1, enables drawing, stores
 * the call credentials, calls joinRoom and fires the screen, chat-history and award-log requests.
 * Socket and call events arrive through the package-private on… methods, which update the roster,
 * chat, rostrum seats and teacher video through RoomHelper/TKRoomManager or VideoCallManager, as
 * isVelmeRen selects.
 */
package com.mivator.samakenglish.classroom;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.mivator.samakenglish.AppConfig;
import com.mivator.samakenglish.CustomApplication;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.common.BaseCommonActivity;
import com.mivator.samakenglish.databinding.ClassroomLayoutBinding;
import com.mivator.samakenglish.main.WebViewActivity;
import com.mivator.samakenglish.model.AnimateLogResult;
import com.mivator.samakenglish.model.OverClassModel;
import com.mivator.samakenglish.model.RChartResut;
import com.mivator.samakenglish.model.RCommonResult;
import com.mivator.samakenglish.model.SocketModel.ChartModel;
import com.mivator.samakenglish.model.SocketModel.RostrumModel;
import com.mivator.samakenglish.model.SocketModel.ShareModel;
import com.mivator.samakenglish.model.StudentModel;
import com.mivator.samakenglish.net.ApiManager;
import com.mivator.samakenglish.net.RequestParams;
import com.mivator.samakenglish.room.RoomHelper;
import com.mivator.samakenglish.util.JsonUtils;
import com.mivator.samakenglish.util.ValueUtils;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;
import com.velmeren.roomsdk.TKRoomManager;
import com.video.call.VideoCallManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * View model of the one-to-four room: the teacher and classmates, the courseware page, the board
 * and its tools, the rostrum, diamonds, chat and the ranking at the end of class.
 */
@SuppressLint("CheckResult")
public class ClassRoomViewModel extends BaseClassroomPresenter<ClassroomLayoutBinding> {

    /**
     * The roster adapter. It is shared by the studentList helpers and by nameOf, which looks up
     * seat names in it.
     */
    private CommonBaseAdapter<StudentModel> studentAdapter;
    private CommonBaseAdapter<ChartModel> chatAdapter;
    /**
     * Read from the launch intent, with 2 as the default, and sent as course_type in the
     * courseware and homework URLs.
     */
    private int classType;
    /**
     * serial and userPwd come from the class-in response and are used only by joinCall on the
     * RoomHelper path, so that path needs handleEnterResult to have run first.
     */
    private String serial;
    private String userPwd;

    ClassRoomViewModel(ClassroomLayoutBinding binding, boolean isVelmeRen) {
        super(binding, isVelmeRen);
        classType = ((BaseCommonActivity) activity).getIntent().getIntExtra("classType", 2);
        view.studentList.setItemWidth(SizeUtils.dp2px(90));
        view.studentList.setAdapter(studentAdapter = new CommonBaseAdapter<StudentModel>(activity, null, false) {
            @Override
            protected void convert(ViewHolder holder, StudentModel item, int position) {
                ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());
                // Keys the item's diamond counter view by student id.
                holder.getView(R.id.tv_diamond_count).setTag(item.getId());
            }

            @Override
            protected int getItemLayoutId() {
                return R.layout.item_class_student;
            }
        });
        view.chatList.setLayoutManager(new LinearLayoutManager(activity));
        view.chatList.setAdapter(chatAdapter = new CommonBaseAdapter<ChartModel>(activity, null, false) {
            @Override
            protected void convert(ViewHolder holder, ChartModel item, int position) {
                holder.getView(R.id.tv_msg_right).setVisibility(View.GONE);
                ((TextView) holder.getView(R.id.tv_msg_left)).setText(item.getUserName() + "：" + item.getMsg());
            }

            @Override
            protected int getItemLayoutId() {
                return R.layout.item_chart_msg;
            }
        });
        // indexOf turns the checked button into its position in the group, which getPenColor and
        // getPenSize map to a value. The size is divided by scale, matching the way drawStroke
        // divides teacher widths.
        view.colorGroup.setOnCheckedChangeListener((group, id) -> view.boardLayout.setPaintColor(getPenColor(LiveClassRoomActivity.indexOf(group, id))));
        view.sizeGroup.setOnCheckedChangeListener((group, id) -> view.boardLayout.setPaintSize(getPenSize(LiveClassRoomActivity.indexOf(group, id)) / scale));
        view.groupRankBinding.btnNoDo.setOnClickListener(v -> ((BaseCommonActivity) activity).finish());
        // 去做作业: this class's exercise page, as the class details' exercise step opens it.
        view.groupRankBinding.btnDoHomework.setOnClickListener(v -> {
            activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("webUrl", AppConfig.baseUrl
                    + "PadReviewWare.html?id=" + classId + "&token=" + SPUtils.getInstance().getString("token") + "&course_type=" + classType));
            ((BaseCommonActivity) activity).finish();
        });
        // Widths are known only after layout, so scale and seat sizes are computed in a posted
        // runnable.
        view.courseWareContainer.post(() -> {
            scale = CustomApplication.getInstance().getScale(view.courseWareContainer.getWidth());
            view.rostrumLayout.setSeatSize(view.rostrumLayout.getWidth(), view.rostrumLayout.getHeight());
        });
    }

    // Entering: class-in, then the join, the page, the chat history and the awards so far.
    @Override
    public void enterRoom() {
        // The socket is dropped and reconnected before the network check, so even an attempt made
        // offline restarts it.
        CustomApplication.getInstance().disconnectSocket();
        reconnectSocket();
        if (!((BaseCommonActivity) activity).checkNetworkConnected()) {
            return;
        }
        ((BaseCommonActivity) activity).showOverlay();
        ApiManager.getInstance().classInMany(new RequestParams()
                .put("userId", SPUtils.getInstance().getInt("userId"))
                .put("userType", 1)
                .put("stream", "pad")
                .put("token", SPUtils.getInstance().getString("token"))
                .put("platform", 3)
                .put("classId", classId)
                .build())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleEnterResult, this::handleError);
    }

    private void handleEnterResult(RCommonResult result) {
        // The response can arrive after the activity is destroyed, and then no view is touched.
        if (((BaseCommonActivity) activity).isDestroyed()) {
            return;
        }
        ((BaseCommonActivity) activity).hideOverlay();
        // Checked in order: token expiry, then class over, then general failure. Each one stops
        // before the data map is read.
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
        Map data = (Map) result.getData();
        // Seconds since class start. For example, srvTime 36000 and beginTime 34200 give 1800, so
        // the chronometer base is set 1800000 ms back and it shows 30:00.
        int duration = (ValueUtils.toInt(data.get("srvTime")) - ValueUtils.toInt(data.get("beginTime"))) % 86400;
        view.durationChronometer.setBase(SystemClock.elapsedRealtime() - duration * 1000);
        view.durationChronometer.setOnChronometerTickListener(this::onChronometerTick);
        view.durationChronometer.start();
        view.boardLayout.setTeacherInfo(ValueUtils.toInt(data.get("teaId")), String.valueOf(data.get("teaName")));
        view.teacherNameText.setText(String.valueOf(data.get("teaName")));
        view.myNameText.setText(String.valueOf(data.get("stuName")));
        view.diamondText.setText(String.valueOf(ValueUtils.toInt(data.get("diamonds"))));
        // Each entry is a map turned into a StudentModel. A null list leaves the roster as it was.
        List users = (List) data.get("users");
        if (users != null) {
            for (Object user : users) {
                view.studentList.addOrUpdateStudent(studentAdapter, JsonUtils.mapToBean(StudentModel.class, (Map) user));
            }
            view.studentList.setStudentRecycleViewParams(users.size());
        }
        // Loading page 1 also clears both boards.
        onPageChanged(1);
        view.boardLayout.setCanDraw(true);
        serial = String.valueOf(data.get("serial"));
        userPwd = String.valueOf(data.get("userpwd"));
        // The requests below run independently. The award-log handler adds onto the diamond text
        // set above, which is filled in synchronously before those requests start.
        joinRoom("/many", roomId);
        ((BaseClassRoomActivity) activity).requestMediaPermissions();
        // A success result is ignored; only errors are reported.
        requestCommon(ApiManager.getInstance().manyAddClassScreen(classParams()));
        ApiManager.getInstance().manyReadSpeak(classParams())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleChatHistory, this::handleError);
        ApiManager.getInstance().manyReadAnimateLog(classParams())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleAnimateLog, this::handleError);
    }

    // Joins the class's video call through the engine the class uses.
    void joinCall() {
        if (isVelmeRen) {
            RoomHelper.getInstance().exitRoom();
            // Any current room is exited before entering with the stored serial and password, the
            // value 2 and the saved user name.
            RoomHelper.getInstance().enterRoom(serial, userPwd, 2, SPUtils.getInstance().getString("userName"));
        } else {
            CustomApplication.getInstance().joinRtcChannel(AppConfig.clientSecret);
            // The channel is "td" plus the class id, and the uid is "1000" plus the user id. For
            // example, user 57 gives the string "100057" and the uid 100057.
            VideoCallManager.getInstance().joinChannel(AppConfig.clientSecret, "td" + classId, (int) Long.parseLong("1000" + SPUtils.getInstance().getInt("userId")));
        }
    }

    // Own video once joined, the teacher's ("2000" + teacher id) when it comes.
    void onCallEvent(String event, String uid, String userType) {
        // roomJoined publishes audio and video and then falls through to bind the student's own
        // preview. rtcJoinSuccess binds the preview only.
        switch (event) {
            case "roomJoined":
                TKRoomManager.getInstance().publishAudio();
                TKRoomManager.getInstance().publishVideo();
                // falls through: own video, as on the Agora join
            case "rtcJoinSuccess":
                bindVideoView(view.studentFrame, isVelmeRen ? uid : "1000" + SPUtils.getInstance().getInt("userId"));
                break;
            case "rtcFirstRemoteVideoDecoded":
                // The teacher is recognised by the uid "2000" plus the teacher id; for example,
                // teacher 8 has uid "20008".
                if (TextUtils.equals(uid, "2000" + view.boardLayout.getTeacherId())) {
                    VideoCallManager.getInstance().showRemoteVideo(activity, view.teacherFrame, Integer.parseInt(uid));
                }
                break;
            case "roomUserJoined":
                // On this path the teacher is recognised by userType "2" instead of a uid.
                if ("2".equals(userType)) {
                    RoomHelper.getInstance().showVideo(activity, view.teacherFrame, uid);
                }
                break;
            case "rtcUserOffline":
            case "roomUserLeft":
                // Either test clears the teacher frame, which covers leave events from both paths.
                if (TextUtils.equals(uid, "2000" + view.boardLayout.getTeacherId()) || "2".equals(userType)) {
                    view.teacherFrame.removeAllViews();
                }
                break;
            default:
                break;
        }
    }

    private String classParams() {
        // User id, token and class id: the parameters shared by the screen, chat-history and
        // award-log requests.
        return new RequestParams()
                .put("userId", SPUtils.getInstance().getInt("userId"))
                .put("token", SPUtils.getInstance().getString("token"))
                .put("classId", classId)
                .build();
    }

    private void requestCommon(io.reactivex.Observable<RCommonResult> request) {
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> { }, this::handleError);
    }

    private void handleChatHistory(RChartResut result) {
        if (((BaseCommonActivity) activity).isDestroyed() || !result.isResultSuccess()) {
            return;
        }
        List<ChartModel> list = new ArrayList<>();
        // Each history record becomes a chat item with its name and content. An empty list shows
        // the no-data image.
        for (RChartResut history : (List<RChartResut>) result.getData()) {
            ChartModel chat = new ChartModel();
            chat.setUserName(history.getName());
            chat.setMsg(history.getContent());
            list.add(chat);
        }
        chatAdapter.setNewData(list);
        view.chatNoDataImage.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    // The awards given before this student came in: "diamond:uid:n" entries for this student.
    private void handleAnimateLog(AnimateLogResult result) {
        if (((BaseCommonActivity) activity).isDestroyed() || !result.isResultSuccess() || result.getList() == null) {
            return;
        }
        // Starts from the shown count. For example, with "5" shown and user id 57, the entry
        // "diamond:57:3" adds 3 and gives "8". Entries for other users, of other kinds, or without
        // exactly three parts are skipped.
        int diamonds = ValueUtils.toInt(view.diamondText.getText().toString());
        for (String log : result.getList()) {
            String[] parts = log.split(":");
            if (parts.length == 3 && "diamond".equals(parts[0]) && ValueUtils.toInt(parts[1]) == SPUtils.getInstance().getInt("userId")) {
                diamonds += ValueUtils.toInt(parts[2]);
            }
        }
        view.diamondText.setText(String.valueOf(diamonds));
    }

    @Override
    public void onPageChanged(int page) {
        // currentPage is kept for the base class. The page number is added to the courseware URL,
        // and the boards are cleared so strokes from the previous page do not carry over.
        currentPage = page;
        view.coursewareView.loadUrl(AppConfig.baseUrl + "PadPreviewWare.html?id=" + classId
                + "&token=" + SPUtils.getInstance().getString("token") + "&course_type=" + classType + "&page=" + page);
        view.pageNumText.setText(String.valueOf(page));
        view.boardLayout.clear();
    }

    void onChatMessage(ShareModel shareModel) {
        // A message with no sender is ignored.
        if (shareModel.getUser() == null) {
            return;
        }
        ChartModel chat = new ChartModel();
        chat.setUserName(shareModel.getUser().getName());
        chat.setMsg(String.valueOf(shareModel.getMessage().getValue()));
        List<ChartModel> list = new ArrayList<>();
        list.add(chat);
        // Appends one item, hides the no-data image and scrolls to the new last item.
        chatAdapter.setLoadMoreData(list);
        view.chatNoDataImage.setVisibility(View.GONE);
        view.chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    void onDiamondMessage(ShareModel shareModel) {
        view.gifImage.animateDiamonds(view.flowerLayout, view.studentList, view.diamondText, shareModel);
    }

    void onUserEnter(StudentModel user) {
        // Only type 1 users are added and marked online, while onUserQuit marks any id offline
        // whatever its type.
        if (user.getType() == 1) {
            view.studentList.addOrUpdateStudent(studentAdapter, user);
            view.studentList.setStudentOnline(studentAdapter, user.getId(), true);
        }
    }

    void onUserQuit(StudentModel user) {
        view.studentList.setStudentOnline(studentAdapter, user.getId(), false);
    }

    // A student goes up to the rostrum; a classmate takes the first free seat.
    void onRostrumUp(ShareModel shareModel) {
        Map value = (Map) shareModel.getMessage().getValue();
        int userId = ValueUtils.toInt(value.get("id"));
        boolean seated = false;
        // The first pass checks every seat for this id, so a student already seated is not given a
        // second seat.
        for (int i = 0; i < view.rostrumLayout.getSeatCount(); i++) {
            seated |= ValueUtils.toInt(view.rostrumLayout.getSeatTag(i)) == userId;
        }
        // The second pass starts at seat 1, so seat 0 is never filled here, and it stops at the
        // first free seat. placeSeat is still called when no seat was free.
        for (int i = 1; i < view.rostrumLayout.getSeatCount() && !seated; i++) {
            if (view.rostrumLayout.getSeatTag(i) == null) {
                view.rostrumLayout.getSeatLayout(i).setTag(userId);
                view.rostrumLayout.getNameView(i).setText(nameOf(userId));
                seated = true;
            }
        }
        view.rostrumLayout.placeSeat(userId, JsonUtils.mapToBean(RostrumModel.class, value), scale, this::showSeatVideo);
    }

    private String nameOf(int userId) {
        for (int i = 0; i < studentAdapter.getDataCount(); i++) {
            if (studentAdapter.getItem(i).getId() == userId) {
                return studentAdapter.getItem(i).getName();
            }
        }
        // An id not in the roster gives an empty name.
        return "";
    }

    private void showSeatVideo(FrameLayout seatFrame, int userId) {
        // The student's own seat binds the local preview. Other seats use the active engine with
        // the same "1000"-plus-id uid.
        String rtcId = "1000" + userId;
        if (userId == SPUtils.getInstance().getInt("userId")) {
            bindVideoView(seatFrame, rtcId);
        } else if (isVelmeRen) {
            RoomHelper.getInstance().showVideo(activity, seatFrame, rtcId);
        } else {
            VideoCallManager.getInstance().showRemoteVideo(activity, seatFrame, (int) Long.parseLong(rtcId));
        }
    }

    void onRostrumDown(ShareModel shareModel) {
        int userId = ValueUtils.toInt(((Map) shareModel.getMessage().getValue()).get("id"));
        // Passes an empty callback, so nothing follows the seat's removal.
        view.rostrumLayout.removeSeat(userId, () -> { });
    }

    // Class over: the ranking of the teams, or of the students when there are no teams.
    void onClassOver(OverClassModel model) {
        // A non-null team1 selects the team ranking; otherwise the per-student list is shown. Each
        // time, the rank panel copies the current diamond count.
        boolean teams = model.getValue().getTeam1() != null;
        view.groupRankContainer.setVisibility(View.VISIBLE);
        view.groupRankBinding.tvDiamond.setText(view.diamondText.getText());
        view.groupRankBinding.rvGroup.setVisibility(teams ? View.VISIBLE : View.GONE);
        view.groupRankBinding.rvNormal.setVisibility(teams ? View.GONE : View.VISIBLE);
        if (teams) {
            view.groupRankBinding.rvGroup.setData(model);
        } else {
            view.groupRankBinding.rvNormal.setData(model);
        }
    }

    // Pen: shows or hides the pen panel.
    public void onPenClick() {
        // The pen button toggles the panel. The colour and size buttons always show it, with only
        // their own group visible.
        view.paintLayout.setVisibility(view.paintLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void onColorClick() {
        view.paintLayout.setVisibility(View.VISIBLE);
        view.colorGroup.setVisibility(View.VISIBLE);
        view.sizeGroup.setVisibility(View.GONE);
    }

    public void onSizeClick() {
        view.paintLayout.setVisibility(View.VISIBLE);
        view.colorGroup.setVisibility(View.GONE);
        view.sizeGroup.setVisibility(View.VISIBLE);
    }

    public void onUndoClick() {
        // Undo and clear touch only the student's board; teacher strokes stay.
        view.boardLayout.getMyBoardView().undo();
    }

    public void onClearClick() {
        view.boardLayout.getMyBoardView().clear();
    }

    void showErrorMessage(String message) {
        // Errors are reported with the tag "ManyError" through the network tips view.
        reportError(view.networkTipsView, message, "ManyError");
    }
}
