/*
 * Holds one class's details as read from the course info answer: its schedule, room and teacher,
 * the student's flags, and nested objects for progress, diamond ranking by group and answer
 * ranking. Apart from setAnswerRank and the AnswerRankBean setters, nothing here assigns a field,
 * so values stay at Java defaults (null, 0, 0.0) unless filled from outside. Two unrelated nested
 * classes share the name StudentBean, one under DiamondsRankBean and one under AnswerRankBean, and
 * their fields differ.
 */
package com.mivator.samakenglish.model;

import java.util.List;

/**
 * Data of a class's details (stuapi/v/course/info). Times are in seconds; classType 1 one-to-one,
 * 2 one-to-four, 3 live, 4 private one-to-four; status 2 finished.
 */
public class CourseDetailsResult {

    private String classId;
    private int classType;
    private String title;
    private String desc;
    private String img;
    /**
     * Stays null unless filled, so check it before reading its status or levels.
     */
    private CourseProgressBean courseProgress;
    private int seatType;
    private int status;
    /**
     * One entry per group, each carrying the group name, its diamond total and its own students.
     */
    private List<DiamondsRankBean> diamondsRank;
    /**
     * 0 simple, 1 win, 2 fail, other draw
     */
    private int diamondsTag;
    /**
     * A String, unlike the int diamonds field below, so parse it before any numeric comparison.
     */
    private String diamondsMax;
    /**
     * The only object field of the outer class with a setter, so the ranking can be replaced after
     * the details are loaded.
     */
    private AnswerRankBean answerRank;
    private int costHour;
    /**
     * A list of level texts; it stays null rather than empty when not filled.
     */
    private List<String> level;
    private int isLearned;
    private String videoBack;
    private String skuId;
    private int isPreview;
    private int isExercises;
    /**
     * In seconds; multiply by 1000 for millisecond APIs, e.g. 60 becomes 60000.
     */
    private long startTime;
    private String startTimeTxt;
    private String roomId;
    /**
     * 2 VelmeRen
     */
    private int roomType;
    private String teacherName;
    private String teacherIcon;
    private int diamonds;

    public String getClassId() {
        return classId;
    }

    public int getClassType() {
        return classType;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public CourseProgressBean getCourseProgress() {
        return courseProgress;
    }

    public int getSeatType() {
        return seatType;
    }

    public int getStatus() {
        return status;
    }

    public List<DiamondsRankBean> getDiamondsRank() {
        return diamondsRank;
    }

    public int getDiamondsTag() {
        return diamondsTag;
    }

    public String getDiamondsMax() {
        return diamondsMax;
    }

    public AnswerRankBean getAnswerRank() {
        return answerRank;
    }

    public void setAnswerRank(AnswerRankBean answerRank) {
        this.answerRank = answerRank;
    }

    public int getCostHour() {
        return costHour;
    }

    public List<String> getLevel() {
        return level;
    }

    public int getIsLearned() {
        return isLearned;
    }

    public String getVideoBack() {
        return videoBack;
    }

    public String getSkuId() {
        return skuId;
    }

    public int getIsPreview() {
        return isPreview;
    }

    public int getIsExercises() {
        return isExercises;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStartTimeTxt() {
        return startTimeTxt;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherIcon() {
        return teacherIcon;
    }

    public int getDiamonds() {
        return diamonds;
    }

    public static class CourseProgressBean {
        private int status;
        /**
         * The name is kept as spelled, and its getter follows the same spelling.
         */
        private String courrentLevel;
        private String nextLevel;
        private double progress;

        public int getStatus() {
            return status;
        }

        public String getCourrentLevel() {
            return courrentLevel;
        }

        public String getNextLevel() {
            return nextLevel;
        }

        public double getProgress() {
            return progress;
        }
    }

    public static class DiamondsRankBean {
        private String gname;
        private int diamonds;
        /**
         * These are DiamondsRankBean.StudentBean entries, not the AnswerRankBean ones.
         */
        private List<StudentBean> student;

        public String getGname() {
            return gname;
        }

        public int getDiamonds() {
            return diamonds;
        }

        public List<StudentBean> getStudent() {
            return student;
        }

        public static class StudentBean {
            private String studentAvatar;
            private String studentName;
            /**
             * A String here, while the group total above is an int.
             */
            private String diamond;
            /**
             * 1 me
             */
            private int my;

            public String getStudentAvatar() {
                return studentAvatar;
            }

            public String getStudentName() {
                return studentName;
            }

            public String getDiamond() {
                return diamond;
            }

            public int getMy() {
                return my;
            }
        }
    }

    public static class AnswerRankBean {
        /**
         * Both lists hold AnswerRankBean.StudentBean entries and can be replaced through their
         * setters.
         */
        private List<StudentBean> first;
        private List<StudentBean> second;

        public List<StudentBean> getFirst() {
            return first;
        }

        public void setFirst(List<StudentBean> first) {
            this.first = first;
        }

        public List<StudentBean> getSecond() {
            return second;
        }

        public void setSecond(List<StudentBean> second) {
            this.second = second;
        }

        /**
         * Distinct from DiamondsRankBean.StudentBean. Every field is a String, including rank,
         * trueNum and time, so sorting or summing needs parsing first.
         */
        public static class StudentBean {
            private String rank;
            private String studentName;
            private String trueNum;
            private String studentId;
            private String time;
            private String studentAvatar;

            public String getRank() {
                return rank;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }

            public String getStudentName() {
                return studentName;
            }

            public void setStudentName(String studentName) {
                this.studentName = studentName;
            }

            public String getTrueNum() {
                return trueNum;
            }

            public void setTrueNum(String trueNum) {
                this.trueNum = trueNum;
            }

            public String getStudentId() {
                return studentId;
            }

            public void setStudentId(String studentId) {
                this.studentId = studentId;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getStudentAvatar() {
                return studentAvatar;
            }

            public void setStudentAvatar(String studentAvatar) {
                this.studentAvatar = studentAvatar;
            }
        }
    }
}
