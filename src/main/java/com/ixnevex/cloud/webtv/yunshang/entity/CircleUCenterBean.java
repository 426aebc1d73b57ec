/*
 * Holds a user's circle page as a Serializable bean: follow and shield flags, fan, follow and
 * topic counts, a CircleHomeBean.User and a list of CircleHomeBean topics. The fields are public,
 * so callers may use either the fields or the getters and setters.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes the nested user and topics; if their classes are not
 * Serializable, serializing a bean in which they are non-null throws NotSerializableException.
 */
public class CircleUCenterBean implements Serializable {
    public boolean follow;
    public boolean shield;
    public int fansCount;
    public int followCount;
    public int topicCount;
    public CircleHomeBean.User user;
    /**
     * The list is stored and returned by reference, with no copy.
     */
    public List<CircleHomeBean> topicList;

    public int getFansCount() {
        return fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public List<CircleHomeBean> getTopicList() {
        return topicList;
    }

    public CircleHomeBean.User getUser() {
        return user;
    }

    public boolean isFollow() {
        return follow;
    }

    public boolean isShield() {
        return shield;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setShield(boolean shield) {
        this.shield = shield;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

    public void setTopicList(List<CircleHomeBean> topicList) {
        this.topicList = topicList;
    }

    public void setUser(CircleHomeBean.User user) {
        this.user = user;
    }

}
