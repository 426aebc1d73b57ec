/*
 * Fetches one page of the programme list for MixLiveView. loadList works out the following-page
 * flag from lastId, checks the network, then sends lastId and the type. Each path ends in one view
 * call. Problems on the first page use the full-screen states (network error, load error, empty).
 * Problems on a following page show a toast or finish load-more, so the rows already shown stay in
 * place.
 */
package com.ixnevex.cloud.webtv.yunshang.news.mixlive;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.MixListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Loads the audio and video programmes of a type ("" all, "1" video, "2" audio) a page at a time
 * after lastId ("0" for the first page).
 */
public class MixLivePresenter {
    static final String LIST_URL = "http://conf.example/Live_Center/program/getList";
    private final MixLiveContract.MixLiveView view;

    public MixLivePresenter(MixLiveContract.MixLiveView view) {
        this.view = view;
    }

    public void loadList(String lastId, String categoryId) {
        // For example, lastId "0" is a first page, while "57" asks for the programmes after id 57.
        final boolean loadMore = !"0".equals(lastId);
        // Checked before any request. Without a network, a first page gets the full-screen state
        // and a following page only a toast.
        if (!NetworkUtils2.isNetworkAvailable(AppContext.getInstance())) {
            if (loadMore) {
                view.showToast("无网络连接，请检查您的网络...");
            } else {
                view.showNetworkError("无网络连接，请检查您的网络...");
            }
            return;
        }
        OkHttpUtils.get().url(LIST_URL)
                .addParams("lastId", lastId)
                .addParams("type", categoryId == null ? "" : categoryId)
                .build()
                .execute(new JsonCallback2<BaseBean<List<MixListBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (loadMore) {
                            view.showToast("加载失败！");
                        } else {
                            view.showLoadError("加载失败，点击重试！");
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<List<MixListBean>> response, int id) {
                        if (response.getCode() != 200) {
                            if (loadMore) {
                                view.showToast(response.getMsg());
                            } else {
                                view.showLoadError(response.getMsg());
                            }
                        } else if (response.getData() == null || response.getData().isEmpty()) {
                            // An empty following page ends load-more; an empty first page shows
                            // the empty state.
                            if (loadMore) {
                                view.finishLoadMore("没有更多了");
                            } else {
                                view.showEmpty("暂无节目");
                            }
                        } else {
                            view.showItems(response.getData(), loadMore);
                        }
                    }
                });
    }
}
