package com.mivator.samakenglish.model.SocketModel;

import com.mivator.samakenglish.model.StudentModel;

/**
 * A message shared in a class room: {user:{id, name, photo, type}, message:{value}, time}; the
 * value is a Map, a Boolean, a number or text, or a List, by event; time in milliseconds as text.
 */
public class ShareModel {

    private StudentModel user;
    private MessageBean message;
    private String time;

    public StudentModel getUser() {
        return user;
    }

    public MessageBean getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public static class MessageBean {
        /**
         * Check the runtime type before casting, because the event decides whether this is a Map,
         * Boolean, number, text or List.
         */
        private Object value;

        public Object getValue() {
            return value;
        }
    }
}
