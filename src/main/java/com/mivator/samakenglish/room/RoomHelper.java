/*
 * Wraps the room SDK for joining, leaving and media. init registers the observer and sets a
 * 320x240 video profile, and enterRoom builds two maps from its arguments and the stored user id,
 * then joins. The show and add methods put a SurfaceViewRenderer into a container and start that
 * peer's video and audio. Each renderer is built against one lazily created EGL context held by
 * the single instance. Before each new renderer is attached, clearSurfaceViews releases and
 * removes the container's existing surface views, so each call leaves one renderer in that
 * container.
 */
package com.mivator.samakenglish.room;

import android.content.Context;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.widget.outline.RoundOutlineProvider;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.velmeren.roomsdk.TKRoomManager;
import com.velmeren.roomsdk.TKRoomManagerObserver;

import java.util.HashMap;

import org.tkwebrtc.EglBase;
import org.tkwebrtc.RendererCommon;
import org.tkwebrtc.SurfaceViewRenderer;

/**
 * Singleton holding only the EGL context its renderers share; every call goes through the
 * TKRoomManager singleton, so init must run before any other method here.
 */
public class RoomHelper {
    private static RoomHelper mInstance = null;
    private EglBase eglBase;
    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * inner one stops two threads that both saw null from each creating an instance.
     */
    public static RoomHelper getInstance() {
        if (null == mInstance) {
            synchronized (RoomHelper.class) {
                if (null == mInstance) {
                    mInstance = new RoomHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * 初始化
     */
    public void init(Context context, TKRoomManagerObserver receiver, String appId) {
        // The SDK is initialised with the app id before getInstance is used on the next lines; the
        // 320x240 profile is set here, before enterRoom joins any room.
        TKRoomManager.init(context, appId, null);
        TKRoomManager.getInstance().registerRoomObserver(receiver);
        TKRoomManager.getInstance().setVideoProfile(320,240);
    }

    /**
     * 进入房间
     */
    public void enterRoom(String roomId, String password, int role, String username) {
        HashMap<String, Object> roomProperties = new HashMap<>();
        roomProperties.put("serial", roomId);

        roomProperties.put("password", password);
        roomProperties.put("userrole", role);
        // The room's user id is the text "1000" followed by the stored int, e.g. a stored 42 gives
        // "100042"; buildJoinParams sends the unprefixed int under the same key.
        String userId="1000"+SPUtils.getInstance().getInt("userId");
        roomProperties.put("userId", userId);

        // 加入教室是否显示名字列表
        roomProperties.put("mobilenameOnList", true);

        // The display name is passed both as a direct argument and inside the join params.
        TKRoomManager.getInstance().joinRoom("global.talk-cloud.net", 80, username, roomProperties, buildJoinParams(username), true);
    }

    /**
     * Second map for joinRoom; userType is fixed at 1 whatever role enterRoom was given.
     */
    private HashMap<String, Object> buildJoinParams(String username) {
        HashMap<String, Object> joinParam = new HashMap<>();
        joinParam.put("userId", SPUtils.getInstance().getInt("userId"));
        joinParam.put("userType", 1);
        joinParam.put("userName", username);
        return joinParam;
    }

    /**
     * 退出房间
     */
    public void exitRoom() {
        // Local video and audio publishing are stopped before the room is left.
        TKRoomManager.getInstance().unPublishVideo();
        TKRoomManager.getInstance().unPublishAudio();
        TKRoomManager.getInstance().leaveRoom();
    }

    public void toggleAudio(boolean mic) {
        // true publishes the local microphone and false stops publishing it; playback of other
        // peers is handled separately by toggleAudioPlayback.
        if (mic) {
            TKRoomManager.getInstance().publishAudio();
        } else {
            TKRoomManager.getInstance().unPublishAudio();
        }
    }

    public void toggleAudioPlayback(boolean mute, String peerId) {
        // mute=true stops playing the given peer's audio, and false starts it again, as
        // attachRenderer also does when a video is shown.
        if (mute) {
            TKRoomManager.getInstance().unPlayAudio(peerId);
        } else {
            TKRoomManager.getInstance().playAudio(peerId);
        }
    }

    /**
     * 显示单路流普通视频：含音频。video容器，用于SurfaceView展示（addOverlay=false 在该场景下生效）
     */
    public void showVideo(Context context, ViewGroup container, String peerId) {
        // Replaces everything in the container, including non-video children; an old renderer is
        // released first.
        clearSurfaceViews(container);
        container.removeAllViews();
        attachRenderer(context, container, peerId);
    }

    /**
     * Unlike showVideo, keeps container children that are not SurfaceViews and only swaps the
     * surface views.
     */
    public void addVideo(Context context, ViewGroup container, String peerId) {
        clearSurfaceViews(container);
        attachRenderer(context, container, peerId);
    }

    private void attachRenderer(Context context, ViewGroup container, String peerId) {
        SurfaceViewRenderer renderView = new SurfaceViewRenderer(context);
        // Every renderer shares the one EGL context, made on first use.
        renderView.init(sharedEglContext(), null);
        // The view is clipped to a RoundOutlineProvider outline built from 15sp converted to
        // pixels.
        renderView.setOutlineProvider(new RoundOutlineProvider(SizeUtils.sp2px(15)));
        renderView.setClipToOutline(true);
        // false keeps the surface in the default z-order; the overlay variant sets true so its
        // surface is drawn above a regular video surface in the same window.
        renderView.setZOrderMediaOverlay(false);
        renderView.setTag(peerId);
        container.addView(renderView);
        // SCALE_ASPECT_FIT keeps the video's aspect ratio inside the view, so empty bands can
        // appear; audio for the same peer starts right after.
        TKRoomManager.getInstance().playVideo(peerId, renderView, RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        TKRoomManager.getInstance().playAudio(peerId);
    }


    /**
     * 指定视频是有展示在前端页面
     */
    public RoomHelper showOverlayVideo(Context context, ViewGroup container, String peerId) {
        clearSurfaceViews(container);
        container.removeAllViews();
        attachOverlayRenderer(context, container, peerId);
        return this;
    }

    /**
     * Overlay counterpart of addVideo: non-surface children stay, and the call returns this for
     * chaining.
     */
    public RoomHelper addOverlayVideo(Context context, ViewGroup container, String peerId) {
        clearSurfaceViews(container);
        attachOverlayRenderer(context, container, peerId);
        return this;
    }

    private RoomHelper attachOverlayRenderer(Context context, ViewGroup container, String peerId) {
        SurfaceViewRenderer renderView = new SurfaceViewRenderer(context);
        renderView.init(sharedEglContext(), null);
        renderView.setOutlineProvider(new RoundOutlineProvider(SizeUtils.sp2px(15)));
        renderView.setClipToOutline(true);
        // This true and the returned this are the only differences from attachRenderer.
        renderView.setZOrderMediaOverlay(true);
        renderView.setTag(peerId);
        container.addView(renderView);
        TKRoomManager.getInstance().playVideo(peerId, renderView, RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        TKRoomManager.getInstance().playAudio(peerId);
        return this;
    }

    /**
     * Creates the EglBase for the first renderer and returns its context on every later call, so
     * all renderers made here share one EGL context.
     */
    private EglBase.Context sharedEglContext() {
        if (eglBase == null) {
            eglBase = EglBase.create();
        }
        return eglBase.getEglBaseContext();
    }

    /**
     * Walks from the last child down so removing index i never shifts a child not yet visited. The
     * renderer check comes first so a renderer is released before it is removed, other
     * SurfaceViews are only removed, and all other children stay.
     */
    public void clearSurfaceViews(ViewGroup container) {
        // 移除所有 SurfaceViewRenderer 的 View
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (container.getChildAt(i) instanceof SurfaceViewRenderer) {
                ((SurfaceViewRenderer) container.getChildAt(i)).release();
                container.removeViewAt(i);
            } else if (container.getChildAt(i) instanceof SurfaceView) {
                container.removeViewAt(i);
            }
        }
    }

}
