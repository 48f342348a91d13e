/*
 * A process-wide holder that calls the Agora RtcEngine held by RtcManager; each call does nothing
 * while that engine is null. The video methods create a new renderer view, put it in the container
 * in place of its old content, and bind it to a uid through a VideoCanvas.
 */
package com.video.call;

import android.content.Context;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.video.rtc.RtcManager;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

/**
 * Joins and leaves the class's Agora channel on RtcManager's engine and shows the video views.
 */
public class VideoCallManager {
    private static VideoCallManager instance;

    /**
     * synchronized, so two threads reaching this at first use cannot create two managers.
     */
    public static synchronized VideoCallManager getInstance() {
        if (instance == null) {
            instance = new VideoCallManager();
        }
        return instance;
    }

    public void joinChannel(String token, String channelName, int uid) {
        RtcEngine engine = RtcManager.getInstance().getEngine();
        if (engine != null) {
            engine.joinChannel(token, channelName, "", uid);
        }
    }

    public void leaveChannel() {
        RtcEngine engine = RtcManager.getInstance().getEngine();
        if (engine != null) {
            engine.leaveChannel();
        }
    }

    public void showRemoteVideo(Context context, FrameLayout container, int uid) {
        RtcEngine engine = RtcManager.getInstance().getEngine();
        if (engine != null) {
            // RENDER_MODE_HIDDEN scales the video to fill the view and crops what overflows.
            engine.setupRemoteVideo(new VideoCanvas(newRenderer(context, container), VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
    }

    public void showLocalVideo(Context context, FrameLayout container, int uid) {
        RtcEngine engine = RtcManager.getInstance().getEngine();
        if (engine != null) {
            engine.setupLocalVideo(new VideoCanvas(newRenderer(context, container), VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
    }

    private static SurfaceView newRenderer(Context context, FrameLayout container) {
        SurfaceView surfaceView = RtcEngine.CreateRendererView(context);
        // Any earlier renderer in the container is removed first, so repeated calls leave only one
        // view.
        container.removeAllViews();
        container.addView(surfaceView);
        return surfaceView;
    }

    public void removeRemoteVideo(FrameLayout container) {
        // Only removes the views; the engine's remote canvas binding is left as it was.
        container.removeAllViews();
    }
}
