package com.ixnevex.cloud.webtv.yunshang.entity;

import java.util.ArrayList;

/**
 * A multiple-choice question of a sign-up form: its name, the choices made so far and how many
 * may be made.
 */
public class MoreChooseBean {
    private String name;
    private ArrayList<String> slist;
    private int max;

    public MoreChooseBean(String name, ArrayList<String> slist, int max) {
        this.name = name;
        this.slist = slist;
        this.max = max;
    }

    public ArrayList<String> getSlist() {
        return slist;
    }

    public int getMax() {
        return max;
    }
}
