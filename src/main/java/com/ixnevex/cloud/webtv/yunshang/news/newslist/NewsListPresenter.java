/*
 * Drives a section's feed with three separate requests, each reporting to NewsListView. The screen
 * and the tab name the same callbacks differently, so most outcomes call two view methods in a
 * row. Each view overrides the pair member it uses, and the other falls back to its empty default.
 * Failures of the banner count and the ad slots only notify the view so it can go on. loadNews
 * works out from the section id and cursor whether a page replaces or adds to the list, and failed
 * handles both the no-network and the transport-error paths.
 */
package com.ixnevex.cloud.webtv.yunshang.news.newslist;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Loads a section's feed in three steps: how many of its first news go to the banner, the ad
 * slots put between the news, then the news a page at a time. Sections numbered from 1000000 on
 * page by page number (from "1"), the others by the id of the last news shown ("0" first).
 */
public class NewsListPresenter {
    public static final String BANNER_NUM_URL = "http://api.example/App_News/section/getBannerNum";
    public static final String ADV_URL = "http://api.example/App_News/section/getAdv";
    public static final String NEWS_URL = "http://api.example/App_News/news/getList";
    /**
     * The only state: every callback reports to this view, and every request is tagged with it.
     */
    private final NewsListContract.NewsListView view;

    public NewsListPresenter(NewsListContract.NewsListView view) {
        this.view = view;
    }

    /**
     * @param shareUrl the app's share page (config "HttpCodeUrl"), sent along
     */
    public void loadBannerCount(String sectionId, String shareUrl) {
        // A null share URL is sent as an empty string.
        OkHttpUtils.get().url(BANNER_NUM_URL)
                .addParams("id", sectionId)
                .addParams("url", shareUrl == null ? "" : shareUrl)
                .tag(view).build()
                .execute(new JsonCallback2<BaseBean<Integer>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both names are called on this request's failures; the view acts on
                        // whichever one it overrides.
                        view.onRefreshNews();
                        view.onNewsReset();
                    }

                    @Override
                    public void onResponse(BaseBean<Integer> response, int id) {
                        // A 200 with no count is handled as a failure, so onBannerCountLoaded
                        // never has to unbox a null Integer.
                        if (response.getCode() != 200 || response.getData() == null) {
                            view.onRefreshNews();
                            view.onNewsReset();
                        } else {
                            view.onBannerCountLoaded(response.getData());
                        }
                    }
                });
    }

    public void loadAdvertise(String sectionId) {
        OkHttpUtils.get().url(ADV_URL)
                .addParams("id", sectionId)
                .tag(view).build()
                .execute(new JsonCallback2<BaseBean<List<AdvHomeBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onReloadNews("广告加载失败");
                        view.onReloadRequest("广告加载失败");
                    }

                    @Override
                    public void onResponse(BaseBean<List<AdvHomeBean>> response, int id) {
                        // A missing list is treated like a refusal, and the server's message is
                        // passed on.
                        if (response.getCode() != 200 || response.getData() == null) {
                            view.onReloadNews(response.getMsg());
                            view.onReloadRequest(response.getMsg());
                        } else {
                            view.onAdvHomeLoaded(response.getData());
                            view.onAdvListLoaded(response.getData());
                        }
                    }
                });
    }

    /** The feed screen's name for loadAdvertise. */
    public void loadBanners(String sectionId) {
        loadAdvertise(sectionId);
    }

    /** The feed screen's name for loadNews. */
    public void loadNewsPage(String sectionId, String cursor) {
        loadNews(sectionId, cursor);
    }

    /**
     * @param cursor the page number ("1" first) or the id of the last news shown ("0" first)
     */
    public void loadNews(String sectionId, String cursor) {
        // append is false only for a first page: cursor "0" for any section, or cursor "1" for a
        // section numbered 1000000 or more. For example, section "1000003" gives false with cursor
        // "1" and true with "2". Section "15" with cursor "1" gives true, since "1" there is a
        // news id. sectionId is parsed only when cursor is "1", and must then be a number, or
        // parseLong throws NumberFormatException.
        final boolean append = !("0".equals(cursor) || ("1".equals(cursor) && Long.parseLong(sectionId) >= 1000000));
        // Without a network no request goes out, and failed routes the message as it would for a
        // transport error.
        if (!NetworkUtils2.isNetworkAvailable(AppContext.getInstance())) {
            failed(append, "无网络连接，请检查您的网络...");
            return;
        }
        OkHttpUtils.get().url(NEWS_URL)
                .addParams("id", sectionId)
                .addParams("cursor", cursor)
                .tag(view).build()
                .execute(new JsonCallback2<BaseBean<List<NewsBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        failed(append, "加载失败，点击重试！");
                    }

                    @Override
                    public void onResponse(BaseBean<List<NewsBean>> response, int id) {
                        // A refused page: the toast pair for a following page, the error pair for
                        // the first.
                        if (response.getCode() != 200) {
                            if (append) {
                                view.onToastError(response.getMsg());
                                view.onLoadFailed(response.getMsg());
                            } else {
                                view.showError(response.getMsg());
                                view.onLoadError(response.getMsg());
                            }
                        } else if (response.getData() == null || response.getData().isEmpty()) {
                            // An empty following page means the end of the feed. An empty first
                            // page means the section has nothing, reported through showLoading and
                            // onLoadEmpty.
                            if (append) {
                                view.onToastError("没有更多内容了");
                                view.onLoadFailed("没有更多内容了");
                            } else {
                                view.showLoading("暂无任何内容！");
                                view.onLoadEmpty("暂无任何内容！");
                            }
                        } else {
                            // append is passed on so the view knows whether to add to its rows or
                            // replace them.
                            view.onNewsLoaded(response.getData(), append);
                        }
                    }
                });
    }

    /**
     * Used by both the no-network check and onError. A following page gets onRequestFailed then
     * onRequestDone, and a first page gets showEmpty then onLoadTimeout; both members of a pair
     * are always called.
     */
    private void failed(boolean append, String msg) {
        if (append) {
            view.onRequestFailed(msg);
            view.onRequestDone(msg);
        } else {
            view.showEmpty(msg);
            view.onLoadTimeout(msg);
        }
    }
}
