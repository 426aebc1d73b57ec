/*
 * Holds five lists of PracticeHomeMenuBean entries, named top, bottom, information, menu and
 * middle, each set and returned as a whole.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

public class PracticeHomeMenuListBean implements Serializable {

    /**
     * Every list is null until its setter runs. Each getter hands back the stored list itself, so
     * a caller that modifies it changes this bean's contents too.
     */
    private List<PracticeHomeMenuBean> top;
    private List<PracticeHomeMenuBean> bottom;
    private List<PracticeHomeMenuBean> information;
    private List<PracticeHomeMenuBean> menu;
    private List<PracticeHomeMenuBean> middle;

    public List<PracticeHomeMenuBean> getBottom() {
        return bottom;
    }

    public List<PracticeHomeMenuBean> getInformation() {
        return information;
    }

    public List<PracticeHomeMenuBean> getMenu() {
        return menu;
    }

    public List<PracticeHomeMenuBean> getMiddle() {
        return middle;
    }

    public List<PracticeHomeMenuBean> getTop() {
        return top;
    }

    public void setBottom(List<PracticeHomeMenuBean> bottom) {
        this.bottom = bottom;
    }

    public void setInformation(List<PracticeHomeMenuBean> information) {
        this.information = information;
    }

    public void setMenu(List<PracticeHomeMenuBean> menu) {
        this.menu = menu;
    }

    public void setMiddle(List<PracticeHomeMenuBean> middle) {
        this.middle = middle;
    }

    public void setTop(List<PracticeHomeMenuBean> top) {
        this.top = top;
    }
}
