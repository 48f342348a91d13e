package com.mivator.samakenglish;

/**
 * Resource tables the widgets read by index.
 */
public class AppResources {
    public static class Styleables {
        /**
         * Each array is passed to obtainStyledAttributes, and its entries are then read by index.
         */
        public static final int[] GradeView = R.styleable.GradeView;
        public static final int[] CircularCoverView = R.styleable.CircularCoverView;
    }
}
