/*
 * Holds three lists of different element types: insList of PracticeListBean, orgList of
 * PracticeTeamBean and volList of PracticeVolunteerBean.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

public class PracticeRankBean implements Serializable {
    /**
     * Each list is null until its setter runs, and the getters return the stored list itself
     * rather than a copy.
     */
    private List<PracticeListBean> insList;
    private List<PracticeTeamBean> orgList;
    private List<PracticeVolunteerBean> volList;

    public List<PracticeListBean> getInsList() {
        return insList;
    }

    public List<PracticeTeamBean> getOrgList() {
        return orgList;
    }

    public List<PracticeVolunteerBean> getVolList() {
        return volList;
    }

    public void setInsList(List<PracticeListBean> insList) {
        this.insList = insList;
    }

    public void setOrgList(List<PracticeTeamBean> orgList) {
        this.orgList = orgList;
    }

    public void setVolList(List<PracticeVolunteerBean> volList) {
        this.volList = volList;
    }
}
