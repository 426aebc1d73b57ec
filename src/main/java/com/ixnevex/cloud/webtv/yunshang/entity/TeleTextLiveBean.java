package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of a text-and-picture live report: type 0 text and pictures, 1 audio clip, 2 entry
 * link, 3 record; its author, time and content.
 */
public class TeleTextLiveBean implements Serializable {
    private int id;
    private int type;
    private String author;
    private String createtime;
    private String content;
    private List<String> images;
    private String audioUrl;
    private String audioDuration;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getAuthor() {
        return author;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImages() {
        return images;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getAudioDuration() {
        return audioDuration;
    }
}
