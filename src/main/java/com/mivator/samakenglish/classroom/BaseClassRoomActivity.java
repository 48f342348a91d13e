/*
 * Base activity for classroom screens that runs in one of two media modes, chosen by the
 * "isVelmeRen" intent extra and held in velmeRenMode: the TKRoomManager/RoomHelper path or the
 * AgoraHelper path. Lifecycle methods pause or resume the local camera, or leave the channel,
 * according to that flag, and onDestroy tears down the room or channel and then the socket.
 * EventBus subscribers drop events that belong to the other mode, queue the rest on handler,
 * normalise their data and forward it to empty hook methods that subclasses override.
 * switchRoomType flips the mode at runtime, and every later lifecycle call and event filter reads
 * the new value.
 */
package com.mivator.samakenglish.classroom;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.media.agora.AgoraHelper;
import com.velmeren.roomsdk.RoomUser;
import com.velmeren.roomsdk.TKRoomManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.mivator.samakenglish.CustomApplication;
import com.mivator.samakenglish.common.BaseIoSocketActivity;
import com.mivator.samakenglish.model.Event.NetWorkEvent;
import com.mivator.samakenglish.model.Event.RtcMsgEvent;
import com.mivator.samakenglish.model.Event.VelmeRenMsgEvent;
import com.mivator.samakenglish.room.RoomHelper;
import com.mivator.samakenglish.util.DialogUtils;
import com.mivator.samakenglish.util.PermissionUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("Registered")
public class BaseClassRoomActivity extends BaseIoSocketActivity {

    /**
     * Read by every lifecycle and event method; set once in onCreate and changed afterwards only
     * by switchRoomType.
     */
    public boolean velmeRenMode;

