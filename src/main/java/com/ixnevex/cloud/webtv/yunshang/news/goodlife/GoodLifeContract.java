package com.ixnevex.cloud.webtv.yunshang.news.goodlife;

import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;

import java.util.List;

/**
 * The good-life page (banner and list) and its presenter.
 */
public interface GoodLifeContract {

    interface GoodLifeView {
        void showBanner(List<NewsBean> list);

        /** No banner items, or they failed to load. */
        void hideBanner();

        void showList(List<NewsBean> list);

        /** The server refused the list. */
        void showListError(String msg);

        void showListEmpty(String msg);

        /** The request failed or there is no network. */
        void showLoadError(String msg);
    }
}
