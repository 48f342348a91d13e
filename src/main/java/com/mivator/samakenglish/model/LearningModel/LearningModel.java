/*
 * Holds six integer arrays describing points, each replaceable on its own through a matching
 * getter and setter. The arrays are stored and returned by reference, so a caller that changes an
 * array after passing it in or reading it out also changes the model. Nothing checks array lengths
 * or nulls.
 */
package com.mivator.samakenglish.model.LearningModel;

public class LearningModel {
    private int[] alphaPoint;
    private int[] omegaPoint;
    private int[] targetPoint;
    private int[] leftMiddle;
    private int[] rightMiddle;

    private int[] pointCoordinate;

    /**
     * Arguments come in the order alpha, target, omega, which differs from the field order;
     * swapping the second and third arguments silently swaps target and omega.
     */
    public LearningModel(int[] alphaPoint, int[] targetPoint, int[] omegaPoint, int[] leftMiddle, int[] rightMiddle, int[] pointCoordinate) {
        this.alphaPoint = alphaPoint;
        this.omegaPoint = omegaPoint;
        this.targetPoint = targetPoint;
        this.leftMiddle = leftMiddle;
        this.rightMiddle = rightMiddle;
        this.pointCoordinate = pointCoordinate;
    }

    /**
     * Leaves leftMiddle, rightMiddle and pointCoordinate null until their setters are called; the
     * no-argument constructor leaves all six null.
     */
    public LearningModel(int[] alphaPoint, int[] targetPoint, int[] omegaPoint) {
        this.alphaPoint = alphaPoint;
        this.omegaPoint = omegaPoint;
        this.targetPoint = targetPoint;
    }

    public LearningModel() {
    }

    public int[] getLeftMiddle() {
        return leftMiddle;
    }

    public void setLeftMiddle(int[] leftMiddle) {
        this.leftMiddle = leftMiddle;
    }

    public int[] getRightMiddle() {
        return rightMiddle;
    }

    public void setRightMiddle(int[] rightMiddle) {
        this.rightMiddle = rightMiddle;
    }

    public int[] getAlphaPoint() {
        return alphaPoint;
    }

    public void setAlphaPoint(int[] alphaPoint) {
        this.alphaPoint = alphaPoint;
    }

    public int[] getOmegaPoint() {
        return omegaPoint;
    }

    public void setOmegaPoint(int[] omegaPoint) {
        this.omegaPoint = omegaPoint;
    }

    public int[] getTargetPoint() {
        return targetPoint;
    }

    public void setTargetPoint(int[] targetPoint) {
        this.targetPoint = targetPoint;
    }

    public int[] getPointCoordinate() {
        return pointCoordinate;
    }

    public void setPointCoordinate(int[] pointCoordinate) {
        this.pointCoordinate = pointCoordinate;
    }
}
