/*
 * Holds two flower counts as raw values of unfixed type and converts each to an int through
 * ValueUtils.toInt whenever its getter is called; the setters store values unchanged.
 */
package com.mivator.samakenglish.model;

import com.mivator.samakenglish.util.ValueUtils;

public class FlowerCountModel {

    /**
     * 总鲜花数
     */
    private Object count_flowers;

    private Object flowers;


    public int getCount_flowers() {
        return ValueUtils.toInt(count_flowers);
    }

    public void setCount_flowers(Object count_flowers) {
        this.count_flowers = count_flowers;
    }

    public int getFlowers() {
        return ValueUtils.toInt(flowers);
    }

    public void setFlowers(Object flowers) {
        this.flowers = flowers;
    }

}
