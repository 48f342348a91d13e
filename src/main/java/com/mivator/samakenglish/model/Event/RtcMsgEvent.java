/*
 * Mutable event holding a string event name and, optionally, a uid and a muted flag, all readable
 * and replaceable through getters and setters.
 */
package com.mivator.samakenglish.model.Event;

public class RtcMsgEvent {
    private String event;
    private int uid;
    private boolean muted;

    /**
     * The shorter constructors leave uid at 0 and muted false, so those defaults cannot be told
     * apart from values that were set.
     */
    public RtcMsgEvent(String event) {
        this.event = event;
    }

    public RtcMsgEvent(String event, int uid) {
        this.event = event;
        this.uid = uid;
    }

    public RtcMsgEvent(String event, int uid, boolean muted) {
        this.event = event;
        this.uid = uid;
        this.muted = muted;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
