/*
 * Callbacks for a contest's introduction screen: the loaded introduction, or a message when
 * loading fails.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.introduction;

import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoIntroductionBean;

/**
 * The contest's introduction and its presenter.
 */
public interface ChatItemClickListener {

    interface NewsListView {
        void onDataLoaded(ShortVideoIntroductionBean bean);

        void onDataError(String msg);
    }
}
