package com.ixnevex.cloud.webtv.yunshang.news.jlnews;

import com.ixnevex.cloud.webtv.yunshang.entity.JLNewDetailBean;

/**
 * A micro-site article and its presenter.
 */
public interface NewsDetailContract {

    interface NewsDetailView {
        void showDetail(JLNewDetailBean detail);

        void showLoadError();
    }
}
