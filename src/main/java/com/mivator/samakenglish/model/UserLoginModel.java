/*
 * Carries the login answer: status and info come from RCommonResult, and the DataBean holds the
 * user's id, session token and name, read only through getters.
 */
package com.mivator.samakenglish.model;

/**
 * Answer of the login: {status, info, data:{userId, token, userName}}.
 */
public class UserLoginModel extends RCommonResult<UserLoginModel.DataBean> {

    public static class DataBean {
        private int userId;
        private String token;
        private String userName;

        public int getUserId() {
            return userId;
        }

        public String getToken() {
            return token;
        }

        public String getUserName() {
            return userName;
        }
    }
}
