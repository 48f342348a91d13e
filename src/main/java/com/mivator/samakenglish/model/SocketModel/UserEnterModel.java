package com.mivator.samakenglish.model.SocketModel;

import com.mivator.samakenglish.model.StudentModel;

/**
 * A user entering the room: {user:{...}}.
 */
public class UserEnterModel {

    /**
     * The user's type tells a student (1) from the teacher (2).
     */
    private StudentModel user;

    public StudentModel getUser() {
        return user;
    }
}
