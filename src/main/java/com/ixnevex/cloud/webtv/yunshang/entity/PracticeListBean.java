/*
 * Summarises one street for the portal list: totals and counts, contact details, and one embedded
 * activity in act, which brings that activity's nested sign-in data with it.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A street (an institution) of the practice portal.
 */
public class PracticeListBean implements Serializable {
    private int id;
    private String name;
    private String logo;
    private String score;
    /**
     * A double, unlike the string counts beside it, so it can hold a fraction such as 1.5 and
     * reads 0.0 when missing.
     */
    private double actTimes;
    private String actNums;
    private String actTotal;
    private String volTotal;
    private String address;
    private String telephoneNum;
    /**
     * PracticeAcitivityBean is Serializable, which serializing this bean needs; act is null when
     * no activity is sent.
     */
    private PracticeAcitivityBean act;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getScore() {
        return score;
    }

    public double getActTimes() {
        return actTimes;
    }

    public String getActNums() {
        return actNums;
    }

    public String getActTotal() {
        return actTotal;
    }

    public String getVolTotal() {
        return volTotal;
    }

    public String getAddress() {
        return address;
    }

    public String getTelephoneNum() {
        return telephoneNum;
    }

    public PracticeAcitivityBean getAct() {
        return act;
    }
}
