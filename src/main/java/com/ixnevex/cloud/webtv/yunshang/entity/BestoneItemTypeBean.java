package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * An entry of the city's phone directory; the screen sets its pinyin to sort and index it.
 */
public class BestoneItemTypeBean implements Serializable {
    private String title;
    private String phone;
    private String allPinYin;
    private char firstPinYin;

    public String getTitle() {
        return title;
    }

    public String getPhone() {
        return phone;
    }

    public String getAllPinYin() {
        return allPinYin;
    }

    public void setAllPinYin(String allPinYin) {
        this.allPinYin = allPinYin;
    }

    public char getFirstPinYin() {
        return firstPinYin;
    }

    public void setFirstPinYin(char firstPinYin) {
        this.firstPinYin = firstPinYin;
    }
}