    /**
     * Stays true until the first onResume, so the resume that follows creation does not report a
     * network state.
     */
    private boolean firstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra means false, which selects the Agora path.
        velmeRenMode = getIntent().getBooleanExtra("isVelmeRen", false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void initUI(View v) {
        getTitleView().setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (velmeRenMode) {
            TKRoomManager.getInstance().resumeLocalCamera();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume skips the network state check
        if (firstResume) {
            firstResume = false;
            return;
        }
        // Reports through the same onNetWorkChanged hook that NetWorkEvent uses, so subclasses
        // handle returning to the screen and bus events in one place.
        if (NetworkUtils.isConnected()) {
            onNetWorkChanged("netWorkConnected");
        } else {
            onNetWorkChanged("netWorkInConnected");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (velmeRenMode) {
            TKRoomManager.getInstance().pauseLocalCamera();
        } else {
            AgoraHelper.getInstance().leaveChannel();
        }
    }

    @Override
    protected void onDestroy() {
        // cleanUp runs first, then the room or channel and socket are released, and only then does
        // the superclass finish destroying.
        cleanUp();
        releaseResources();
        super.onDestroy();
    }

    /**
     * Picks the teardown from the current mode, so after a switchRoomType call only the active
     * engine is released; the socket is disconnected in both modes.
     */
    public void releaseResources() {
        if (velmeRenMode) {
            RoomHelper.getInstance().exitRoom();
        } else {
            AgoraHelper.getInstance().leaveChannel();
        }
        CustomApplication.getInstance().disconnectSocket();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverRtcMsg(RtcMsgEvent msg) {
        if (velmeRenMode) {
            return;
        }
        // Queues the callback behind work already pending on the handler instead of running it
        // inside the bus dispatch.
        handler.post(() -> {
            LogUtils.i("receiverRtcMsg", msg.getEvent() + ":" + msg.getUid());
            onUserEvent(msg.getEvent(), msg.getUid());
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverVelmeRenMsg(VelmeRenMsgEvent msg) {
        if (!velmeRenMode) {
            return;
        }
        handler.post(() -> {
            LogUtils.i("receiverVelmeRenMsg", msg.getEvent() + ":" + msg.getUid() + ":" + msg.getState());
            HashMap<String, Object> properties = msg.getProperties();
            // When the event carries no properties, the room user's own properties are used, and
            // both stay null if that user is unknown.
            if (properties == null) {
                RoomUser user = TKRoomManager.getInstance().getUser(msg.getUid());
                if (user != null) {
                    properties = user.properties;
                }
            }
            String userId = null;
            String userType = null;
            if (properties != null) {
                // For example, an Integer 42 becomes "42" and a Double 3.7 becomes "3", because
                // intValue truncates.
                Object rawUserId = properties.get("userId");
                Object rawUserType = properties.get("userType");
                // Ids may arrive as a String or as any boxed number, so both forms are turned into
                // a String before reaching the callback; a missing entry stays null.
                userId = rawUserId == null || rawUserId instanceof String ? (String) rawUserId : String.valueOf(((Number) rawUserId).intValue());
                userType = rawUserType == null || rawUserType instanceof String ? (String) rawUserType : String.valueOf(((Number) rawUserType).intValue());
            }
            onVelmeRenEvent(msg.getEvent(), msg.getUid(), msg.getState(), userId, userType);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverNetWorkMsg(NetWorkEvent msg) {
        // Network events only reach the hook in Agora mode.
        if (velmeRenMode) {
            return;
        }
        handler.post(() -> {
            LogUtils.i("receiverNetWorkMsg", msg.getEvent());
            onNetWorkChanged(msg.getEvent());
        });
    }

    @SuppressLint("CheckResult")
    public void requestMediaPermissions() {

        // Creates the RxPermissions helper on first use and reuses it on later calls.
        rxPermissions = rxPermissions == null ? new RxPermissions(this) : rxPermissions;
        // RxPermissions emits a single boolean that is true only when all three permissions are
        // granted.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS)
                .subscribe(granted -> {
                    if (granted) {
                        onPermissionGranted();
                    } else {
                        // The first button closes the dialog and finishes the activity; the second
                        // opens the app's system settings without asking for the permissions
                        // again.
                        DialogUtils.showTwoButtonDialog(this, "\u65e0\u6cd5\u83b7\u53d6\u76f8\u673a\u6216\u9ea6\u514b\u98ce\u6743\u9650\uff0c\u8bf7\u5728\u7cfb\u7edf\u8bbe\u7f6e\u4e2d\u5f00\u542f", "\u6682\u4e0d", (dialog, which) -> {
                            dialog.dismiss();
                            finish();
                        }, "\u53bb\u8bbe\u7f6e", (dialog, which) -> {
                            dialog.dismiss();
                            PermissionUtils.openAppSettings(this);
                        });
                    }
                });
    }

    /**
     * This hook and the ones after it are empty here; subclasses override the ones they need.
     */
    public void onPermissionGranted() {

    }

    public void onUserEvent(String event, int uid) {

    }

    public void onVelmeRenEvent(String event, String uid, int state, String userId, String userType) {

    }

    public void onNetWorkChanged(String event) {

    }

    public void onAgoraStarted() {

    }

    public void onTalkStarted() {

    }

    public void onLayoutReady() {

    }

    /**
     * "agora" moves from VelmeRen mode to Agora, and "talk" moves the other way. For example, with
     * velmeRenMode true, "agora" clears the flag, exits the room and calls onAgoraStarted; a
     * second "agora" call then returns at the check. A null or empty type, an unknown type, or the
     * mode already in use changes nothing.
     */
    public void switchRoomType(String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // Locked so two switch requests cannot both flip velmeRenMode and tear down the same
        // engine.
        synchronized (this) {
            switch (type) {
                case "agora":
                    if (!velmeRenMode) {
                        return;
                    } else {
                        // The flag is changed before the teardown, so events handled after this
                        // point are filtered under the new mode.
                        velmeRenMode = false;
                        RoomHelper.getInstance().exitRoom();
                        onAgoraStarted();
                    }
                    break;
                case "talk":
                    if (velmeRenMode) {
                        return;
                    } else {
                        velmeRenMode = true;
                        AgoraHelper.getInstance().leaveChannel();
                        onTalkStarted();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
