package com.ixnevex.cloud.webtv.yunshang.entity;

import java.util.List;

/** A vote entry's media made of a video and pictures. */
public class ArticleDetailBeanThree {
    public List<Content> content;
    public List<ImagePath> imagepath;

    public List<Content> getContent() {
        return content;
    }

    public List<ImagePath> getImagepath() {
        return imagepath;
    }

    public static class Content extends ArticleDetailBeanTwo.Content {
    }

    public static class ImagePath extends ArticleDetailBeanOne.ImagePath {
    }
}
