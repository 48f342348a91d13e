package com.mivator.samakenglish.model.SocketModel;

/**
 * Time left to answer a topic: {time} in seconds.
 */
public class AnswerTimeModel {

    /**
     * Seconds left, as an int.
     */
    private int time;

    public int getTime() {
        return time;
    }
}
