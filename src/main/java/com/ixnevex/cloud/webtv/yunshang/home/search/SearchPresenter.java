package com.ixnevex.cloud.webtv.yunshang.home.search;

import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;

import java.util.List;

/**
 * The search screen and its presenter: news whose title holds a keyword, a page after a last id.
 */
public interface SearchPresenter {

    void search(String keyword, String lastId);

    interface SearchView {
        void showNews(List<NewsBean> news, boolean isLoadMore);

        void showEmpty(String msg);

        void showRefreshError(String msg);

        void showLoadError(String msg);

        void showNetworkError(String msg);
    }
}
