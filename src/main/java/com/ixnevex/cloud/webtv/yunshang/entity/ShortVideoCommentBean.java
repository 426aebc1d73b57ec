/*
 * Serializable record for one comment on a short video work: its text, dates, id, site, status,
 * commenter avatar, nickname and id, and the workId it belongs to. The only constructor takes the
 * four display fields. Every instance therefore starts with content, createDate, userLogo and
 * userNickName set, and the rest stay at their defaults until their setters run.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * 评论列表接收bean类
 */
public class ShortVideoCommentBean implements Serializable{
    private String content;
    private String createDate;                  // 评论日期
    private int id;
    private String modifyDate;
    private int siteId;
    private String status;
    private String userLogo;                    // 头像图片
    private String userNickName;                // 评论人昵称
    private String username;                    // 评论人ID
    /**
     * workId is a String, so matching it against an int work id needs a conversion first.
     */
    private String workId;                      // 作品ID

    /**
     * There is no no-argument constructor, so code that builds comments must supply all four
     * values. For example, new ShortVideoCommentBean("hi", date, logo, nick) leaves id at 0 and
     * status, username, workId and modifyDate null.
     */
    public ShortVideoCommentBean(String content, String createDate, String userLogo,String userNickName) {
        this.content = content;
        this.createDate = createDate;
        this.userLogo = userLogo;
        this.userNickName = userNickName;
    }
    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getId() {
        return id;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getStatus() {
        return status;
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

    public String getWorkId() {
        return workId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public void setWorkId(String workId) {
        this.workId = workId;
    }
}
