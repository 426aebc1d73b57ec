/*
 * Holds one comment on a lesson as read-only values: the text and its time, a name and logo,
 * separate student and teacher names, and the course title and cover.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * A comment on a lesson, with its author and the lesson's course.
 */
public class EduCourseCommentBean {
    private int id;
    private String name;
    private String logo;
    private String comment;
    private String updateTime;
    private String studentName;
    private String studentLogo;
    private String courseTitle;
    private String courseCover;
    private String teacherName;
    /**
     * albumId is a String here, while EduCourseAnswerBean keeps albumId as an int, so the two
     * cannot be compared without converting.
     */
    private String albumId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getComment() {
        return comment;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentLogo() {
        return studentLogo;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getCourseCover() {
        return courseCover;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getAlbumId() {
        return albumId;
    }
}
