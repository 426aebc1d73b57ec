package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A school of the education service: name, summary, logo, address and its numbers of teachers and students; selected in the school choice list.
 */
public class EduSchoolListBean implements Serializable {
    private int id;
    private String name;
    private String detail;
    private String logo;
    private String cover;
    private String address;
    private int teacherCount;
    private int stuCount;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }

    public String getLogo() {
        return logo;
    }

    public String getCover() {
        return cover;
    }

    public String getAddress() {
        return address;
    }

    public int getTeacherCount() {
        return teacherCount;
    }

    public int getStuCount() {
        return stuCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
