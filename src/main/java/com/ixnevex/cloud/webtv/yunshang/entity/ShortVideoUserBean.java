/*
 * Serializable summary shown at the top of the personal center: total likes received, avatar,
 * nickname, total works and award counts. All counts are ints that default to 0, and nothing here
 * derives one count from another.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * 【个人中心】中上方的个人信息中心
 */
public class ShortVideoUserBean implements Serializable{
    private int likeCount;      // 总共获赞的次数
    private String logo;        // 头像
    private String nickName;    // 昵称
    private int worksCount;     // 总共的拍摄作品
    /**
     * These accessors keep the lowercase letter after get and set, as in getmRankingCount and
     * setwRankingCount, so callers must use those exact names.
     */
    private int mRankingCount;  // 月度获奖个数
    private int wRankingCount;  // 周度获奖个数

    public int getLikeCount() {
        return likeCount;
    }

    public String getLogo() {
        return logo;
    }

    public String getNickName() {
        return nickName;
    }

    public int getWorksCount() {
        return worksCount;
    }

    public int getmRankingCount() {
        return mRankingCount;
    }

    public int getwRankingCount() {
        return wRankingCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setWorksCount(int worksCount) {
        this.worksCount = worksCount;
    }

    public void setmRankingCount(int mRankingCount) {
        this.mRankingCount = mRankingCount;
    }

    public void setwRankingCount(int wRankingCount) {
        this.wRankingCount = wRankingCount;
    }



}
