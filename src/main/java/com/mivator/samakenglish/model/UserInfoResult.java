/*
 * Carries the student info answer: status and info come from RCommonResult, and the DataBean holds
 * the profile values, of which UserCenterActivity reads only the name.
 */
package com.mivator.samakenglish.model;

/**
 * Answer of the student info: {status, info, data:{name, avatar, gold, diamonds, flowers, level}}.
 */
public class UserInfoResult extends RCommonResult<UserInfoResult.DataBean> {

    public static class DataBean {
        private String name;
        private String avatar;
        /**
         * U币
         */
        private int gold;
        private int diamonds;
        private int flowers;
        /**
         * Level is kept as text rather than a number, so no arithmetic or range check applies to
         * it here.
         */
        private String level;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getGold() {
            return gold;
        }

        public int getDiamonds() {
            return diamonds;
        }

        public int getFlowers() {
            return flowers;
        }

        public String getLevel() {
            return level;
        }
    }
}
