/*
 * Holds one feed item in whichever typed field matches type, and the other fields are not meant to
 * be read. A reader checks type first and then calls the one matching getter. type is a String, so
 * any check compares text such as "5", not the int 5.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * One item of the home feed. type says which field holds it: 1 top, 2 to 4 news, 5 adv,
 * 6 to 8 catalog, 9 liveNews, 10 topicInfo, 11 circleTag, 12 brokeNewsPlate, 13 brokeNews,
 * 14 activity.
 */
public class GatherBean implements Serializable {
    /**
     * Read type before any other getter: for type "9" the item is in getLiveNews, and getNews or
     * getAdv is not the place to look.
     */
    private String type;
    private HomeBean.TopNews top;
    private NewsBean news;
    private AdvertiseBean adv;
    private UnionBean catalog;
    private int prejectStyle;
    private TeleTextBean liveNews;
    private CircleHomeBean topicInfo;
    /**
     * circleTag reuses the nested TagList of CircleHomeBean, and top reuses the nested TopNews of
     * HomeBean, so a change to either class changes what is read here.
     */
    private CircleHomeBean.TagList circleTag;
    private ScoopTopicBean brokeNewsPlate;
    private ScoopListBean brokeNews;
    private ActDetailsBean activity;

    public String getType() {
        return type;
    }

    public HomeBean.TopNews getTop() {
        return top;
    }

    public NewsBean getNews() {
        return news;
    }

    public AdvertiseBean getAdv() {
        return adv;
    }

    public UnionBean getCatalog() {
        return catalog;
    }

    public int getPrejectStyle() {
        return prejectStyle;
    }

    public TeleTextBean getLiveNews() {
        return liveNews;
    }

    public CircleHomeBean getTopicInfo() {
        return topicInfo;
    }

    public CircleHomeBean.TagList getCircleTag() {
        return circleTag;
    }

    public ScoopTopicBean getBrokeNewsPlate() {
        return brokeNewsPlate;
    }

    public ScoopListBean getBrokeNews() {
        return brokeNews;
    }

    public ActDetailsBean getActivity() {
        return activity;
    }
}
