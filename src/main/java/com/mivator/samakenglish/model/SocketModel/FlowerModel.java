package com.mivator.samakenglish.model.SocketModel;

import java.util.List;

/**
 * Diamonds awarded: {users:[{id, value, total}]}; value the award, total the new count.
 */
public class FlowerModel {

    private List<UsersBean> users;

    public List<UsersBean> getUsers() {
        return users;
    }

    public static class UsersBean {
        private String id;
        private int value;
        /**
         * total already counts value: value 2 with total 10 means 8 before this award.
         */
        private int total;

        public String getId() {
            return id;
        }

        public int getValue() {
            return value;
        }

        public int getTotal() {
            return total;
        }
    }
}
