package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * How many gold coins make one yuan.
 */
public class ExchangerRateBean implements Serializable {
    private int coinRate;

    public int getCoinRate() {
        return coinRate;
    }
}
