/*
 * Models one tab of the coupon home and the sub-tags under it; only name has a setter, so the
 * label can change while id and sub-tags keep their filled values.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A coupon goods tag (a tab of the coupon home) with its sub-tags.
 */
public class ShopTagsBean implements Serializable {
    private int id;
    private String name;
    private ArrayList<SecTagsBean> sec_tags;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the list itself, so any change a caller makes to it shows in this tag too.
     */
    public ArrayList<SecTagsBean> getSec_tags() {
        return sec_tags;
    }

    public static class SecTagsBean implements Serializable {
        private String cat2;
        private String url;

        public String getCat2() {
            return cat2;
        }

        public String getUrl() {
            return url;
        }
    }
}
