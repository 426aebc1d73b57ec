/*
 * Bundles one class view as read-only data: the latest notice as an EduClassNoticeBean, one head
 * teacher and a student list. Master and Member have the same three fields but are separate types.
 * Because the list is typed as List of Member, a Master cannot be put into it.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.util.List;

/**
 * A class: its latest notice, its head teacher and its students.
 */
public class EduClassbean {
    private EduClassNoticeBean notice;
    private Master master;
    private List<Member> studentList;

    public EduClassNoticeBean getNotice() {
        return notice;
    }

    public Master getMaster() {
        return master;
    }

    public List<Member> getStudentList() {
        return studentList;
    }

    public static class Master {
        private int id;
        private String name;
        private String logo;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }
    }

    public static class Member {
        private int id;
        private String name;
        private String logo;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }
    }
}
