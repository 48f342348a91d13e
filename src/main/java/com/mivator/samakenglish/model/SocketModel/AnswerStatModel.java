package com.mivator.samakenglish.model.SocketModel;

/**
 * Statistics of a topic: {answer (the right option), total, right}.
 */
public class AnswerStatModel {

    private String answer;
    /**
     * right out of total: 3 of 4 gives 75%. Check that total is above 0 before dividing.
     */
    private int total;
    private int right;

    public String getAnswer() {
        return answer;
    }

    public int getTotal() {
        return total;
    }

    public int getRight() {
        return right;
    }
}
