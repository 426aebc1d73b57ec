package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * An activity's details: the activity (with its vote), the user's collection, its counts, the
 * live and the news catalog joined to it.
 */
public class ActDetailsBean implements Serializable {
    private ActivityListTempBean activity;
    private int isCollection;
    private int sumCollection;
    private int sumPlayer;
    private int isFull;
    private int commentCount;
    private TeleTextBean activityLive;
    private UnionBean catalog;

    public ActivityListTempBean getActivity() {
        return activity;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public int getSumCollection() {
        return sumCollection;
    }

    public int getSumPlayer() {
        return sumPlayer;
    }

    public int getIsFull() {
        return isFull;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public TeleTextBean getActivityLive() {
        return activityLive;
    }

    public UnionBean getCatalog() {
        return catalog;
    }
}
