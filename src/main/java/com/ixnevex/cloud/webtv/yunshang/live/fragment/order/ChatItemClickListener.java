/*
 * Callbacks through which OrderPresenter reports a column load: success, empty, error or no
 * network.
 */
package com.ixnevex.cloud.webtv.yunshang.live.fragment.order;

import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;

import java.util.List;

/**
 * The on-demand column tree (OrderFragment) and its presenter.
 */
public interface ChatItemClickListener {

    interface NewsListView {
        void onSuccess(List<UnionBean> list);

        void onEmpty(String msg);

        void onError(String error);

        void onNetworkError(String errorMsg);
    }
}
