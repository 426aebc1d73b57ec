/*
 * Serializable data for a topic detail page: the topic name, a section String and a list of
 * NewsBean entries.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**专题详情页面bean*/

public class SpecialDetailBean implements Serializable{

    /**
     * name is private while topicNews and section are public, so the last two can also be written
     * directly without going through their setters.
     */
    private String name;
    public List<NewsBean> topicNews;
    public String section;

    public String getName() {
        return name;
    }

    public String getSection() {
        return section;
    }

    public List<NewsBean> getTopicNews() {
        return topicNews;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setTopicNews(List<NewsBean> topicNews) {
        this.topicNews = topicNews;
    }
}
