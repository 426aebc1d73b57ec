package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live;

import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextLiveBean;

import java.util.List;

/**
 * The live posts tab of a text/video live and its presenter.
 */
public interface MessageHandler {

    interface View {
        void showItems(List<TeleTextLiveBean> beans, boolean isLoadMore);

        void showEmpty(String message);

        void showNetworkError(String string);

        /** A following page failed or there is none. */
        void showLoadMoreError(String string);

        void showToast(String message);

        void scrollToTopAndRefresh();
    }

    interface Presenter {
        /**
         * @param lastId the id of the last post shown, "0" for the first page
         */
        void loadItems(String channelId, String lastId, boolean isLoadMore);
    }
}
