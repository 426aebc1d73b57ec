package com.ixnevex.cloud.webtv.yunshang.news.adv;

/**
 * The web page screen and its presenter. The page shows nothing of the answer: opening an ad
 * only counts its click.
 */
public interface AdvertisementContract {

    interface AdvertisementView {
    }
}
