package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * The education account of a user: its status (NEW, ACTIVE, FAIL, NOREGISTER, OFFLINE, DELETE),
 * role (MASTER, TEACHER, STUDENT, MANAGER), name, photo, school and class or subject.
 */
public class EduUserInfoBean implements Serializable {
    private String status;
    private String role;
    private String name;
    private String logo;
    private School school;
    private ClassDetail classDetail;
    private String grade;
    private String subject;

    public String getStatus() {
        return status;
    }

    public String getRole() {
        return role;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public School getSchool() {
        return school;
    }

    public ClassDetail getClassDetail() {
        return classDetail;
    }

    public String getGrade() {
        return grade;
    }

    public String getSubject() {
        return subject;
    }

    public static class School implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class ClassDetail implements Serializable {
        private String grade;

        public String getGrade() {
            return grade;
        }
    }
}
