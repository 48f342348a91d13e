/*
 * Holds the student's answer to one topic, with its id, chosen option, awarded diamonds, time and
 * three state flags.
 */
package com.mivator.samakenglish.model.SocketModel;

/**
 * The student's answer to a topic: {tid, option, diamond, time, tasked, finished, result}.
 */
public class AnswerResultModel {

    /**
     * An int id, unlike the String fields of AnswerModel.
     */
    private int tid;
    private String option;
    private int diamond;
    private int time;
    private boolean tasked;
    private boolean finished;
    /**
     * False both for a wrong answer and when the field is unset, since false is the default.
     */
    private boolean result;

    public int getTid() {
        return tid;
    }

    public String getOption() {
        return option;
    }

    public int getDiamond() {
        return diamond;
    }

    public int getTime() {
        return time;
    }

    public boolean isTasked() {
        return tasked;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isResult() {
        return result;
    }
}
