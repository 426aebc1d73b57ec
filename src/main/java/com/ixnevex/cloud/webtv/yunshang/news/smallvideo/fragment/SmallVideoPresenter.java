/*
 * Requests one page of the small-video list for a channel and routes the result to the
 * SmallVideoView, splitting every outcome by whether the page is the first or a following one. A
 * network check runs before any request is made. A first page reports through showNetworkError,
 * showError or showEmpty. A following page reports through showToast or onLoadFinished.
 */
package com.ixnevex.cloud.webtv.yunshang.news.smallvideo.fragment;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Loads the small videos of a channel (all channels when it has none), newest first, a page at a
 * time (page "1" first).
 */
public class SmallVideoPresenter {
    /**
     * Base address for the small-video actions: this class appends getList, and the detail
     * presenter appends getDetail and getComments.
     */
    public static final String SMALL_VIDEO_URL = "http://api.example/App_News/smallvideo/";
    private final SmallVideoContract.SmallVideoView view;

    public SmallVideoPresenter(SmallVideoContract.SmallVideoView view) {
        this.view = view;
    }

    public void loadData(String channelId, String page) {
        // Computed before the network check because both the offline branch and every callback
        // pick their view method by it; page "1" gives false and any other value gives true.
        final boolean loadMore = !"1".equals(page);
        if (!NetworkUtils2.isNetworkAvailable(AppContext.getInstance())) {
            if (loadMore) {
                view.showToast("无网络连接，请检查您的网络...");
            } else {
                view.showNetworkError("无网络连接，请检查您的网络...");
            }
            return;
        }
        // A null channelId is sent as an empty value, and siteId is always the same fixed value.
        OkHttpUtils.get().url(SMALL_VIDEO_URL + "getList")
                .addParams("channelId", channelId == null ? "" : channelId)
                .addParams("page", page)
                .addParams("siteId", "212")
                .tag(view)
                .build()
                .execute(new JsonCallback2<BaseBean<List<NewsBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        failed("加载失败，点击重试！");
                    }

                    @Override
                    public void onResponse(BaseBean<List<NewsBean>> response, int id) {
                        if (response.getCode() != 200) {
                            failed(response.getMsg());
                        } else if (response.getData() == null || response.getData().isEmpty()) {
                            if (loadMore) {
                                view.onLoadFinished("没有更多了");
                            } else {
                                view.showEmpty("暂无小视频");
                            }
                        } else {
                            view.onDataLoaded(response.getData(), loadMore);
                        }
                    }

                    // Shared by onError and non-200 responses: a first page gets showError, and a
                    // following page gets showToast with the same text.
                    private void failed(String msg) {
                        if (loadMore) {
                            view.showToast(msg);
                        } else {
                            view.showError(msg);
                        }
                    }
                });
    }
}
