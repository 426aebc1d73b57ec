/*
 * Serializable container for the sign-in screen's two lists, organisations and tags. The lists are
 * set and read independently, nothing links an entry in one to an entry in the other, and each
 * stays null until set.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 志愿签到，接收机构数据和标签数据
 */
public class PracticeSignBean implements Serializable{
    private List<PracticeSignOrgBean> orgList;
    private List<PracticeSignTagBean> tagList;

    public List<PracticeSignOrgBean> getOrgList() {
        return orgList;
    }

    public List<PracticeSignTagBean> getTagList() {
        return tagList;
    }

    public void setOrgList(List<PracticeSignOrgBean> orgList) {
        this.orgList = orgList;
    }

    public void setTagList(List<PracticeSignTagBean> tagList) {
        this.tagList = tagList;
    }
}
