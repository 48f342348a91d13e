/*
 * A lazily created singleton whose only action, leaving the channel, is handed on to the
 * VideoCallManager singleton.
 */
package com.media.agora;

import com.video.call.VideoCallManager;

/**
 * Agora calls of the class-room screens.
 */
public class AgoraHelper {
    private static AgoraHelper instance;

    public static synchronized AgoraHelper getInstance() {
        if (instance == null) {
            instance = new AgoraHelper();
        }
        return instance;
    }

    public void leaveChannel() {
        VideoCallManager.getInstance().leaveChannel();
    }
}
