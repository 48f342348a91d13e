package com.mivator.samakenglish.model.SocketModel;

/**
 * A topic event: {value:{...}}, the value mapped on by event (topic, answer time, result, stat).
 */
public class TopicModel {

    /**
     * Cast only after checking the event, because the shape differs per event.
     */
    private Object value;

    public Object getValue() {
        return value;
    }
}
