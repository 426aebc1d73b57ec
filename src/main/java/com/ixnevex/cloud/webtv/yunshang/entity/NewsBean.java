/*
 * Carries one news row whose type string picks how a list shows and opens it. Counts such as
 * hitCount and clickCount stay strings as sent, while commentCount is an int. Only ID and the two
 * style ints have setters; commonStyle and videoStyle match the fields of NewsStyleBean, so code
 * can copy one position's style onto an item after it is loaded.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One news item as the server sends it. type: 1 article, 2 pictures, 3 live, 4 link, 5 video,
 * 8 live room, 101 catch news.
 */
public class NewsBean implements Serializable {
    private String ID;
    /**
     * A string, so checks against the codes in the class comment compare text such as "5", not
     * ints.
     */
    private String type;
    private String title;
    private String logo;
    private String link;
    private String redirectURL;
    private String publishDate;
    private String hitCount;
    private String source;
    private String catalogID;
    /**
     * An int, unlike hitCount and clickCount, so a missing value reads 0 rather than null.
     */
    private int commentCount;
    private String livetype;
    /**
     * Kept as a string here, while LiveRoomBean holds roomId as an int, so passing it between them
     * needs a parse.
     */
    private String roomId;
    private int pluralPicsFlag;
    /**
     * Stays null unless filled, so callers check it before iterating.
     */
    private List<Images> imagess;
    /**
     * Both style ints read 0 until the data or a setter gives them a value.
     */
    private int commonStyle;
    private int videoStyle;
    private String summary;
    private String comment;
    private String clickCount;
    private String duration;
    /**
     * Null when absent, like imagess.
     */
    private List<Tag> tags;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getLink() {
        return link;
    }

    public String getRedirectURL() {
        return redirectURL;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getHitCount() {
        return hitCount;
    }

    public String getSource() {
        return source;
    }

    public String getCatalogID() {
        return catalogID;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getLivetype() {
        return livetype;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getPluralPicsFlag() {
        return pluralPicsFlag;
    }

    public List<Images> getImagess() {
        return imagess;
    }

    public int getCommonStyle() {
        return commonStyle;
    }

    public void setCommonStyle(int commonStyle) {
        this.commonStyle = commonStyle;
    }

    public int getVideoStyle() {
        return videoStyle;
    }

    public void setVideoStyle(int videoStyle) {
        this.videoStyle = videoStyle;
    }

    public String getSummary() {
        return summary;
    }

    public String getComment() {
        return comment;
    }

    public String getClickCount() {
        return clickCount;
    }

    public String getDuration() {
        return duration;
    }

    public List<Tag> getTags() {
        return tags;
    }

    /**
     * One picture of a multi-picture or picture news item.
     */
    public static class Images implements Serializable {
        /**
         * Each Images sits in the outer bean's list, and serializing a NewsBean also writes every
         * element, so this class must stay Serializable.
         */
        private String imageUrlString;

        public String getImageUrlString() {
            return imageUrlString;
        }
    }

    /**
     * One tag of a short video.
     */
    public static class Tag implements Serializable {
        /**
         * Tag is Serializable for the same reason as Images: serializing a NewsBean writes every
         * Tag in tags.
         */
        private String tagName;

        public String getTagName() {
            return tagName;
        }
    }
}
