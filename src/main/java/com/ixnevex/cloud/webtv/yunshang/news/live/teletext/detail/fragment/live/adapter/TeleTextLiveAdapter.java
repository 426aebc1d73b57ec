/*
 * Binds audio posts by reusing the base row binding. It then shows the audio control, which the
 * base hides, and wires its click to the shared LiveAudioManager.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextLiveBean;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live.LiveAudioManager;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * A live post with an audio clip (type 1): its play button plays or stops the clip.
 */
public class TeleTextLiveAdapter extends TeleTextLiveItemAdapter {

    public TeleTextLiveAdapter(Context context, List<TeleTextLiveBean> items) {
        super(context, items, 1);
    }

    @Override
    public void convert(ViewHolder holder, final TeleTextLiveBean bean, int position) {
        // The base call must come first, because it sets R.id.audio to gone; the next line makes
        // it visible again for this type.
        super.convert(holder, bean, position);
        TextView audio = holder.getView(R.id.audio);
        holder.setVisible(R.id.audio, true);
        // A new AudioView wraps the recycled TextView on each bind, and the listener set below
        // replaces the previous one, so a click refers to the bean now shown in this row.
        final LiveAudioManager.AudioView audioView = new LiveAudioManager.AudioView(audio);
        audioView.setContent(bean.getAudioDuration());
        audio.setOnClickListener(v -> LiveAudioManager.getInstance().toggle(audioView, bean));
    }
}
