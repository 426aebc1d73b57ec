/*
 * Carries one circle post and its nested users, pictures, comments and topics, all Serializable so
 * the whole post can pass through Java serialization. Every field is public and most also have
 * getters. Only the praise state, the praise and comment counts, the comment list and a user's
 * follow flag have setters, so those can be changed in place without building a new post. The
 * nested classes are plain holders whose constructors assign their arguments.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One circle post: its author, text, pictures or video, topics, praise and the newest comments.
 * type is 1 for text, 2 for pictures and 3 for a video. isLocal marks a post kept on this device
 * after publishing, before the server list holds it.
 */
public class CircleHomeBean implements Serializable {
    /**
     * isLocal, follow, title, shareUrl, siteId, status and tagIds have no getters and are read as
     * fields.
     */
    public boolean isLocal;
    /**
     * love and loveCount are separate fields. setLove does not touch loveCount, so a caller
     * toggling praise must update both itself.
     */
    public boolean love;
    /**
     * The post's follow flag is separate from user.follow. Only User has setFollow, so changing
     * one leaves the other as it was.
     */
    public boolean follow;
    public String title;
    public String shareUrl;
    public int pageview;
    public int type;
    public String content;
    public String videoThumb;
    public String gmtCreate;
    public int siteId;
    public String location;
    public int id;
    public int status;
    public String video;
    public int loveCount;
    /**
     * postCount is stored apart from postList and is not derived from its size. Replacing the list
     * with setPostList leaves the count unchanged.
     */
    public int postCount;
    public List<PicList> picList;
    public List<PostList> postList;
    public User user;
    public List<User> loveList;
    /**
     * tagIds is a single string kept beside tagList, and nothing here keeps the two in step.
     */
    public String tagIds;
    public List<TagList> tagList;

    /**
     * Assigns all 23 arguments by position. Runs of same-typed parameters let swapped arguments
     * compile unnoticed: the three leading booleans, title and shareUrl, pageview and type,
     * content, videoThumb and gmtCreate, and loveCount and postCount. Check the order against the
     * field list when calling it.
     */
    public CircleHomeBean(boolean isLocal, boolean love, boolean follow, String title, String shareUrl, int pageview,
                          int type, String content, String videoThumb, String gmtCreate, int siteId, String location,
                          int id, int status, String video, int loveCount, int postCount, List<PicList> picList,
                          List<PostList> postList, User user, List<User> loveList, String tagIds, List<TagList> tagList) {
        this.isLocal = isLocal;
        this.love = love;
        this.follow = follow;
        this.title = title;
        this.shareUrl = shareUrl;
        this.pageview = pageview;
        this.type = type;
        this.content = content;
        this.videoThumb = videoThumb;
        this.gmtCreate = gmtCreate;
        this.siteId = siteId;
        this.location = location;
        this.id = id;
        this.status = status;
        this.video = video;
        this.loveCount = loveCount;
        this.postCount = postCount;
        this.picList = picList;
        this.postList = postList;
        this.user = user;
        this.loveList = loveList;
        this.tagIds = tagIds;
        this.tagList = tagList;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public int getPageview() {
        return pageview;
    }

    public String getLocation() {
        return location;
    }

    public boolean isLove() {
        return love;
    }

    public void setLove(boolean love) {
        this.love = love;
    }

    public int getLoveCount() {
        return loveCount;
    }

    public void setLoveCount(int loveCount) {
        this.loveCount = loveCount;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public List<PicList> getPicList() {
        return picList;
    }

    public List<PostList> getPostList() {
        return postList;
    }

    public void setPostList(List<PostList> postList) {
        this.postList = postList;
    }

    public User getUser() {
        return user;
    }

    public List<User> getLoveList() {
        return loveList;
    }

    public List<TagList> getTagList() {
        return tagList;
    }

    /**
     * A topic of the circle.
     */
    public static class TagList implements Serializable {
        public int id;
        public String name;
        public String pic;
        public String desc;

        /**
         * Takes the name before the id, the reverse of the field order, and leaves pic and desc
         * null until assigned.
         */
        public TagList(String name, int id) {
            this.name = name;
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getDesc() {
            return desc;
        }
    }

    /**
     * A circle user; follow tells whether the viewer follows them.
     */
    public static class User implements Serializable {
        public String nickName;
        public String logo;
        public String username;
        /**
         * setFollow changes only this instance; other User objects with the same username are not
         * touched.
         */
        public boolean follow;

        public User(String nickName, String logo, String username, boolean follow) {
            this.nickName = nickName;
            this.logo = logo;
            this.username = username;
            this.follow = follow;
        }

        public String getNickName() {
            return nickName;
        }

        public String getLogo() {
            return logo;
        }

        public String getUsername() {
            return username;
        }

        public boolean isFollow() {
            return follow;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }
    }

    /**
     * One picture of a post: the full image and its thumbnail.
     */
    public static class PicList implements Serializable {
        public String url;
        public String thumb;

        /**
         * Keeps the full image and the thumbnail exactly as given; neither is derived from the
         * other.
         */
        public PicList(String url, String thumb) {
            this.url = url;
            this.thumb = thumb;
        }

        public String getUrl() {
            return url;
        }

        public String getThumb() {
            return thumb;
        }
    }

    /**
     * One comment of a post. type is 1 for a comment on the post and 2 for a reply to toUser.
     */
    public static class PostList implements Serializable {
        public String gmtCreate;
        public int id;
        public int type;
        public String content;
        public User user;
        public User toUser;

        /**
         * Assigns by position. user comes before toUser and both are User, so swapping them still
         * compiles.
         */
        public PostList(String gmtCreate, int id, int type, String content, User user, User toUser) {
            this.gmtCreate = gmtCreate;
            this.id = id;
            this.type = type;
            this.content = content;
            this.user = user;
            this.toUser = toUser;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public User getUser() {
            return user;
        }

        public User getToUser() {
            return toUser;
        }
    }
}
