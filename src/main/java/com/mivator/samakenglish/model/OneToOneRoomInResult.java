package com.mivator.samakenglish.model;

/**
 * Data of entering a one-to-one room: {srvTime, beginTime, skuId, teaId, teaName, stuName, serial, userpwd};
 * times in seconds.
 */
public class OneToOneRoomInResult {

    /**
     * Server time and begin time are int seconds, as in LiveClassInModel.
     */
    private int srvTime;
    private int beginTime;
    private String skuId;
    /**
     * An Object here but a String in LiveClassInModel, so check its type before use.
     */
    private Object teaId;
    private String teaName;
    private String stuName;
    private String serial;
    private String userpwd;

    public int getSrvTime() {
        return srvTime;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public String getSkuId() {
        return skuId;
    }

    public Object getTeaId() {
        return teaId;
    }

    public String getTeaName() {
        return teaName;
    }

    public String getStuName() {
        return stuName;
    }

    public String getSerial() {
        return serial;
    }

    public String getUserpwd() {
        return userpwd;
    }
}
