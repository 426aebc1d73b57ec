/*
 * Drives the information feed with NewsListPresenter's loading and translates its callbacks for a
 * ChatItemClickListener.NewsListView. The constructor wraps the feed view in an adapter that it
 * passes to the parent. The three get methods forward to the parent's loads under the feed's
 * names.
 */
package com.ixnevex.cloud.webtv.yunshang.news.information.info.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.news.newslist.NewsListContract;
import com.ixnevex.cloud.webtv.yunshang.news.newslist.NewsListPresenter;

import java.util.List;

/**
 * The information feed's presenter: a category's feed loads as a section's does (banner count,
 * list ads, then pages), told to the feed under its own names.
 */
public class MessageHandler extends NewsListPresenter {

    public MessageHandler(final ChatItemClickListener.NewsListView view) {
        // Each parent callback forwards to one feed method. Because the names differ, this pairing
        // is the only link between them: onNewsReset goes to onBannerNumError, onReloadRequest to
        // onAdvertiseError, onLoadTimeout to onNetError, onLoadFailed to showMessage and
        // onRequestDone to onLoadFinished.
        super(new NewsListContract.NewsListView() {
            @Override
            public void onBannerCountLoaded(int count) {
                view.setBannerNum(count);
            }

            @Override
            public void onNewsReset() {
                view.onBannerNumError();
            }

            @Override
            public void onAdvListLoaded(List<AdvHomeBean> list) {
                view.setAdvertise(list);
            }

            @Override
            public void onReloadRequest(String msg) {
                view.onAdvertiseError(msg);
            }

            @Override
            public void onNewsLoaded(List<NewsBean> list, boolean append) {
                view.setNewsList(list, append);
            }

            @Override
            public void onLoadError(String msg) {
                view.onError(msg);
            }

            @Override
            public void onLoadTimeout(String msg) {
                view.onNetError(msg);
            }

            @Override
            public void onLoadEmpty(String msg) {
                view.onEmpty(msg);
            }

            @Override
            public void onLoadFailed(String msg) {
                view.showMessage(msg);
            }

            @Override
            public void onRequestDone(String msg) {
                view.onLoadFinished(msg);
            }
        });
    }

    public void getBannerNum(String categoryId) {
        // Null is passed as the second argument, since the feed never supplies one.
        loadBannerCount(categoryId, null);
    }

    public void getAdvertise(String categoryId) {
        loadAdvertise(categoryId);
    }

    public void getNewsList(String categoryId, String cursor) {
        loadNews(categoryId, cursor);
    }
}
