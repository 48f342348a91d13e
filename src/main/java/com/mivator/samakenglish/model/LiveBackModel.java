/*
 * Holds the replay list, one Lists entry per class, each with its id, level texts, image, teacher
 * icon and name, start time text and state. Every member is a getter, so the fields stay at null
 * or 0 unless filled from outside.
 */
package com.mivator.samakenglish.model;

import java.util.List;

/**
 * Data of the replay list: {lists:[{classId, level, img, teacherIcon, startTimeTxt, teacherName, state}]}.
 */
public class LiveBackModel {

    private List<Lists> lists;

    public List<Lists> getLists() {
        return lists;
    }

    /**
     * Despite its name, one entry of the list rather than a list.
     */
    public static class Lists {
        private String classId;
        /**
         * Several level texts per class; stays null when not filled.
         */
        private List<String> level;
        private String img;
        private String teacherIcon;
        private String startTimeTxt;
        private String teacherName;
        /**
         * 0 none, 1 see, 2 join
         */
        private int state;

        public String getClassId() {
            return classId;
        }

        public List<String> getLevel() {
            return level;
        }

        public String getImg() {
            return img;
        }

        public String getTeacherIcon() {
            return teacherIcon;
        }

        public String getStartTimeTxt() {
            return startTimeTxt;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public int getState() {
            return state;
        }
    }
}
