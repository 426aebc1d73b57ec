/*
 * Renders feed rows whose scoop type is 2, and lets a tap on the row's audio button start or stop
 * playback through the shared AudioPlayerManager.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.delegate;

import android.content.Context;
import android.view.View;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.yunshang.view.radiobutton.AudioPlayerManager;
import com.ixnevex.cloud.webtv.yunshang.view.radiobutton.ScoopButton;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * An audio scoop: its button shows the length and plays or stops the recording.
 */
public class AudioDelegate extends ScoopDelegate {

    public AudioDelegate(boolean showTopic, Context context) {
        super(showTopic, context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_scoop_audio;
    }

    @Override
    public boolean isForViewType(ScoopListBean item, int position) {
        // Only the type decides, so an audio scoop is chosen whatever images it has.
        return item.getBrokeNews().getType() == 2;
    }

    @Override
    protected void convertContent(ViewHolder holder, final ScoopListBean item) {
        final ScoopButton button = holder.getView(R.id.scoop_audio);
        button.setContent(item.getBrokeNews().getAudioDuration());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlayerManager manager = AudioPlayerManager.getInstance();
                // The match is by reference, so only the very bean object now playing counts.
                // Another object for the same scoop starts playback instead of stopping it.
                if (manager.isPlaying() && manager.getPlayingBean() == item) {
                    manager.stop();
                    button.showEndState();
                    // After stopping, the button is reset to its end state and shows the duration
                    // text again.
                    button.setContent(item.getBrokeNews().getAudioDuration());
                } else {
                    manager.play(item, button);
                }
            }
        });
    }
}
