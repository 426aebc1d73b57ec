/*
 * Groups classes under one grade string, each class with an int id and a name. Nothing here sets
 * the list, so it is null unless it was filled in.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.util.List;

/**
 * A grade of a school and its classes (or subjects).
 */
public class EduClassListBean {
    private String grade;
    private List<EduClass> classDetail;

    public String getGrade() {
        return grade;
    }

    public List<EduClass> getClassDetail() {
        return classDetail;
    }

    public static class EduClass {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
