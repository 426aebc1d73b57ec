/*
 * Fetches a catalog's news through PracticeRequest.get under the "news" key and passes the list to
 * the tab's view, or the failure message to showError. The presenter holds only the view.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.fragment.news;

import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeRequest;
import java.util.List;

/**
 * Loads the news of a catalog.
 */
public class NewsPresenter {
    private final NewsContract.NewsListView view;

    public NewsPresenter(NewsContract.NewsListView view) {
        this.view = view;
    }

    /**
     * The same request key and catalogId argument as the portal's banner load, but here failure is
     * reported rather than hidden.
     */
    public void loadNews(String catalogId) {
        PracticeRequest.get("news", view, new PracticeRequest.Result<List<NewsBean>>() {
            @Override
            public void onSuccess(List<NewsBean> data) {
                view.showNews(data);
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        }, "catalogId", catalogId);
    }
}
