/*
 * One card of the home strip, read only through getters. A class card and the two non-class cards
 * share this shape, and classType tells them apart.
 */
package com.mivator.samakenglish.model;

import java.util.List;

/**
 * A card of the home strip: a class, or the device check (classType 198) or level test (199) card.
 */
public class CourseModel {

    private String classId;
    /**
     * Test for 198 and 199 before treating the card as a class.
     */
    private int classType;
    private int isLearned;
    /**
     * Level texts of the class; the list stays null when not filled.
     */
    private List<String> classLevel;
    private int seatType;
    private String courseWareImg;
    private String teacherAvatar;
    /**
     * Text only; unlike CourseDetailsResult, this card carries no numeric start time.
     */
    private String startTimeTxt;
    private String teacherName;
    private int isPreview;
    private int isExercises;

    public String getClassId() {
        return classId;
    }

    public int getClassType() {
        return classType;
    }

    public int getIsLearned() {
        return isLearned;
    }

    public List<String> getClassLevel() {
        return classLevel;
    }

    public int getSeatType() {
        return seatType;
    }

    public String getCourseWareImg() {
        return courseWareImg;
    }

    public String getTeacherAvatar() {
        return teacherAvatar;
    }

    public String getStartTimeTxt() {
        return startTimeTxt;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public int getIsPreview() {
        return isPreview;
    }

    public int getIsExercises() {
        return isExercises;
    }
}
