/*
 * Runs the one-to-one room with its video call. onCreate binds the overlay layout to a
 * OneToOneClassroomPresenter, wires the pen colour and size groups and enters the room. The call
 * is connected later, through either of two paths. In one, the layout becomes ready and media
 * permissions are requested and granted. In the other, an engine reports that it has started.
 * Socket events are parsed and routed as in the live room, with extra cases for course lists,
 * magic rewards and room switching. RTC callbacks go to onRtcEvent and room callbacks to
 * onRoomEvent.
 */
package com.mivator.samakenglish.classroom;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.databinding.ClassroomOverlayBinding;
import com.mivator.samakenglish.model.SocketModel.UserEnterModel;
import com.mivator.samakenglish.util.JsonUtils;
import com.mivator.samakenglish.util.ValueUtils;
import com.velmeren.roomsdk.TKRoomManager;

/**
 * 一对一教室: the one-to-one room with its video call; socket, RTC and room events go to
 * OneToOneClassroomPresenter.
 */
public class OneToOneClassRoomActivity extends BaseClassRoomActivity {

    /**
     * Created in onCreate and used by every callback after it.
     */
    private OneToOneClassroomPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_class_room_one_to_one);
        ClassroomOverlayBinding binding = DataBindingUtil.bind(inflatedView);
        presenter = new OneToOneClassroomPresenter(binding, velmeRenMode);
        // The presenter is bound as the layout's loading state.
        binding.setLoadingState(presenter);
        // Reuses the live room's index helper, so the presenter gets the checked button's
        // position.
        binding.firstGroup.setOnCheckedChangeListener((group, id) -> presenter.setPenColor(LiveClassRoomActivity.indexOf(group, id)));
        binding.secondGroup.setOnCheckedChangeListener((group, id) -> presenter.setPenSize(LiveClassRoomActivity.indexOf(group, id)));
        // Entering, as entering again: a fresh socket, then the class info and the join.
        presenter.enterRoom();
    }

    @Override
    public void onLayoutReady() {
        // First step of the connect chain: layout ready, then the permission request, then
        // onPermissionGranted.
        requestMediaPermissions();
    }

    @Override
    public void onPermissionGranted() {
        // Both this path and the engine-start callbacks end in connectRoom.
        presenter.connectRoom();
    }

    @Override
    public void onSocketEvent(String event, String data) {
        switch (event) {
            case "page":
                presenter.onPageChanged(ValueUtils.toInt(LiveClassRoomActivity.share(data).getMessage().getValue()));
                break;
            case "courseList":
                presenter.onCourseListMessage(LiveClassRoomActivity.share(data));
                break;
            case "draw":
                presenter.onDrawMessage(LiveClassRoomActivity.share(data));
                break;
            case "drawText":
                presenter.onDrawText(LiveClassRoomActivity.share(data));
                break;
            case "canDraw":
                presenter.onCanDrawChanged(LiveClassRoomActivity.share(data));
                break;
            case "chat":
                presenter.onChatMessage(LiveClassRoomActivity.share(data));
                break;
            case "magic":
                // Magic rewards arrive as a ShareModel whose value is the awarded star grade.
                presenter.onMagicMessage(LiveClassRoomActivity.share(data));
                break;
            case "userEnter":
                presenter.onUserEnter(JsonUtils.fromJson(UserEnterModel.class, data));
                break;
            case "switchRoom":
                switchRoomType(String.valueOf(LiveClassRoomActivity.share(data).getMessage().getValue()));
                break;
            case "classOver":
                // No field of the classOver payload is read here.
                presenter.showClassOver();
                break;
            case "ioSocketConnect":
            case "ioSocketReconnect":
            case "ioSocketInconnect":
                presenter.onSocketState(event);
                break;
            default:
                break;
        }
    }

    @Override
    public void onUserEvent(String event, int uid) {
        // The numeric uid is passed as it is, whereas the one-to-four room turns it into a string.
        presenter.onRtcEvent(event, uid);
    }

    @Override
    public void onVelmeRenEvent(String event, String uid, int state, String userId, String userType) {
        // The room's own join event names no peer: it is this student.
        String peerId = uid != null ? uid : TKRoomManager.getInstance().getMySelf().peerId;
        // State, user id and user type are passed through unchanged.
        presenter.onRoomEvent(event, peerId, state, userId, userType);
    }

    @Override
    public void onAgoraStarted() {
        // The engine flag is set before connectRoom, so the connection sees it.
        presenter.isVelmeRen = false;
        presenter.connectRoom();
    }

    @Override
    public void onTalkStarted() {
        presenter.isVelmeRen = true;
        presenter.connectRoom();
    }

    @Override
    public void onNetWorkChanged(String event) {
        // Network changes surface as an error message.
        presenter.showErrorMessage(event);
    }
}
