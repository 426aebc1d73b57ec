package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A strip of goods (ranking, 9.9, specials) shown above a coupon list.
 */
public class AlbumShopBean implements Serializable {
    private List<ShopDetailsBean> data;

    public List<ShopDetailsBean> getData() {
        return data;
    }
}
