package com.ixnevex.cloud.webtv.yunshang.news.newslist;

import com.ixnevex.cloud.webtv.yunshang.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;

import java.util.List;

/**
 * A section's news feed and its presenter. The feed screen (NewsListActivity) and the feed tab
 * (NewListFragment) name the same steps differently; each implements its own names, and the
 * presenter tells both.
 */
public interface NewsListContract {

    interface NewsListView {
        /** The section's banner count arrived. */
        void onBannerCountLoaded(int count);

        /** The count failed: the screen goes on without a banner. */
        default void onRefreshNews() {
        }

        default void onNewsReset() {
        }

        /** The list's ad slots arrived. */
        default void onAdvHomeLoaded(List<AdvHomeBean> list) {
        }

        default void onAdvListLoaded(List<AdvHomeBean> list) {
        }

        /** The ads failed: the screen goes on without them. */
        default void onReloadNews(String msg) {
        }

        default void onReloadRequest(String msg) {
        }

        /**
         * @param append true for a page that follows the ones shown, false for the first page
         */
        void onNewsLoaded(List<NewsBean> list, boolean append);

        /** The server refused the first page. */
        default void showError(String msg) {
        }

        default void onLoadError(String msg) {
        }

        /** The first page failed to arrive, or there is no network. */
        default void showEmpty(String msg) {
        }

        default void onLoadTimeout(String msg) {
        }

        /** The section has no news. */
        default void showLoading(String msg) {
        }

        default void onLoadEmpty(String msg) {
        }

        /** A following page failed, or there are no more. */
        default void onToastError(String msg) {
        }

        default void onLoadFailed(String msg) {
        }

        /** A following page failed to arrive. */
        default void onRequestFailed(String msg) {
        }

        default void onRequestDone(String msg) {
        }
    }
}
