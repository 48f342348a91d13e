/*
 * Holds the class-over ranking: a value object with every user's diamonds, name, photo, team name
 * and a me flag, plus two team names with their diamond totals. All members are getters, so the
 * fields stay null, 0 or false unless filled.
 */
package com.mivator.samakenglish.model;

import java.util.List;

/**
 * Class over ranking: {value:{user:[{dia, name, photo, me, teamname}], teamdia1, teamdia2, team1, team2}}.
 */
public class OverClassModel {

    /**
     * Stays null unless filled, so check it before reaching the user list.
     */
    private ValueModel value;

    public ValueModel getValue() {
        return value;
    }

    public static class ValueModel {
        private List<User> user;
        /**
         * The totals pair with the names by number: teamdia1 belongs to team1 and teamdia2 to
         * team2.
         */
        private int teamdia1;
        private int teamdia2;
        private String team1;
        private String team2;

        public List<User> getUser() {
            return user;
        }

        public int getTeamdia1() {
            return teamdia1;
        }

        public int getTeamdia2() {
            return teamdia2;
        }

        public String getTeam1() {
            return team1;
        }

        public String getTeam2() {
            return team2;
        }

        public static class User {
            private int dia;
            private String name;
            private String photo;
            /**
             * A boolean here, unlike the int my flag used in CourseDetailsResult.
             */
            private boolean me;
            /**
             * Given as text, not as the index 1 or 2.
             */
            private String teamname;

            public int getDia() {
                return dia;
            }

            public String getName() {
                return name;
            }

            public String getPhoto() {
                return photo;
            }

            public boolean isMe() {
                return me;
            }

            public String getTeamname() {
                return teamname;
            }
        }
    }
}
