/*
 * Serializable description of one live room: its click count, comment type, stream url, cover, id,
 * name, share url, state, room type and site id. Every field is stored and returned as given, with
 * no check that the urls or state values are well formed.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * 获取直播房间
 */
public class RoomBean implements Serializable {
    private int click;
    private String commentType;
    private String liveUrl;
    private String roomCover;
    private int roomId;
    private String roomName;
    private String roomShareUrl;
    /**
     * roomState is a String while roomType is an int code, so each must be compared in its own
     * type.
     */
    private String roomState;
    private int roomType;
    /**
     * siteId has package-private access instead of private. Classes in this package can therefore
     * read or write it directly, as well as through getSiteId and setSiteId.
     */
    int siteId;

    public int getClick() {
        return click;
    }

    public String getCommentType() {
        return commentType;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getRoomCover() {
        return roomCover;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomShareUrl() {
        return roomShareUrl;
    }

    public String getRoomState() {
        return roomState;
    }

    public int getRoomType() {
        return roomType;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setRoomCover(String roomCover) {
        this.roomCover = roomCover;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomShareUrl(String roomShareUrl) {
        this.roomShareUrl = roomShareUrl;
    }

    public void setRoomState(String roomState) {
        this.roomState = roomState;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }
}
