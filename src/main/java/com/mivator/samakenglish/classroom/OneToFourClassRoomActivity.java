/*
 * Runs the one-to-four room. onCreate binds the classroom_layout view to a ClassRoomViewModel
 * created with the inherited velmeRenMode, then starts the page. onSocketEvent turns class events
 * into view-model calls, some acting straight on the board layout, and reuses
 * LiveClassRoomActivity.share for ShareModel payloads. Call callbacks from either engine funnel
 * into onCallEvent with a peer id string. The engine-start callbacks set isVelmeRen before joining
 * the call.
 */
package com.mivator.samakenglish.classroom;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.databinding.ClassroomLayoutBinding;
import com.mivator.samakenglish.model.OverClassModel;
import com.mivator.samakenglish.model.SocketModel.UserEnterModel;
import com.mivator.samakenglish.model.SocketModel.UserQuitModel;
import com.mivator.samakenglish.util.JsonUtils;
import com.mivator.samakenglish.util.ValueUtils;
import com.velmeren.roomsdk.TKRoomManager;

/**
 * 一对多教室: the one-to-four room; the class's socket events go to ClassRoomViewModel.
 */
public class OneToFourClassRoomActivity extends BaseClassRoomActivity {

    private ClassRoomViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.classroom_layout);
        ClassroomLayoutBinding binding = DataBindingUtil.bind(inflatedView);
        // velmeRenMode is inherited from BaseClassRoomActivity.
        viewModel = new ClassRoomViewModel(binding, velmeRenMode);
        binding.setViewModel(viewModel);
        // Entering, as entering again: a fresh socket, then the class info and the join.
        viewModel.onPageShow();
    }

    @Override
    public void onSocketEvent(String event, String data) {
        switch (event) {
            case "page":
                viewModel.onPageChanged(ValueUtils.toInt(LiveClassRoomActivity.share(data).getMessage().getValue()));
                break;
            case "draw":
                // Strokes are drawn directly onto the view model's board layout.
                viewModel.applyShareDraw(LiveClassRoomActivity.share(data), viewModel.view.boardLayout);
                break;
            case "canDraw":
                // The message value must hold a Boolean; the cast unboxes it, so another type or
                // null throws.
                viewModel.view.boardLayout.setCanDraw((boolean) LiveClassRoomActivity.share(data).getMessage().getValue());
                break;
            case "chat":
                viewModel.onChatMessage(LiveClassRoomActivity.share(data));
                break;
            case "diamond":
                viewModel.onDiamondMessage(LiveClassRoomActivity.share(data));
                break;
            case "rostrumUp":
                viewModel.onRostrumUp(LiveClassRoomActivity.share(data));
                break;
            case "rostrumDown":
                viewModel.onRostrumDown(LiveClassRoomActivity.share(data));
                break;
            case "userEnter":
                // Only the user inside the enter and quit payloads reaches the view model.
                viewModel.onUserEnter(JsonUtils.fromJson(UserEnterModel.class, data).getUser());
                break;
            case "userQuit":
                viewModel.onUserQuit(JsonUtils.fromJson(UserQuitModel.class, data).getUser());
                break;
            case "switchRoom":
                // The room type is passed on as the string form of the message value.
                switchRoomType(String.valueOf(LiveClassRoomActivity.share(data).getMessage().getValue()));
                break;
            case "classOver":
                viewModel.onClassOver(JsonUtils.fromJson(OverClassModel.class, data));
                break;
            case "ioSocketConnect":
            case "ioSocketReconnect":
            case "ioSocketInconnect":
                viewModel.onSocketState(event);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionGranted() {
        // Joining waits until media permissions are granted.
        viewModel.joinCall();
    }

    @Override
    public void onUserEvent(String event, int uid) {
        // The numeric uid becomes a string so both engines share onCallEvent; no user type is
        // known here.
        viewModel.onCallEvent(event, String.valueOf(uid), null);
    }

    @Override
    public void onVelmeRenEvent(String event, String uid, int state, String userId, String userType) {
        // The room's own join event names no peer: it is this student.
        viewModel.onCallEvent(event, uid != null ? uid : TKRoomManager.getInstance().getMySelf().peerId, userType);
    }

    @Override
    public void onAgoraStarted() {
        // The flag is set before joinCall, so the join sees which engine just started.
        viewModel.isVelmeRen = false;
        viewModel.joinCall();
    }

    @Override
    public void onTalkStarted() {
        // Same order as onAgoraStarted, with the flag set to true.
        viewModel.isVelmeRen = true;
        viewModel.joinCall();
    }

    @Override
    public void onNetWorkChanged(String event) {
        // Network changes surface as an error message.
        viewModel.showErrorMessage(event);
    }
}
