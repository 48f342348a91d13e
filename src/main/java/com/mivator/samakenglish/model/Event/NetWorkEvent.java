package com.mivator.samakenglish.model.Event;

/**
 * A network change: "netWorkConnected" or "netWorkInConnected".
 */
public class NetWorkEvent {
    private String event;

    /**
     * Compare with the two names exactly; they differ only by "In".
     */
    public NetWorkEvent(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }
}
