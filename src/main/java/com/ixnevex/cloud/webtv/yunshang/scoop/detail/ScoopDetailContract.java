/*
 * Callbacks for a scoop's detail page: the loaded scoop or a load error, and the updated scoop or
 * an error after following.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;

/**
 * One scoop's page and its presenter.
 */
public interface ScoopDetailContract {

    interface ScoopDetailView {
        void onDetailLoaded(ScoopListBean bean);

        void onDetailError(String msg);

        void onAttentionChanged(ScoopListBean bean);

        void onAttentionError(String msg);
    }
}
