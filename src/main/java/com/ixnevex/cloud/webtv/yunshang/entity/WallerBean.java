package com.ixnevex.cloud.webtv.yunshang.entity;

import java.util.List;

/**
 * The wallet: coins of yesterday and today, the balances, the first page of the coin history and
 * the coins gained on each of the last days (dates "yyyy-MM-dd").
 */
public class WallerBean {
    private int yesterdayCoin;
    private int todayCoin;
    private int currCoin;
    private float currMoney;
    private List<ExchangeListBean> exchangeList;
    private List<CoinListBean> coinList;

    public int getYesterdayCoin() {
        return yesterdayCoin;
    }

    public int getTodayCoin() {
        return todayCoin;
    }

    public int getCurrCoin() {
        return currCoin;
    }

    public float getCurrMoney() {
        return currMoney;
    }

    public List<ExchangeListBean> getExchangeList() {
        return exchangeList;
    }

    public List<CoinListBean> getCoinList() {
        return coinList;
    }

    /** One change of the coins: its kind, when and how many (below 0 when spent). */
    public static class ExchangeListBean {
        private int type;
        private String date;
        private int coin;

        public int getType() {
            return type;
        }

        public String getDate() {
            return date;
        }

        public int getCoin() {
            return coin;
        }
    }

    public static class CoinListBean {
        private int coin;
        private String date;

        public int getCoin() {
            return coin;
        }

        public String getDate() {
            return date;
        }
    }
}
