/*
 * Pairs a catalog identifier and name with a list of NewsBean items, each exposed through a getter
 * and setter.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

public class UnionRecBean implements Serializable {
    /**
     * Public as well as wrapped by accessors, so callers may bypass setCatalogId; both paths write
     * the same field.
     */
    public String CatalogId;
    public String CatalogName;
    private List<NewsBean> news;

    public String getCatalogId() {
        return CatalogId;
    }

    public String getCatalogName() {
        return CatalogName;
    }

    public List<NewsBean> getNews() {
        return news;
    }

    public void setCatalogId(String catalogId) {
        CatalogId = catalogId;
    }

    public void setCatalogName(String catalogName) {
        CatalogName = catalogName;
    }

    public void setNews(List<NewsBean> news) {
        this.news = news;
    }
}
