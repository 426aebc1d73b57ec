/*
 * Fetches all of a contest's themes in one request and reports them to the ThemeView given at
 * construction. An empty result is reported as an error whose text contains 暂无, which the theme
 * fragment checks to pick its image. As a result, onThemesLoaded only ever receives a non-empty
 * list.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.theme;

import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoThemeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShortVideoTheme;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.home.ShortVideoHomePresenter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Loads a contest's themes, each with its entries.
 */
public class ShortVideoThemePresenter {
    /**
     * Implemented by the theme fragment; each load ends in one of these two calls.
     */
    public interface ThemeView {
        void onThemesLoaded(List<ShortVideoThemeBean> themes);

        void onThemesError(String msg);
    }

    private final ThemeView view;

    public ShortVideoThemePresenter(ThemeView view) {
        this.view = view;
    }

    public void loadThemes(String actId) {
        // A null actId is sent as an empty string. The request is tagged with the view so it can
        // be cancelled by that tag.
        OkHttpUtils.get().url(ShortVideoHomePresenter.WORKS_URL + "getThemes")
                .addParams("actId", actId == null ? "" : actId)
                .addParams("siteId", "212")
                .tag(view)
                .build()
                .execute(new JsonCallback2<JsonShortVideoTheme>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request gets a fixed network-error text, which lacks 暂无 and so
                        // shows the network image.
                        view.onThemesError("网络出错，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonShortVideoTheme response, int id) {
                        // The non-200 check comes first, so the server's message takes precedence
                        // over the empty-list text.
                        if (response.getCode() != 200) {
                            view.onThemesError(response.getMsg());
                        } else if (response.getData() == null || response.getData().isEmpty()) {
                            view.onThemesError("暂无主题！");
                        } else {
                            view.onThemesLoaded(response.getData());
                        }
                    }
                });
    }
}
