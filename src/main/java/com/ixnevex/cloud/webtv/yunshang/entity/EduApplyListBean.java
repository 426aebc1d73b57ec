package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * A request to join a class: the student, the grade and the school.
 */
public class EduApplyListBean {
    private int id;
    private String name;
    private String grade;
    private String logo;
    private School school;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGrade() {
        return grade;
    }

    public String getLogo() {
        return logo;
    }

    public School getSchool() {
        return school;
    }

    public static class School {
        private String name;

        public String getName() {
            return name;
        }
    }
}
