/*
 * Application subclass that starts several SDKs when the process starts and then acts as a hub:
 * callbacks from a socket.io connection, an RTC engine, a VelmeRen room SDK and the system network
 * monitor are all turned into EventBus posts that other components subscribe to. The single
 * instance is kept statically and set in onCreate, so getInstance returns null before that point.
 * The socket is built lazily by connectSocket and dropped by disconnectSocket, and emitSocketEvent
 * sends only while it is connected. The class also holds screen-size overrides and a cached layout
 * scale based on a 1040-unit reference width.
 */
package com.mivator.samakenglish;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.networkbench.agent.impl.NBSAppAgent;
import com.velmeren.roomsdk.RoomUser;
import com.velmeren.roomsdk.TKRoomManagerObserver;
import com.velmeren.roomsdk.TkAudioStatsReport;
import com.velmeren.roomsdk.TkVideoStatsReport;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.umeng.commonsdk.UMConfigure;
import com.mivator.samakenglish.socket.SocketClient;
import com.mivator.samakenglish.room.RoomHelper;
import com.mivator.samakenglish.util.ParamEncoder;
import com.mivator.samakenglish.util.TipsUtils;
import com.mivator.samakenglish.main.HomeActivity;
import com.mivator.samakenglish.model.Event.MessageEvent;
import com.mivator.samakenglish.model.Event.NetWorkEvent;
import com.mivator.samakenglish.model.Event.RtcMsgEvent;
import com.mivator.samakenglish.model.Event.VelmeRenMsgEvent;
import com.video.rtc.RtcManager;

import io.agora.rtc.IRtcEngineEventHandler;
import io.socket.client.Ack;
import io.socket.client.Socket;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressLint("Registered")
public class CustomApplication extends Application {
    /**
     * Assigned as the first step after super.onCreate, so SDK setup code that runs later in
     * onCreate can already reach it.
     */
    private static CustomApplication instance;
    public Map<String, Boolean> statusFlags;
    public boolean ready = false;
    private Socket socket;
    /**
     * A value of zero means no override is set, and the getters fall back to the real screen size
     * from ScreenUtils.
     */
    public int screenWidthOverride;
    public int screenHeightOverride;
    /**
     * Zero means the scale has not been computed yet; see getScale.
     */
    public float scale;

    public int getScreenWidth() {
        return 0 == screenWidthOverride ? ScreenUtils.getScreenWidth() : screenWidthOverride;
    }

    public int getScreenHeight() {
        return 0 == screenHeightOverride ? ScreenUtils.getScreenHeight() : screenHeightOverride;
    }

    /**
     * Divides 1040 by the width and rounds half-up to four decimals, then caches the result; for
     * example, width 1080 gives 1040/1080 = 0.96296… which becomes 0.9630. A width of 0 makes the
     * quotient Infinity, and new BigDecimal then throws NumberFormatException.
     */
    public float computeScale(int width) {
        scale = new BigDecimal(1040f / width).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue();
        return scale;
    }

    /**
     * Once the scale is cached, later calls return it and ignore the width argument, so a
     * different width only takes effect through computeScale.
     */
    public float getScale(int width) {
        return 0 == scale ? computeScale(width) : scale;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The Application registers itself as an EventBus subscriber; any registration failure is
        // swallowed inside registerEventBus.
        registerEventBus(this);
        // This must run before the blankj utilities are used, because SPUtils, ActivityUtils and
        // the others depend on it; initActivityLifecycle and the network callback both rely on
        // them.
        Utils.init(this);
        initActivityLifecycle();
        initNbsAgent();
        initJPush();
        initUmeng();
        initBugly();
        initVelmeRen();
        Beta.enableNotification = true;
        registerNetworkCallback();
    }

    /**
     * 初始化 NBS 性能监控
     */
    private void initNbsAgent() {
        NBSAppAgent.setLicenseKey("YOUR_NBS_LICENSE_KEY").withLocationServiceEnabled(true).start(this.getApplicationContext());
    }

