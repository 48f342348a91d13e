package com.mivator.samakenglish.model;

/**
 * A user in a class room: {id, rawId, name, photo, type, online}; type 1 student, 2 teacher.
 */
public class StudentModel {

    private int id;
    private String rawId;
    private String name;
    private String photo;
    private int type;
    /**
     * online is the only field with a setter, so presence can change after parsing.
     */
    private boolean online;

    public int getId() {
        return id;
    }

    public String getRawId() {
        return rawId;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public int getType() {
        return type;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}
