/*
 * Holds one scoop as a list shows it: the post itself in a nested BrokeNews, the topic it belongs
 * to, its pictures and two follow values. Only the two follow fields have setters, so they are the
 * only part a caller can change after the object is filled; every other field keeps its filled
 * value.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 爆料：内容、所属话题、图片和关注状态
 */
public class ScoopListBean implements Serializable {
    /**
     * No setter exists, so this keeps whatever value the object was filled with, or null when
     * nothing filled it.
     */
    private BrokeNews brokeNews;
    private ScoopTopicBean brokePlate;
    private List<Image> images;
    /**
     * 1 when the current user follows this item, else 0.
     */
    private int isAttention;
    /**
     * Number of users following this item.
     */
    private int attention;

    public BrokeNews getBrokeNews() {
        return brokeNews;
    }

    public ScoopTopicBean getBrokePlate() {
        return brokePlate;
    }

    public List<Image> getImages() {
        return images;
    }

    public int getIsAttention() {
        return isAttention;
    }

    /**
     * Nothing here ties this flag to attention; a caller that flips it from 0 to 1 must raise
     * attention as well, e.g. from 5 to 6, or the two will disagree.
     */
    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    /**
     * type: 0 text or pictures, 1 video, 2 audio.
     */
    public static class BrokeNews implements Serializable {
        private int id;
        private String title;
        private String content;
        private int type;
        private String url;
        private String coverImgUrl;
        /**
         * Kept as text, as createtime is at 133, so any turning of it into a number or a date is
         * up to the caller.
         */
        private String audioDuration;
        private int status;
        private String createtime;
        private int clickAmount;
        private String nickName;
        private String head;
        private String location;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public String getAudioDuration() {
            return audioDuration;
        }

        public int getStatus() {
            return status;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getClickAmount() {
            return clickAmount;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHead() {
            return head;
        }

        public String getLocation() {
            return location;
        }
    }
}
