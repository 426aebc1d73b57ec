package com.ixnevex.cloud.webtv.yunshang.news.jlnews.multi.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.JLMultiNewsListBean;

import java.util.List;

/**
 * A city's micro-sites and their presenter.
 */
public interface MultiNewsContract {

    interface NewsListView {
        /** @param state 0 when the city has no sites, else the load failed */
        void showLoadState(int state);

        void showNews(List<JLMultiNewsListBean> list);
    }
}
