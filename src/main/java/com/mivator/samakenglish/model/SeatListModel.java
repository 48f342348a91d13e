/*
 * Holds the current user's seat together with the list of every seat, each wrapping a
 * StudentModel.
 */
package com.mivator.samakenglish.model;

import java.util.List;

/**
 * Seats of a live room: {user:{...}, list:[{user:{...}}]}.
 */
public class SeatListModel {

    private StudentModel user;
    private List<ListSeat> list;

    public StudentModel getUser() {
        return user;
    }

    public List<ListSeat> getList() {
        return list;
    }

    /**
     * Wraps one seat's user, so each list entry needs getUser() before the student's data can be
     * read.
     */
    public static class ListSeat {
        private StudentModel user;

        public StudentModel getUser() {
            return user;
        }
    }
}
