/*
 * Serializable search result holding two independent lists, act of PracticeAcitivityBean and inst
 * of PracticeListBean. Each list stays null until its setter runs, so readers should check both.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 志愿实践
 * 搜索志愿活动和机构
 */
public class PracticeSearchBean implements Serializable{
    private List<PracticeAcitivityBean> act;
    private List<PracticeListBean> inst;

    public List<PracticeAcitivityBean> getAct() {
        return act;
    }

    public List<PracticeListBean> getInst() {
        return inst;
    }

    public void setAct(List<PracticeAcitivityBean> act) {
        this.act = act;
    }

    public void setInst(List<PracticeListBean> inst) {
        this.inst = inst;
    }
}
