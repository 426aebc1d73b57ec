/*
 * Serializable search result that keeps matching themes as ShortVideoThemeBean entries and
 * matching works as ShortVideoBean entries, in two lists that are each null until their setter is
 * called.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索结果：作品主题和作品
 */
public class ShortVideoSearchBean implements Serializable{
    private List<ShortVideoThemeBean> tags;
    private List<ShortVideoBean> works;

    public List<ShortVideoThemeBean> getTags() {
        return tags;
    }

    public List<ShortVideoBean> getWorks() {
        return works;
    }

    public void setTags(List<ShortVideoThemeBean> tags) {
        this.tags = tags;
    }

    public void setWorks(List<ShortVideoBean> works) {
        this.works = works;
    }
}
