/*
 * A read-only holder for a live class's answer ranking: the list keeps its entries in the order
 * the answer gives them, and each entry is reached only through getters, since nothing here sets a
 * field.
 */
package com.mivator.samakenglish.model;

import java.util.List;

/**
 * Answer ranking of a live class: {list:[{rank, photo, uid, uname, timer, cnum}]}.
 */
public class TopModel {

    private List<RankBean> list;

    public List<RankBean> getList() {
        return list;
    }

    /**
     * One ranked student; rank is taken as given and is never checked against the entry's place in
     * the list.
     */
    public static class RankBean {
        private int rank;
        private String photo;
        private int uid;
        private String uname;
        /**
         * seconds
         */
        private int timer;
        private int cnum;

        public int getRank() {
            return rank;
        }

        public String getPhoto() {
            return photo;
        }

        public int getUid() {
            return uid;
        }

        public String getUname() {
            return uname;
        }

        public int getTimer() {
            return timer;
        }

        public int getCnum() {
            return cnum;
        }
    }
}
