package com.ixnevex.cloud.webtv.yunshang.news.information.program;

import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SectionBean;

import java.util.List;

/**
 * The programme page (its sections and their news) and its presenter.
 */
public interface ProgramContract {

    interface ProgramView {
        void showSections(List<SectionBean> list);

        /** The server refused the sections. */
        void showError(String msg);

        /** The request failed or there is no network. */
        void showNetError(String msg);

        /** The menu has no sections. */
        void showEmpty(String msg);

        void showNews(List<NewsBean> list);

        /** The sections have no news, or they failed to load. */
        void hideNews();
    }
}
