package com.mivator.samakenglish.model.SocketModel;

import com.mivator.samakenglish.model.StudentModel;

/**
 * A user leaving the room: {user:{...}}.
 */
public class UserQuitModel {

    /**
     * Type 1 is a student leaving and 2 is the teacher.
     */
    private StudentModel user;

    public StudentModel getUser() {
        return user;
    }
}
