/*
 * Holds the level test grades as a list of level texts, wrapped in GradeBean.
 */
package com.mivator.samakenglish.model;

import java.util.List;

/**
 * Data of the level test grades: {lists:[{level}]}.
 */
public class GradeListModel {

    private List<GradeBean> lists;

    public List<GradeBean> getLists() {
        return lists;
    }

    public static class GradeBean {
        private String level;

        public String getLevel() {
            return level;
        }
    }
}
