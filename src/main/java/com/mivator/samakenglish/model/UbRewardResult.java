package com.mivator.samakenglish.model;

/**
 * Answer of the gold reward: {status, info, balance}, balance the gold after the reward.
 */
public class UbRewardResult extends RCommonResult<Object> {

    /**
     * This is read from the answer's top level, beside status and info, not from under data.
     */
    private int balance;

    public int getBalance() {
        return balance;
    }
}