    /**
     * 初始化友盟
     */
    private void initUmeng() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    /**
     * 初始化BUGLY
     */
    private void initBugly() {
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * 加入频道
     */
    public void joinRtcChannel(String appId) {
        // rtcEventHandler is passed at setup so that engine callbacks reach the handler below,
        // which turns them into RtcMsgEvent posts; setup returns the manager, which allows
        // joinChannel to be chained.
        RtcManager.getInstance().setup(this, appId, rtcEventHandler).joinChannel();
    }

    public static CustomApplication getInstance() {
        return instance;
    }

    /**
     * 初始化极光推送
     */
    private void initJPush() {
        // Debug logging is turned off before init, so JPush starts in non-debug mode.
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    //注册EventBus
    @Subscribe
    public void registerEventBus(Context context) {
        // The isRegistered check stops a second registration of the same object, and every
        // exception is swallowed, so a failure here does not surface.
        try {
            if (!EventBus.getDefault().isRegistered(context)) {
                EventBus.getDefault().register(context);
            }
        } catch (Exception ignored) {
        }
    }

    //注销EventBus
    public void unregisterEventBus(Context context) {
        // This mirrors registration: unregistering only happens when the object is registered, and
        // errors are swallowed.
        try {
            if (EventBus.getDefault().isRegistered(context)) {
                EventBus.getDefault().unregister(context);
            }
        } catch (Exception ignored) {
        }
    }

    public void connectSocket(String url, String roomId) {
        // The url and roomId are used only when a new socket is built; if a socket already exists
        // they are ignored and that socket is reconnected instead.
        if (socket == null) {
            createSocket(url, roomId);
            // Handlers are attached once, when the socket is built, so each event fires once.
            socket.on("connect", args -> onSocketConnect(args))
                    .on("connecting", args -> onSocketConnecting(args))
                    .on("disconnect", args -> onSocketDisconnect(args))
                    .on("reconnect", args -> onSocketReconnect(args))
                    .on("error", args -> onSocketError(args))
                    .on("message", args -> onSocketMessage(args))
                    .on("data", args -> onSocketData(args));
        }
        // connect is called on every call, whether the socket is new or already exists.
        socket.connect();
    }

    /**
     * Subscribers tell socket events apart by the name string; the payload is always empty for
     * connection-state events.
     */
    private static void onSocketConnect(Object[] args) {
        LogUtils.i("ioSocket_tag", "已连接");
        EventBus.getDefault().post(new MessageEvent("ioSocketConnect", ""));
    }

    private static void onSocketConnecting(Object[] args) {
        LogUtils.i("ioSocket_tag", "连接中");
    }

    private static void onSocketDisconnect(Object[] args) {
        LogUtils.i("ioSocket_tag", "断开连接");
        // The disconnect event is posted as "ioSocketInconnect", and subscribers must match this
        // exact spelling.
        EventBus.getDefault().post(new MessageEvent("ioSocketInconnect", ""));
    }

    private static void onSocketReconnect(Object[] args) {
        LogUtils.i("ioSocket_tag", "重连成功");
        EventBus.getDefault().post(new MessageEvent("ioSocketReconnect", ""));
    }

    private static void onSocketError(Object[] args) {
        LogUtils.i("ioSocket_tag", "失败");
    }

    private static void onSocketMessage(Object[] args) {
        LogUtils.i("ioSocket_tag", "mess");
    }

    private static void onSocketData(Object[] args) {
        // String.valueOf turns whatever the server sent as the first argument into text before it
        // is parsed; for example, {"event":"chat","data":"hi"} becomes MessageEvent("chat","hi").
        // If parsing yields null, nothing is posted.
        JSONObject data = ParamEncoder.toJsonObject(String.valueOf(args[0]));
        if (data != null) {
            String event = ParamEncoder.getString(data, "event");
            String payload = ParamEncoder.getString(data, "data");
            EventBus.getDefault().post(new MessageEvent(event, payload));
        }
    }

    public void disconnectSocket() {
        // Clearing the field makes isSocketConnected return false and makes the next connectSocket
        // build a fresh socket with new handlers.
        if (socket != null) {
            socket.disconnect();
            socket = null;
        }
    }

    public boolean isSocketConnected() {
        return socket != null && socket.connected();
    }

    public void emitSocketEvent(String event, Object data) {
        // The payload is logged even when it is not sent.
        LogUtils.i("ioSocket_tag", null != data ? data.toString() : "");
        // While disconnected the event is dropped without any queueing or retry.
        if (socket != null && socket.connected()) {
            // The data and an Ack callback are sent as the argument array; onEmitAck has an empty
            // body, so server acknowledgements have no effect.
            socket.emit(event, new Object[]{data, (Ack) args -> onEmitAck(args)});
        }
    }

    private static void onEmitAck(Object[] args) {
    }

    private void createSocket(String url, String roomId) {
        // The builder is given the host from AppConfig.wsUrl as well as the url argument. Other
        // settings are timeout -1, reconnection with up to 1000 attempts, a delay and maximum
        // delay both of 2000 ms, forceNew, websocket as the only transport, and the room passed as
        // a query, so roomId "42" gives "roomid=42".
        socket = new SocketClient.Builder().host(AppConfig.wsUrl).timeout(-1L).reconnection(true).reconnectionAttempts(1000).reconnectionDelay(2000L).reconnectionDelayMax(2000L).forceNew(true).query("roomid=" + roomId).transports(new String[]{"websocket"}).url(url).build();
    }
    /**
     * This handler is shared by every joinRtcChannel call. Only join success, first decoded remote
     * video, user offline and errors are posted; mute changes are ignored.
     */
    private final IRtcEngineEventHandler rtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            EventBus.getDefault().post(new RtcMsgEvent("rtcJoinSuccess", uid));
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            EventBus.getDefault().post(new RtcMsgEvent("rtcFirstRemoteVideoDecoded", uid));
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            EventBus.getDefault().post(new RtcMsgEvent("rtcUserOffline", uid));
        }

        @Override
        public void onUserMuteVideo(int uid, boolean muted) {

        }

        @Override
        public void onError(int err) {
            super.onError(err);
            LogUtils.i("IRtcEngine", "errorcode = " + err);
            // The error is posted with the name "roomError", the same name the VelmeRen observer
            // uses, but as an RtcMsgEvent, so subscribers tell the two apart by event class.
            EventBus.getDefault().post(new RtcMsgEvent("roomError"));
        }

        @Override
        public void onStreamMessageError(int uid, int streamId, int error, int missed, int cached) {
            super.onStreamMessageError(uid, streamId, error, missed, cached);
            // Stream message errors are only logged, and no event is posted.
            LogUtils.i("IRtcEngine", "errorcode = " + error);
        }
    };

