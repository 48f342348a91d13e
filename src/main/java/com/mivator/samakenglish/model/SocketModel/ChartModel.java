/*
 * A mutable chat row that is filled through its setters. Only type, userName, msg and sendId can
 * be read back; userPhone and createTime can be written but have no getter here.
 */
package com.mivator.samakenglish.model.SocketModel;

/**
 * A chat row; type 1 student. A row without sendId is a tip.
 */
public class ChartModel {

    /**
     * An int with no other named values here, so any value other than 1 needs its own handling.
     */
    private int type;
    private String userName;
    private String userPhone;
    private String msg;
    private String sendId;
    /**
     * A long with a setter only, so nothing in this class reads it back.
     */
    private long createTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
