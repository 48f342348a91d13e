/*
 * Holds the learning centre's class list, one ClassModel per class, read only through getters.
 */
package com.mivator.samakenglish.model;

import java.util.List;

/**
 * Data of the learning centre: {lists:[{classId, status, startTime, classType}]}.
 */
public class CenterModel {

    /**
     * Stays null unless filled, so check it before iterating.
     */
    private List<ClassModel> lists;

    public List<ClassModel> getLists() {
        return lists;
    }

    public static class ClassModel {
        private String classId;
        /**
         * 1 waiting, 2 finished
         */
        private int status;
        /**
         * seconds
         */
        private long startTime;
        /**
         * 1 one-to-one, 2/4 one-to-four, 3 live
         */
        private int classType;

        public String getClassId() {
            return classId;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Seconds, so multiply by 1000 before handing the value to APIs that take milliseconds.
         */
        public long getStartTime() {
            return startTime;
        }

        public int getClassType() {
            return classType;
        }
    }
}
