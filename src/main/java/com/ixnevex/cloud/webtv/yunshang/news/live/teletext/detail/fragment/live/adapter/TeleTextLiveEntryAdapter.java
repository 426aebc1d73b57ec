/*
 * Matches only beans whose type is 2 and draws them with the base class's row, with the audio
 * control hidden; it adds no binding of its own.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live.adapter;

import android.content.Context;

import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextLiveBean;

import java.util.List;

/**
 * A live post announcing an entry (type 2).
 */
public class TeleTextLiveEntryAdapter extends TeleTextLiveItemAdapter {

    public TeleTextLiveEntryAdapter(Context context, List<TeleTextLiveBean> items) {
        super(context, items, 2);
    }
}
