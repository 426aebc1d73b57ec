/*
 * Collects serTime, cover, catalogId, three int counts, and lists of recommended activities, teams
 * and news. Only getSerTime does more than return its field.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class PracticeNewHomeBean implements Serializable {

    /**
     * serTime is text here, unlike the int totals beside it.
     */
    private String serTime;
    private String cover;
    private String catalogId;
    private int volCount;
    private int orgCount;
    private int actCount;
    private List<PracticeAcitivityBean> recAct;
    private List<PracticeTeamBean> org;
    private List<NewsBean> news;

    public int getActCount() {
        return actCount;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getCover() {
        return cover;
    }

    public List<NewsBean> getNews() {
        return news;
    }

    public List<PracticeTeamBean> getOrg() {
        return org;
    }

    public int getOrgCount() {
        return orgCount;
    }

    public List<PracticeAcitivityBean> getRecAct() {
        return recAct;
    }

    public String getSerTime() {
        // When StringUtils.isEmpty judges the stored text empty, the getter answers "0" instead,
        // while a stored "12" comes back as "12". The field itself keeps whatever setSerTime
        // stored; the substitution happens only on read.
        if (StringUtils.isEmpty(serTime))
            return "0";
        return serTime;
    }

    public int getVolCount() {
        return volCount;
    }

    public void setActCount(int actCount) {
        this.actCount = actCount;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setNews(List<NewsBean> news) {
        this.news = news;
    }

    public void setOrg(List<PracticeTeamBean> org) {
        this.org = org;
    }

    public void setOrgCount(int orgCount) {
        this.orgCount = orgCount;
    }

    public void setRecAct(List<PracticeAcitivityBean> recAct) {
        this.recAct = recAct;
    }

    public void setSerTime(String serTime) {
        this.serTime = serTime;
    }

    public void setVolCount(int volCount) {
        this.volCount = volCount;
    }
}
