/*
 * Pins the shared live-post item adapter to post type 3, so callers pass only the context and the
 * posts.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live.adapter;

import android.content.Context;

import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextLiveBean;

import java.util.List;

/**
 * A live post recording a result (type 3).
 */
public class TeleTextLiveRecordAdapter extends TeleTextLiveItemAdapter {

    public TeleTextLiveRecordAdapter(Context context, List<TeleTextLiveBean> items) {
        // The type is fixed here, never taken from the caller.
        super(context, items, 3);
    }
}
