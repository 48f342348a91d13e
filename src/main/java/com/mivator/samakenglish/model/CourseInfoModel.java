/*
 * Holds what the live course info answer returns: the stream pull address inside liveInfo, the
 * current page, the courseware list, and the diamond, balance and flower counts for the student
 * and the teacher. Field names copy the answer's snake_case keys, and the getters keep them, as in
 * getStudent_dia.
 */
package com.mivator.samakenglish.model;

import java.util.List;

/**
 * Data of the live course info: {liveInfo:{rtmppullurl}, page, courselist:[{type, url}], student_dia,
 * student_balance, teacher_flowers, teacher_name, student_flowers}.
 */
public class CourseInfoModel {

    /**
     * Stays null unless filled, so check it before reading the pull address.
     */
    private LiveInfoBean liveInfo;
    /**
     * A String, not a number, so parse it before using it as an index into courselist.
     */
    private String page;
    /**
     * Each entry pairs a type with a url; the type decides how the entry is shown.
     */
    private List<CourselistBean> courselist;
    private int student_dia;
    private int student_balance;
    private int teacher_flowers;
    private String teacher_name;
    private int student_flowers;

    public LiveInfoBean getLiveInfo() {
        return liveInfo;
    }

    public String getPage() {
        return page;
    }

    public List<CourselistBean> getCourselist() {
        return courselist;
    }

    public int getStudent_dia() {
        return student_dia;
    }

    public int getStudent_balance() {
        return student_balance;
    }

    public int getTeacher_flowers() {
        return teacher_flowers;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public int getStudent_flowers() {
        return student_flowers;
    }

    /**
     * Wraps only the pull address, so a missing liveInfo and a missing address are two separate
     * null cases.
     */
    public static class LiveInfoBean {
        private String rtmppullurl;

        public String getRtmppullurl() {
            return rtmppullurl;
        }
    }

    public static class CourselistBean {
        /**
         * "image" or a video
         */
        private String type;
        private String url;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
