package com.mivator.samakenglish.model.Event;

import java.util.HashMap;

/**
 * Event of the VelmeRen room with optional peer id, user properties or state; constructors that
 * omit them leave uid and properties null and state 0.
 */
public class VelmeRenMsgEvent {
    private String event;
    private String uid;
    private HashMap<String, Object> properties;
    private int state;

    public VelmeRenMsgEvent(String event) {
        this.event = event;
    }

    /**
     * The map is kept as given without a copy, so later changes by the sender show here.
     */
    public VelmeRenMsgEvent(String event, String uid, HashMap<String, Object> properties) {
        this.event = event;
        this.uid = uid;
        this.properties = properties;
    }

    /**
     * state defaults to 0 in the other constructors, so a 0 cannot be told apart from "not set".
     */
    public VelmeRenMsgEvent(String event, String uid, int state) {
        this.event = event;
        this.uid = uid;
        this.state = state;
    }

    public String getEvent() {
        return event;
    }

    public String getUid() {
        return uid;
    }

    public HashMap<String, Object> getProperties() {
        return properties;
    }

    public int getState() {
        return state;
    }
}