    private void initActivityLifecycle() {
        // The tracker is initialised before the listener is added. The foreground flag is written
        // to SPUtils so that other code can read the current state from preferences.
        ForegroundTracker.init(this);
        ForegroundTracker.getInstance().addListener(new ForegroundTracker.Listener() {
            @Override
            public void onBecameBackground() {
                SPUtils.getInstance().put("isForeground", false);
            }

            @Override
            public void onBecameForeground() {
                SPUtils.getInstance().put("isForeground", true);
            }
        });
    }

    public void initVelmeRen() {
        // Passes VelmeRen room callbacks on as VelmeRenMsgEvent posts; empty callbacks are
        // ignored on purpose.
        RoomHelper.getInstance().init(this, new TKRoomManagerObserver() {
            @Override
            public void onRoomJoined() {
                EventBus.getDefault().post(new VelmeRenMsgEvent("roomJoined"));
            }

            @Override
            public void onRoomLeaved() {
                EventBus.getDefault().post(new VelmeRenMsgEvent("roomLeaved"));
            }

            @Override
            public void onError(int errorcode, String msg) {
                LogUtils.i("VelmeRenManager", "errorcode = " + errorcode + "---" + msg);
                EventBus.getDefault().post(new VelmeRenMsgEvent("roomError"));
            }

            @Override
            public void onWarning(int errorcode) {
                LogUtils.i("VelmeRenManager", "errorcode = " + errorcode);
            }

            @Override
            public void onAudioStatsReport(String peerId, TkAudioStatsReport report) {
            }

            @Override
            public void onUserJoined(RoomUser roomUser, boolean isInList) {
                // The user's peerId and current properties are posted; the isInList flag is not
                // passed on.
                EventBus.getDefault().post(new VelmeRenMsgEvent("roomUserJoined", roomUser.peerId, roomUser.properties));
            }

            @Override
            public void onUserLeft(RoomUser roomUser) {
                EventBus.getDefault().post(new VelmeRenMsgEvent("roomUserLeft", roomUser.peerId, roomUser.properties));
            }

            @Override
            public void onUserPropertyChanged(RoomUser roomUser, Map<String, Object> map, String fromId) {
                // The changed-properties map and fromId are dropped, and subscribers get the
                // user's full properties instead.
                EventBus.getDefault().post(new VelmeRenMsgEvent("roomUserPropertyChanged", roomUser.peerId, roomUser.properties));
            }

            @Override
            public void onUserPublishState(String peerId, int state) {
                EventBus.getDefault().post(new VelmeRenMsgEvent("roomUserPublishState", peerId, state));
            }

            @Override
            public void onKickedout(int reason) {
                EventBus.getDefault().post(new VelmeRenMsgEvent("roomKickedout"));
            }

            @Override
            public void onVideoStatsReport(String peerId, TkVideoStatsReport report) {
            }

            @Override
            public void onGetRoomUsersBack(int code, ArrayList<RoomUser> arrayList) {
            }

            @Override
            public void onGetRoomUserNumBack(int code, int totalPage) {
            }

            @Override
            public void onMessageReceived(RoomUser roomUser, org.json.JSONObject jsonObject, long ts) {
            }

            @Override
            public void onRemotePubMsg(String msgID, String msgName, long ts, Object data, boolean inList, String id, String fromID, String associatedMsgID) {
                // Only the event name is posted here; the message id, name, data and sender are
                // not forwarded, and the same applies to the delete and attribute-stream callbacks
                // below.
                EventBus.getDefault().post(new VelmeRenMsgEvent("roomRemotePubMsg"));
            }

            @Override
            public void onRemoteDelMsg(String msgID, String msgName, long ts, Object data, boolean inList, String id, String fromID, String associatedMsgID) {
                EventBus.getDefault().post(new VelmeRenMsgEvent("roomRemoteDelMsg"));
            }

            @Override
            public void onUpdateAttributeStream(String peerId, long pos, boolean isPlay, HashMap<String, Object> attributes) {
                EventBus.getDefault().post(new VelmeRenMsgEvent("roomUpdateAttributeStream"));
            }

            @Override
            public void onPlayBackRoomJson(int what, String msg) {
            }

            @Override
            public void onPlayBackClearAll() {
            }

            @Override
            public void onPlayBackUpdateTime(long time) {
            }

            @Override
            public void onPlayBackDuration(long duration, long firstframetimestamp) {
            }

            @Override
            public void onPlayBackEnd() {

            }

            @Override
            public void onShareMediaState(String peerId, int state, Map<String, Object> properties) {
                // The state is forwarded, but the properties map is not.
                EventBus.getDefault().post(new VelmeRenMsgEvent("roomShareMediaState", peerId, state));
            }

            @Override
            public void onShareScreenState(String peerId, int state) {
                EventBus.getDefault().post(new VelmeRenMsgEvent("roomShareScreenState", peerId, state));
            }

            @Override
            public void onShareFileState(String peerId, int state) {
                EventBus.getDefault().post(new VelmeRenMsgEvent("roomShareFileState", peerId, state));
            }

            @Override
            public void onAudioVolume(String peerId, int volume) {
                // A post is made on every volume callback, so subscribers receive the full rate of
                // updates.
                EventBus.getDefault().post(new VelmeRenMsgEvent("roomAudioVolume", peerId, volume));
            }

            @Override
            public void onAudioRoomSwitch(String peerId, boolean audioRoom) {
            }
        }, "YOUR_VELMEREN_KEY");
    }

