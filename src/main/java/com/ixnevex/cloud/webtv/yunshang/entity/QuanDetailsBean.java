/*
 * Detail payload for one ShopDetailsBean article, plus a collect count, an image url, a share
 * string and a today_buy list of further ShopDetailsBean entries. It does not implement
 * Serializable, so Java serialization of any object graph containing it throws
 * NotSerializableException.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.util.List;

public class QuanDetailsBean {

    private ShopDetailsBean article;
    /**
     * collect is an int and reads 0 when never set.
     */
    private int collect;
    private String imgurl;
    private String share;
    private List<ShopDetailsBean> today_buy;

    public ShopDetailsBean getArticle() {
        return article;
    }

    public int getCollect() {
        return collect;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getShare() {
        return share;
    }

    public List<ShopDetailsBean> getToday_buy() {
        return today_buy;
    }

    public void setArticle(ShopDetailsBean article) {
        this.article = article;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public void setToday_buy(List<ShopDetailsBean> today_buy) {
        this.today_buy = today_buy;
    }




}
