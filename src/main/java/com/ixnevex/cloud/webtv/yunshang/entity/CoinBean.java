package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * The gold coins a user was just given.
 */
public class CoinBean implements Serializable {
    private int coin;

    public int getCoin() {
        return coin;
    }
}
