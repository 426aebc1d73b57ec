/*
 * Serves two screens from one ranking endpoint. Both public methods call load, and the screen flag
 * passed there picks which pair of View2 callbacks receives the result. The type selects the
 * ranking and page selects the page. A non-200 code or an empty first page is an error. Anything
 * else is delivered with a flag that marks following pages.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.rank;

import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShortVideo;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.home.ShortVideoHomePresenter;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Loads a contest's entries by ranking, a page at a time (page "1" first): type 2 the day's
 * ranking, 6 the week's, 7 the total.
 */
public class ShortVideoRankPresenter {
    private final ShortVideoRankContract.View2 view;

    public ShortVideoRankPresenter(ShortVideoRankContract.View2 view) {
        this.view = view;
    }

    /** For the rankings tab. */
    public void loadRankList(int type, String actId, String page) {
        load(type, actId, page, false);
    }

    /** For the ranking screen. */
    public void loadVideos(int type, String rankId, String page) {
        // rankId is sent in the actId parameter, the same one loadRankList fills.
        load(type, rankId, page, true);
    }

    private void load(int type, String actId, String page, final boolean screen) {
        // Any page other than "1" is a following page: "1" gives false, "3" gives true.
        final boolean more = !"1".equals(page);
        OkHttpUtils.get().url(ShortVideoHomePresenter.WORKS_URL + "getRank")
                .addParams("actId", actId == null ? "" : actId)
                .addParams("type", type + "")
                .addParams("page", page)
                .addParams("siteId", "212")
                .tag(view)
                .build()
                .execute(new JsonCallback2<JsonShortVideo>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        error("网络出错，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonShortVideo response, int id) {
                        if (response.getCode() != 200) {
                            error(response.getMsg());
                        } else if ((response.getData() == null || response.getData().isEmpty()) && !more) {
                            error("暂无排名！");
                        } else if (screen) {
                            view.showVideos(response.getData(), more);
                        } else {
                            view.onDataLoaded(response.getData(), more);
                        }
                    }

                    // Routes every error, network or server, to the chosen screen's own error
                    // callback with the page flag. The View2 defaults leave the other pair doing
                    // nothing.
                    private void error(String msg) {
                        if (screen) {
                            view.showError(msg, more);
                        } else {
                            view.onLoadError(msg, more);
                        }
                    }
                });
    }
}
