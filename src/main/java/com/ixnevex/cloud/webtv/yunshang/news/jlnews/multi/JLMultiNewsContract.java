package com.ixnevex.cloud.webtv.yunshang.news.jlnews.multi;

import com.ixnevex.cloud.webtv.yunshang.entity.JLCityBean;

import java.util.List;

/**
 * The cities of the micro-sites list and their presenter.
 */
public interface JLMultiNewsContract {

    interface View2 {
        void onCityListLoaded(List<JLCityBean> cities);

        /** No cities, or they failed to load. */
        void onLoadFailed();
    }
}
