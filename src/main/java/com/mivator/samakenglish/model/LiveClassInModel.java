package com.mivator.samakenglish.model;

/**
 * Data of entering a live class: {teaId, stuName, srvTime, beginTime, teaName}; times in seconds.
 */
public class LiveClassInModel {

    private String teaId;
    private String stuName;
    /**
     * Both times are int seconds. beginTime minus srvTime gives the seconds left before class:
     * 1000 - 940 = 60.
     */
    private int srvTime;
    private int beginTime;
    private String teaName;

    public String getTeaId() {
        return teaId;
    }

    public String getStuName() {
        return stuName;
    }

    public int getSrvTime() {
        return srvTime;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public String getTeaName() {
        return teaName;
    }
}