    public void registerNetworkCallback() {
        try {
            // Any exception during registration is printed rather than thrown, so a failure here
            // does not stop onCreate.
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkRequest.Builder builder = new NetworkRequest.Builder();
                // The request is built with a default NetworkRequest.Builder, and this callback
                // receives the availability and loss of networks matching it.
                connectivityManager.requestNetwork(builder.build(), new ConnectivityManager.NetworkCallback() {
                            /**
                             * 网络可用的回调
                             */
                            @Override
                            public void onAvailable(Network network) {
                                super.onAvailable(network);
                                // When no activity is on top, neither the event nor the tip is
                                // produced.
                                if (ActivityUtils.getTopActivity() != null) {
                                    EventBus.getDefault().post(new NetWorkEvent("netWorkConnected"));
                                    // The tip text is chosen by NetworkUtils.isWifiConnected:
                                    // there is one string for Wi-Fi and one for any other network.
                                    TipsUtils.showTips(ActivityUtils.getTopActivity(), getString(NetworkUtils.isWifiConnected() ? R.string.common_current_network_wifi : R.string.common_current_network_not_wifi));
                                }
                            }

                            /**
                             * 网络丢失的回调
                             */
                            @Override
                            public void onLost(Network network) {
                                super.onLost(network);
                                if (ActivityUtils.getTopActivity() != null) {
                                    // Loss is posted as "netWorkInConnected", and subscribers must
                                    // match this exact spelling.
                                    EventBus.getDefault().post(new NetWorkEvent("netWorkInConnected"));
                                    TipsUtils.showTips(ActivityUtils.getTopActivity(), getString(R.string.common_current_network_connect_fail));
                                }
                            }
                        }
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logout() {
        // The monitoring user identifier is reset to an empty string, which separates the
        // logged-out session from the previous user.
        NBSAppAgent.setUserIdentifier("");
        Intent intent = new Intent(instance, HomeActivity.class);
        intent.putExtra("logOut", true);
        // NEW_TASK is needed because the activity is started from the Application context rather
        // than from an Activity; the logOut extra is what HomeActivity receives.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
