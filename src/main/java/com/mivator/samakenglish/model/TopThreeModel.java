/*
 * Read-only holder for the first answerers of a question, each with name, id, answer time and
 * photo kept as text; nothing here limits the list to three or sorts it.
 */
package com.mivator.samakenglish.model;

import java.util.List;

/**
 * The first three of an answer: {rank:[{name, id, time, photo}]}.
 */
public class TopThreeModel {

    private List<RankBean> rank;

    public List<RankBean> getRank() {
        return rank;
    }

    public static class RankBean {
        private String name;
        private String id;
        private String time;
        private String photo;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getTime() {
            return time;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
