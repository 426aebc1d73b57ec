package com.ixnevex.cloud.webtv.yunshang.practice.newhome.fragment.news;

import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import java.util.List;

/**
 * The portal's news tab and its presenter.
 */
public interface NewsContract {
    interface NewsListView {
        void showError(String a);
        void showNews(List<NewsBean> a);
    }
}
