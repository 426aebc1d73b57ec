/*
 * Serializable holder that pairs one volunteer's ranking numbers with a volunteer record and a
 * list of volunteer records. It has no logic, so every value comes from the setters or from
 * whatever fills the fields.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 志愿者排名及积分
 */
public class PracticeScoreRankBean implements Serializable{
    /**
     * orgRanking and ranking are plain ints, so an unset value reads as 0, not null.
     */
    private int orgRanking;
    private int ranking;
    private PracticeVolunteerBean vol;
    private List<PracticeVolunteerBean> volList;

    public int getOrgRanking() {
        return orgRanking;
    }

    public int getRanking() {
        return ranking;
    }

    public PracticeVolunteerBean getVol() {
        return vol;
    }

    public List<PracticeVolunteerBean> getVolList() {
        return volList;
    }

    public void setOrgRanking(int orgRanking) {
        this.orgRanking = orgRanking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setVol(PracticeVolunteerBean vol) {
        this.vol = vol;
    }

    public void setVolList(List<PracticeVolunteerBean> volList) {
        this.volList = volList;
    }
}
