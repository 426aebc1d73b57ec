package com.ixnevex.cloud.webtv.yunshang.news.politician.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.PoliticianLeaderBean;

import java.util.List;

/**
 * The leaders list and its presenter.
 */
public interface ChatItemClickListener {

    interface NewsListView {
        /** The list failed or is empty; an empty list's message holds "暂无". */
        void showError(String msg);

        void onDataLoaded(List<PoliticianLeaderBean> list);
    }
}
