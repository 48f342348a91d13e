package com.mivator.samakenglish.model.Event;

/**
 * Answer of a device check step, e.g. ("voice", true) when the student can hear.
 */
public class CheckEvent {
    private String type;
    private boolean ok;

    /**
     * type names the check step and ok its outcome; both are fixed once built.
     */
    public CheckEvent(String type, boolean ok) {
        this.type = type;
        this.ok = ok;
    }

    public String getType() {
        return type;
    }

    public boolean isOk() {
        return ok;
    }
}
