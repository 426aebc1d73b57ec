package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A room of the live list: its kind (livetype: media, camera, interactive, audio, program,
 * liveNews), title, logo, hit count and, for text lives, its status.
 */
public class LiveRoomBean implements Serializable {
    private String id;
    private int roomId;
    private String title;
    private String logo;
    private String hitcount;
    private String livetype;
    private String type;
    private String status;

    public String getId() {
        return id;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getHitcount() {
        return hitcount;
    }

    public String getLivetype() {
        return livetype;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }
}
