/*
 * Bundles a flash news item with its comments. Every class here is Serializable, because Java
 * serialization of the outer object fails with NotSerializableException if a nested object is not.
 * NewsDetail is read through getters, and Comments is built either by its constructor or by
 * reflection or deserialization.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A flash news item (抢鲜快报): its text, its first comments and whether new comments show at
 * once (commentRule 1) or after review.
 */
public class CatchSmallBean implements Serializable {
    /**
     * Kept as an int, so an unset rule reads as 0 and does not match 1.
     */
    private int commentRule;
    private NewsDetail newsDetail;
    private List<Comments> comments;

    public int getCommentRule() {
        return commentRule;
    }

    public NewsDetail getNewsDetail() {
        return newsDetail;
    }

    public List<Comments> getComments() {
        return comments;
    }

    public static class NewsDetail implements Serializable {
        private String source;
        private String autor;
        /**
         * careateTime is public and has no getter, so callers read the field itself; renaming it
         * breaks them at compile time.
         */
        public String careateTime;
        private int clickCount;
        private String title;
        private String content;
        private String cover;

        public String getSource() {
            return source;
        }

        public String getAutor() {
            return autor;
        }

        public int getClickCount() {
            return clickCount;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCover() {
            return cover;
        }
    }

    public static class Comments implements Serializable {
        private int newsId;
        private String careateTime;
        private String nickName;
        private int status;
        private String userName;
        private String content;
        private int praise;
        private String userAvatar;

        /**
         * Parameters follow declaration order. Adjacent String pairs (careateTime and nickName,
         * userName and content) mean swapped arguments still compile.
         */
        public Comments(int newsId, String careateTime, String nickName, int status, String userName, String content,
                        int praise, String userAvatar) {
            this.newsId = newsId;
            this.careateTime = careateTime;
            this.nickName = nickName;
            this.status = status;
            this.userName = userName;
            this.content = content;
            this.praise = praise;
            this.userAvatar = userAvatar;
        }

        public String getNickName() {
            return nickName;
        }

        public String getContent() {
            return content;
        }

        public String getCareateTime() {
            return careateTime;
        }

        public String getUserAvatar() {
            return userAvatar;
        }
    }
}
