package com.ixnevex.cloud.webtv.yunshang.news.information.info.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;

import java.util.List;

/**
 * The information feed of a category and its presenter (MessageHandler).
 */
public interface ChatItemClickListener {

    interface NewsListView {
        void setBannerNum(int count);

        /** The banner count failed: the feed goes on without a banner. */
        void onBannerNumError();

        void setAdvertise(List<AdvHomeBean> advList);

        /** The ads failed: the feed goes on without them. */
        void onAdvertiseError(String message);

        /**
         * @param isAppendData true for a page that follows the ones shown
         */
        void setNewsList(List<NewsBean> data, boolean isAppendData);

        /** The server refused the first page. */
        void onError(String message);

        /** The first page failed to arrive, or there is no network. */
        void onNetError(String message);

        /** The category has no news. */
        void onEmpty(String message);

        /** A following page was refused, or there are no more. */
        void showMessage(String message);

        /** A following page failed to arrive. */
        void onLoadFinished(String message);
    }
}
