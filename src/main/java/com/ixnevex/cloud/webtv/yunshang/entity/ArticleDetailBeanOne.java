/*
 * Lists a vote entry's picture paths in public fields. ArticleDetailBeanThree.ImagePath extends
 * ImagePath, so changing it changes that bean too.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.util.List;

/** A vote entry's media made of pictures. */
public class ArticleDetailBeanOne {
    public List<ImagePath> imagepath;

    public List<ImagePath> getImagepath() {
        return imagepath;
    }

    public static class ImagePath {
        public String imagePath;

        public String getImagePath() {
            return imagePath;
        }
    }
}
