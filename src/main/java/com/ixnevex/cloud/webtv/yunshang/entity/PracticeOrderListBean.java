/*
 * Holds two lists, streetList of PracticeListBean entries and types of PracticeOrderOptionBean
 * entries. Both are null until set, and the getters return the same list objects that were stored.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

public class PracticeOrderListBean implements Serializable {
    private List<PracticeListBean> streetList;
    private List<PracticeOrderOptionBean> types;

    public List<PracticeListBean> getStreetList() {
        return streetList;
    }

    public List<PracticeOrderOptionBean> getTypes() {
        return types;
    }

    public void setStreetList(List<PracticeListBean> streetList) {
        this.streetList = streetList;
    }

    public void setTypes(List<PracticeOrderOptionBean> types) {
        this.types = types;
    }
}
