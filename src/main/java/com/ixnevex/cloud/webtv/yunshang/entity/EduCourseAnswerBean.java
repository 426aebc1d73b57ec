/*
 * Holds one question-and-reply entry as flat, read-only values: the question and the reply, the
 * student and teacher who wrote them, and the course's title and cover. albumId and courseId are
 * plain ints, and nothing here looks them up or checks them.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * A student's question on a lesson and the teacher's reply.
 */
public class EduCourseAnswerBean {
    private int id;
    private String name;
    private String question;
    private String reply;
    private String updateTime;
    /**
     * title and cover sit beside courseTitle and courseCover. The class does not say which pair is
     * filled, so a reader should allow either pair to be null.
     */
    private String title;
    private String cover;
    private String teacherName;
    private String teacherLogo;
    private String studentName;
    private String studentLogo;
    private String courseTitle;
    private String courseCover;
    private int albumId;
    private int courseId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getQuestion() {
        return question;
    }

    public String getReply() {
        return reply;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherLogo() {
        return teacherLogo;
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

    public int getAlbumId() {
        return albumId;
    }

    public int getCourseId() {
        return courseId;
    }
}
