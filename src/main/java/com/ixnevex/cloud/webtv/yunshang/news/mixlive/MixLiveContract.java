package com.ixnevex.cloud.webtv.yunshang.news.mixlive;

import com.ixnevex.cloud.webtv.yunshang.entity.MixListBean;

import java.util.List;

/**
 * The mixed audio and video programme list and its presenter.
 */
public interface MixLiveContract {

    interface MixLiveView {
        void showItems(List<MixListBean> items, boolean isLoadMore);

        /** No more programmes after the last one shown. */
        void finishLoadMore(String msg);

        void showEmpty(String msg);

        void showLoadError(String msg);

        /** A following page failed. */
        void showToast(String msg);

        void showNetworkError(String msg);
    }
}
