package com.ixnevex.cloud.webtv.yunshang.circle.message.notice;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleNoticeBean;

import java.util.List;

/**
 * The circle notices list.
 */
public interface ChatItemClickListener {

    interface NewsListView {
        /** @param type 0 for a first page, 1 for a following one */
        void showNotices(List<CircleNoticeBean> list, int type);

        void showLoadError();
    }
}
