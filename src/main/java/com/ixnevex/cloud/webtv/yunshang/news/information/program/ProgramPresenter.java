/*
 * Fetches a menu's sections from SECTION_URL and, separately, the news of a comma-separated list
 * of section ids from NEWS_URL. loadSections checks connectivity first, then sorts the reply into
 * a network error, a server error (code not 200), an empty state or the sections. loadNews folds
 * every failure into hideNews. The view chains the two calls: its showSections invokes loadNews.
 * Both requests are tagged with the view object.
 */
package com.ixnevex.cloud.webtv.yunshang.news.information.program;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SectionBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Loads a programme menu's sections, then the news of those sections.
 */
public class ProgramPresenter {
    public static final String SECTION_URL = "http://api.example/App_News/program/getSections";
    public static final String NEWS_URL = "http://api.example/App_News/program/getNews";
    private final ProgramContract.ProgramView view;

    public ProgramPresenter(ProgramContract.ProgramView view) {
        this.view = view;
    }

    public void loadSections(String menuId, String name) {
        // With no network, no request is sent and the view gets the no-network state at once.
        if (!NetworkUtils2.isNetworkAvailable(AppContext.getInstance())) {
            view.showNetError("无网络连接，请检查您的网络...");
            return;
        }
        // A null menu id or name is sent as an empty string. Tagging with the view lets
        // OkHttpUtils cancel the request by that tag.
        OkHttpUtils.get().url(SECTION_URL)
                .addParams("menuId", menuId == null ? "" : menuId)
                .addParams("name", name == null ? "" : name)
                .tag(view).build()
                .execute(new JsonCallback2<BaseBean<List<SectionBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request shows the no-network state with a retry prompt, not the
                        // server-error state.
                        view.showNetError("加载失败，点击重试！");
                    }

                    @Override
                    public void onResponse(BaseBean<List<SectionBean>> response, int id) {
                        // The code is checked before the data, so a non-200 reply shows the
                        // server's message even if it carries sections.
                        if (response.getCode() != 200) {
                            view.showError(response.getMsg());
                        } else if (response.getData() == null || response.getData().isEmpty()) {
                            view.showEmpty("暂无栏目");
                        } else {
                            view.showSections(response.getData());
                        }
                    }
                });
    }

    /**
     * @param sectionIds the sections' ids, comma separated
     */
    public void loadNews(String sectionIds) {
        // There is no connectivity check or null guard here; the caller passes the id list built
        // in showSections.
        OkHttpUtils.get().url(NEWS_URL)
                .addParams("ids", sectionIds)
                .tag(view).build()
                .execute(new JsonCallback2<BaseBean<List<NewsBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.hideNews();
                    }

                    @Override
                    public void onResponse(BaseBean<List<NewsBean>> response, int id) {
                        // A non-200 code, a missing list and an empty list all just hide the news
                        // block.
                        if (response.getCode() != 200 || response.getData() == null || response.getData().isEmpty()) {
                            view.hideNews();
                        } else {
                            view.showNews(response.getData());
                        }
                    }
                });
    }
}
