package com.mivator.samakenglish.model.Event;

/**
 * A socket event: its name and its data as JSON text.
 */
public class MessageEvent {
    private String event;
    private String data;

    /**
     * data stays raw JSON; the receiver parses it according to the event name.
     */
    public MessageEvent(String event, String data) {
        this.event = event;
        this.data = data;
    }

    public String getEvent() {
        return event;
    }

    public String getData() {
        return data;
    }
}
