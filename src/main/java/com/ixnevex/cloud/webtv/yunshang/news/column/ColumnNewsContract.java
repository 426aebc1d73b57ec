package com.ixnevex.cloud.webtv.yunshang.news.column;

import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;

import java.util.List;

/**
 * The column list of a channel and its presenter.
 */
public interface ColumnNewsContract {

    interface View {
        void showList(List<UnionBean> list);

        void showError(String errorMsg);
    }
}
