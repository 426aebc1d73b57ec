/*
 * Lists a vote entry's videos, each with a play url, a name and a cover image, in public fields
 * that also have getters.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.util.List;

/** A vote entry's media made of a video. */
public class ArticleDetailBeanTwo {
    public List<Content> content;

    public List<Content> getContent() {
        return content;
    }

    /**
     * ArticleDetailBeanThree.Content extends this class, so any field added or renamed here
     * changes that bean as well.
     */
    public static class Content {
        public String playerUrl;
        public String videoName;
        public String videoImg;

        public String getPlayerUrl() {
            return playerUrl;
        }

        public String getVideoName() {
            return videoName;
        }

        public String getVideoImg() {
            return videoImg;
        }
    }
}
