// Stand-in for the room SDK's TKRoomManagerObserver: the room's callbacks to the app.
package com.velmeren.roomsdk;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public interface TKRoomManagerObserver {

    void onRoomJoined();

    void onRoomLeaved();

    void onError(int errorCode, String errMsg);

    void onWarning(int warning);

    void onAudioStatsReport(String peerId, TkAudioStatsReport report);

    void onUserJoined(RoomUser user, boolean inList);

    void onUserLeft(RoomUser user);

    void onUserPropertyChanged(RoomUser user, Map<String, Object> changed, String fromId);

    void onUserPublishState(String peerId, int state);

    void onKickedout(int reason);

    void onVideoStatsReport(String peerId, TkVideoStatsReport report);

    void onGetRoomUsersBack(int code, ArrayList<RoomUser> users);

    void onGetRoomUserNumBack(int code, int number);

    void onMessageReceived(RoomUser user, JSONObject message, long ts);

    void onRemotePubMsg(String id, String name, long ts, Object data, boolean inList, String fromId, String associatedMsgId, String associatedUserId);

    void onRemoteDelMsg(String id, String name, long ts, Object data, boolean inList, String fromId, String associatedMsgId, String associatedUserId);

    void onUpdateAttributeStream(String peerId, long pos, boolean isPlay, HashMap<String, Object> attributes);

    void onPlayBackRoomJson(int code, String response);

    void onPlayBackClearAll();

    void onPlayBackUpdateTime(long time);

    void onPlayBackDuration(long start, long end);

    void onPlayBackEnd();

    void onShareMediaState(String peerId, int state, Map<String, Object> attributes);

    void onShareScreenState(String peerId, int state);

    void onShareFileState(String peerId, int state);

    void onAudioVolume(String peerId, int volume);

    void onAudioRoomSwitch(String fromId, boolean isAudioRoom);
}
