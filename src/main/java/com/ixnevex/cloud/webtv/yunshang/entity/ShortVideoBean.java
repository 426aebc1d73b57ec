/*
 * Serializable record for one short video work as shown in the home list: who posted it, where its
 * video and images live, its theme, its counters and its comments. The counts are plain ints that
 * default to 0, the String fields default to null, and commentList stays null until set, so a list
 * screen should treat absent values as zero or empty. Nothing here recomputes a counter from
 * another field. For example, commentNumber is not derived from commentList.size(), so a list
 * holding 3 comments can sit beside a commentNumber of 10 if the source sent that.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 首页列表接收Bean类
 */
public class ShortVideoBean implements Serializable{
    private int activityId;                 // 相关活动的ID
    /**
     * commentList holds ShortVideoCommentBean entries, and each of those must be given content,
     * date, logo and nickname when it is constructed.
     */
    private List<ShortVideoCommentBean> commentList;
    private int commentNumber;              // 评论的条数
    private String createDate;
    private int hitCount;                   // 点击的次数
    private int id;
    /**
     * Test isLike == 1 rather than treating it as a boolean. The default 0 matches the not-liked
     * state.
     */
    private int isLike;                     // 0:未点赞 1:已点赞
    private String logo;                    // 头像图片
    /**
     * mark and score are ints while raterMark is a String. The class keeps all three separately
     * and does not derive one from another.
     */
    private int mark;
    private String modifyDate;
    private String raterMark;
    private int score;
    private int shareCount;                 // 分享的次数
    private int siteId;
    /**
     * status is free text, and this class does not restrict it to particular review states.
     */
    private String status;                  // 是否经过了审核，
    /**
     * tagId and tagName are stored independently, so changing one does not update the other.
     */
    private int tagId;                      // 作品主题ID
    private String tagName;                 // 作品主题名称
    private int thumbsCount;                // 被赞的次数
    private String title;                   // 标题名称
    private String userLogo;                // 头像图片
    private String userNickName;            // 用户昵称
    /**
     * username holds the user id while userNickName is the display name, so use username when an
     * identifier is needed.
     */
    private String username;                // 用户ID
    private String videoUrl;                // 视频地址
    /**
     * dRanking, mRanking and wRanking are three separate int rankings that default to 0. Their
     * accessors keep the lowercase letter after get and set, as in getdRanking and setdRanking, so
     * callers must use those exact names.
     */
    private int dRanking;
    private int mRanking;
    private int wRanking;

    public int getActivityId() {
        return activityId;
    }

    public List<ShortVideoCommentBean> getCommentList() {
        return commentList;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getHitCount() {
        return hitCount;
    }

    public int getId() {
        return id;
    }

    public int getIsLike() {
        return isLike;
    }

    public String getLogo() {
        return logo;
    }

    public int getMark() {
        return mark;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public String getRaterMark() {
        return raterMark;
    }

    public int getScore() {
        return score;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getStatus() {
        return status;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public int getThumbsCount() {
        return thumbsCount;
    }

    public String getTitle() {
        return title;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUsername() {
        return username;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getdRanking() {
        return dRanking;
    }

    public int getmRanking() {
        return mRanking;
    }

    public int getwRanking() {
        return wRanking;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setCommentList(List<ShortVideoCommentBean> commentList) {
        this.commentList = commentList;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setHitCount(int hitCount) {
        this.hitCount = hitCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setRaterMark(String raterMark) {
        this.raterMark = raterMark;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setThumbsCount(int thumbsCount) {
        this.thumbsCount = thumbsCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setdRanking(int dRanking) {
        this.dRanking = dRanking;
    }

    public void setmRanking(int mRanking) {
        this.mRanking = mRanking;
    }

    public void setwRanking(int wRanking) {
        this.wRanking = wRanking;
    }



}
