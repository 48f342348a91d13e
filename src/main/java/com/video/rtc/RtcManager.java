package com.video.rtc;

import android.content.Context;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/**
 * Holds the one Agora engine; its callbacks go to the handler given to setup.
 */
public class RtcManager {
    private static RtcManager instance;
    private RtcEngine engine;

    public static synchronized RtcManager getInstance() {
        if (instance == null) {
            instance = new RtcManager();
        }
        return instance;
    }

    /**
     * Creates the engine with the app key; a failed creation leaves no engine.
     */
    public RtcManager setup(Context context, String appId, IRtcEngineEventHandler handler) {
        try {
            // A second setup replaces the reference; the earlier engine is not destroyed here.
            engine = RtcEngine.create(context, appId, handler);
        } catch (Exception e) {
            // A failed retry also drops an engine created earlier, so getEngine then returns null.
            engine = null;
        }
        return this;
    }

    /**
     * Readies the engine for a video call; VideoCallManager then joins the class's channel.
     */
    public void joinChannel() {
        if (engine != null) {
            engine.enableVideo();
        }
    }

    public RtcEngine getEngine() {
        return engine;
    }
}
