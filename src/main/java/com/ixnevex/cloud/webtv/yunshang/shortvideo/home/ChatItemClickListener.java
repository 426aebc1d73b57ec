package com.ixnevex.cloud.webtv.yunshang.shortvideo.home;

import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoBean;

import java.util.List;

/**
 * The contest's entries list and its presenter.
 */
public interface ChatItemClickListener {

    interface NewsListView {
        /**
         * @param append true when the page follows the ones shown, false for a first page
         */
        void onDataLoaded(List<ShortVideoBean> list, boolean append);

        void onDataError(String msg, boolean append);
    }
}
