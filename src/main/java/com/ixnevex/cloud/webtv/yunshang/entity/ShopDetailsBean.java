/*
 * Carries one row of a coupon goods list: names and pictures, two prices, sales volume, shop data
 * and links. Only item_id, title, subtitle, cover and is_tmall have setters, and these are the
 * fields that mark and label the special and ad rows the class comment names; the rest keep the
 * values the object was filled with.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One coupon goods (or, with item_id 0, a special that opens its tag page; is_tmall 3 marks an
 * ad row the lists insert themselves).
 */
public class ShopDetailsBean implements Serializable {
    private int id;
    /**
     * A long, so ids past 2147483647 still fit; the value 0 has the special meaning given in the
     * class comment.
     */
    private long item_id;
    private String title;
    private String subtitle;
    private String cover;
    /**
     * Both prices are doubles, so sums can show binary rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004; round before showing a computed price.
     */
    private double price_pre;
    private double price_behind;
    private int volume;
    private int is_tmall;
    private List<String> ppzc;
    private String tag;
    private String shop_pic;
    private String shop_name;
    private long deadline;
    private String url_item;
    private String url_quan;

    public int getId() {
        return id;
    }

    public long getItem_id() {
        return item_id;
    }

    public void setItem_id(long item_id) {
        this.item_id = item_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public double getPrice_pre() {
        return price_pre;
    }

    public double getPrice_behind() {
        return price_behind;
    }

    public int getVolume() {
        return volume;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public void setIs_tmall(int is_tmall) {
        this.is_tmall = is_tmall;
    }

    public List<String> getPpzc() {
        return ppzc;
    }

    public String getTag() {
        return tag;
    }

    public String getShop_pic() {
        return shop_pic;
    }

    public String getShop_name() {
        return shop_name;
    }

    public long getDeadline() {
        return deadline;
    }

    public String getUrl_item() {
        return url_item;
    }

    public String getUrl_quan() {
        return url_quan;
    }
}
