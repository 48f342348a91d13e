/*
 * Describes one media stream parsed from a JSON object, plus mutable state that callers set: the
 * mute flags, the connection flag and the subscriber count. The constructor reads the id,
 * extensionId, desktopStreamId and the video, audio and screen flags. A missing key becomes an
 * empty string or false. When the JSON has "attributes", every attribute is copied into attrMap.
 */
package com.velmeren.roomsdk;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class Stream {
    private String streamId;
    private String extensionId;
    private String desktopStreamId;
    private String type;
    /**
     * A public counter that nothing in this class changes.
     */
    public int subCount = 0;
    private boolean video, audio, local,screen;
    public boolean isConnected = false;
    private boolean isMuteVideo = false;
    private boolean isMuteAudio = false;

    /**
     * This map stays empty unless the JSON has "attributes". Later calls to setVideo or setAudio
     * do not update it.
     */
    public HashMap<String,Object> attrMap=new HashMap<>();

    public Stream(JSONObject jsonObject, boolean local) {
        this.local = local;
        streamId = jsonObject.optString("id");
        extensionId = jsonObject.optString("extensionId");
        desktopStreamId = jsonObject.optString("desktopStreamId");
        video = jsonObject.optBoolean("video");
        audio = jsonObject.optBoolean("audio");
        screen=jsonObject.optBoolean("screen");
        if (jsonObject.has("attributes")) {
            JSONObject attributes = jsonObject.optJSONObject("attributes");
            // type is only set from attributes, so it stays null when the JSON has none.
            type = attributes.optString("type");
            // Each attribute value is copied as-is. If a get fails, the error is logged and that
            // key is skipped.
            Iterator<String> iterator = attributes.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                try {
                    Object value = attributes.get(key);
                    attrMap.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Written after the loop, so these replace attributes of the same name. For example,
            // attributes {"video":false} with top-level video true leave video=true in attrMap.
            attrMap.put("video", video);
            attrMap.put("audio", audio);

        }

    }

    public boolean isMuteVideo() {
        return isMuteVideo;
    }

    public void setMuteVideo(boolean muteVideo) {
        isMuteVideo = muteVideo;
    }

    public boolean isMuteAudio() {
        return isMuteAudio;
    }

    public void setMuteAudio(boolean muteAudio) {
        isMuteAudio = muteAudio;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getExtensionId() {
        return extensionId;
    }

    public void setExtensionId(String extensionId) {
        this.extensionId = extensionId;
    }

    public String getDesktopStreamId() {
        return desktopStreamId;
    }

    public void setDesktopStreamId(String desktopStreamId) {
        this.desktopStreamId = desktopStreamId;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public boolean isAudio() {
        return audio;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public boolean isScreen() {
        return screen;
    }

    public void setScreen(boolean screen) {
        this.screen = screen;
    }
}
