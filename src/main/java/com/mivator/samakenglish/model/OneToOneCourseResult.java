/*
 * Serves as both the answer wrapper and its data. It extends RCommonResult with itself as the
 * type, so getData() returns a second OneToOneCourseResult whose courselist, page and harvest hold
 * the values. The outer object's own fields stay unset, since those keys sit under data.
 */
package com.mivator.samakenglish.model;

import java.util.List;

/**
 * Answer of the one-to-one course: {status, info, data:{courselist:[{url, type, page}], page, harvest}}.
 */
public class OneToOneCourseResult extends RCommonResult<OneToOneCourseResult> {

    private List<CourselistBean> courselist;
    private String page;
    /**
     * A float, so compare it with a tolerance rather than with ==.
     */
    private float harvest;

    public List<CourselistBean> getCourselist() {
        return courselist;
    }

    public String getPage() {
        return page;
    }

    public float getHarvest() {
        return harvest;
    }

    public static class CourselistBean {
        private String url;
        private String type;
        /**
         * An Object with a setter but no getter, so it can be written but not read back through
         * this class.
         */
        private Object page;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setPage(Object page) {
            this.page = page;
        }
    }
}
