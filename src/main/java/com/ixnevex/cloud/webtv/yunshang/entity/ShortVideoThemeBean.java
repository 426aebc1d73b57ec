/*
 * Serializable description of one work theme: its id, linked activityId, introduction text, logo,
 * dates, name, a participation count and the works filed under it. The count and the list are
 * stored apart, so participateNumber is not recomputed from worksList. The two can disagree, for
 * instance a count of 40 beside a list of 10 works.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

public class ShortVideoThemeBean implements Serializable{
    private int activityId;                     // 关联的活动ID
    private String createDate;
    private int id;                             // 作品主题ID
    private String information;                 // 作品主题的信息介绍
    private String logo;
    private String modifyDate;
    private String name;                        // 作品主题名称
    /**
     * participateNumber is an int that reads 0 when the source omits it.
     */
    private int participateNumber;              // 作品中的数量
    /**
     * worksList holds ShortVideoBean entries and stays null until set, so callers iterating it
     * should guard against null.
     */
    private List<ShortVideoBean> worksList;     // 该主题下的作品

    public int getActivityId() {
        return activityId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getId() {
        return id;
    }

    public String getInformation() {
        return information;
    }

    public String getLogo() {
        return logo;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public String getName() {
        return name;
    }

    public int getParticipateNumber() {
        return participateNumber;
    }

    public List<ShortVideoBean> getWorksList() {
        return worksList;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParticipateNumber(int participateNumber) {
        this.participateNumber = participateNumber;
    }

    public void setWorksList(List<ShortVideoBean> worksList) {
        this.worksList = worksList;
    }
}
