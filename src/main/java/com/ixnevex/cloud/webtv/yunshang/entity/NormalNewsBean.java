/*
 * Holds one article for its detail screen, with getters only. Related articles come as
 * ActiveAiticle, which adds nothing to NewsBean, so each one carries the full NewsBean field set.
 * Reader comments use the separate ArticleComment type, whose rows keep the reader's text and the
 * reply fields side by side; the outer bean holds no list of them.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One article as its detail screen shows it: the text, its counts, the related articles and the
 * reader's collect flag.
 */
public class NormalNewsBean implements Serializable {
    private String ID;
    private String title;
    private String referName;
    private String writer;
    private String publishDate;
    private String hitCount;
    private String summary;
    /**
     * A string, not a boolean, so code tests its text value; it is null when absent.
     */
    private String iscollect;
    /**
     * A string like hitCount, so adding to it means parsing first.
     */
    private String goodViewCount;
    private String content;
    private String catalogID;
    private String logo;
    private String playerpath;
    /**
     * Each element is a NewsBean, so it fits list code written for NewsBean rows and carries the
     * same style setters.
     */
    private List<ActiveAiticle> activeArticle;

    public String getID() {
        return ID;
    }

    public String getTitle() {
        return title;
    }

    public String getReferName() {
        return referName;
    }

    public String getWriter() {
        return writer;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getHitCount() {
        return hitCount;
    }

    public String getSummary() {
        return summary;
    }

    public String getIscollect() {
        return iscollect;
    }

    public String getGoodViewCount() {
        return goodViewCount;
    }

    public String getContent() {
        return content;
    }

    public String getCatalogID() {
        return catalogID;
    }

    public String getLogo() {
        return logo;
    }

    public String getPlayerpath() {
        return playerpath;
    }

    public List<ActiveAiticle> getActiveArticle() {
        return activeArticle;
    }

    /**
     * A related article: a list row of the same form as NewsBean.
     */
    public static class ActiveAiticle extends NewsBean {
    }

    /**
     * A reader's comment and the editor's reply to it.
     */
    public static class ArticleComment implements Serializable {
        /**
         * A static class, so it is created without a NormalNewsBean instance.
         */
        private String commentuser;
        private String content;
        private String addtime;
        private String logo;
        /**
         * The reply fields are plain strings and stay null when the data has no reply part.
         */
        private String replyuser;
        private String replycontent;
        private String replytime;

        public String getCommentuser() {
            return commentuser;
        }

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getLogo() {
            return logo;
        }

        public String getReplyuser() {
            return replyuser;
        }

        public String getReplycontent() {
            return replycontent;
        }

        public String getReplytime() {
            return replytime;
        }
    }
}
