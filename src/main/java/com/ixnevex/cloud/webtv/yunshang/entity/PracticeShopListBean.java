/*
 * One score-shop item: picture, name, point price and a receipt string, beside an int id, all
 * read-only.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * An item of the score shop.
 */
public class PracticeShopListBean implements Serializable {
    private int id;
    private String itemPic;
    private String itemName;
    /**
     * Text, not a number, so comparing it with a user's score needs a parse.
     */
    private String point;
    private String receipt;

    public int getId() {
        return id;
    }

    public String getItemPic() {
        return itemPic;
    }

    public String getItemName() {
        return itemName;
    }

    public String getPoint() {
        return point;
    }

    public String getReceipt() {
        return receipt;
    }
}
