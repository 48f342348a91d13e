// Stand-in for the room SDK's TKRoomManager: the class-room media service, so it connects nowhere and
// sends or plays no media. It keeps the room's users and answers
// joining, leaving and publishing through the observer on the main thread, as the service does;
// joinRemoteUser plays another user (the teacher) entering.
package com.velmeren.roomsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.tkwebrtc.RendererCommon;
import org.tkwebrtc.SurfaceViewRenderer;

import java.util.HashMap;
import java.util.Map;

public class TKRoomManager {

    private static TKRoomManager instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, RoomUser> users = new HashMap<>();
    private RoomUser mySelf = new RoomUser();
    private TKRoomManagerObserver observer;
    private boolean joined;

    public static void init(Context context, String appKey, HashMap<String, Object> params) {
        instance = new TKRoomManager();
    }

    public static TKRoomManager getInstance() {
        return instance;
    }

    public void registerRoomObserver(TKRoomManagerObserver observer) {
        this.observer = observer;
    }

    public void setVideoProfile(int width, int height) {
    }

    public int joinRoom(String host, int port, String nickName, HashMap<String, Object> params,
                        HashMap<String, Object> properties, boolean isClientTester) {
        mySelf = new RoomUser();
        mySelf.peerId = String.valueOf(params.get("userId"));
        mySelf.properties.putAll(properties);
        mySelf.properties.put("nickname", nickName);
        mySelf.properties.put("role", params.get("userrole"));
        users.clear();
        users.put(mySelf.peerId, mySelf);
        joined = true;
        mainHandler.post(() -> observer.onRoomJoined());
        return 0;
    }

    /**
     * Not the SDK's: a remote user (the teacher, in a test or the start) joining the room the app is in.
     */
    public void joinRemoteUser(RoomUser user) {
        if (!joined) return;
        users.put(user.peerId, user);
        mainHandler.post(() -> observer.onUserJoined(user, true));
    }

    public int leaveRoom() {
        if (!joined) return 0;
        joined = false;
        users.clear();
        mainHandler.post(() -> observer.onRoomLeaved());
        return 0;
    }

    private int publish(int state) {
        if (!joined || state == mySelf.publishState) return 0;
        mySelf.publishState = state;
        final String peerId = mySelf.peerId;
        mainHandler.post(() -> observer.onUserPublishState(peerId, state));
        return 0;
    }

    public int publishAudio() {
        return publish(mySelf.publishState | 1);
    }

    public int publishVideo() {
        return publish(mySelf.publishState | 2);
    }

    public int unPublishAudio() {
        return publish(mySelf.publishState & ~1);
    }

    public int unPublishVideo() {
        return publish(mySelf.publishState & ~2);
    }

    public int playAudio(String peerId) {
        return 0;
    }

    public int unPlayAudio(String peerId) {
        return 0;
    }

    public int playVideo(String peerId, SurfaceViewRenderer renderer, RendererCommon.ScalingType scalingType) {
        return 0;
    }

    public void resumeLocalCamera() {
    }

    public void pauseLocalCamera() {
    }

    public RoomUser getUser(String peerId) {
        return users.get(peerId);
    }

    public Map<String, RoomUser> getUsers() {
        return users;
    }

    public RoomUser getMySelf() {
        return mySelf;
    }
}
