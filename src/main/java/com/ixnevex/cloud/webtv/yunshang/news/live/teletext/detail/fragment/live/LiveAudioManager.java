package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live;

import android.media.MediaPlayer;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextLiveBean;

/**
 * Plays the audio clip of one live post at a time; the screen stops it when it goes away or a
 * video starts.
 */
public class LiveAudioManager {
    private static final LiveAudioManager INSTANCE = new LiveAudioManager();
    private MediaPlayer player;
    private AudioView currentView;
    private TeleTextLiveBean currentAudio;

    /** The play button of a clip: its state and the clip's duration. */
    public static class AudioView {
        private final TextView text;

        public AudioView(TextView text) {
            this.text = text;
        }

        public void reset() {
            text.setSelected(false);
        }

        public void setContent(String duration) {
            text.setText((duration == null ? "0" : duration) + "\"");
        }
    }

    public static LiveAudioManager getInstance() {
        return INSTANCE;
    }

    /** Plays the clip, or stops it when it is the one playing. */
    public void toggle(AudioView view, TeleTextLiveBean audio) {
        boolean same = audio == currentAudio && isPlaying();
        if (isPlaying()) {
            stop();
            currentView.reset();
        }
        if (same) {
            return;
        }
        currentView = view;
        currentAudio = audio;
        try {
            player = new MediaPlayer();
            player.setDataSource(audio.getAudioUrl());
            player.prepareAsync();
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnCompletionListener(this::finish);
            player.setOnErrorListener((mp, what, extra) -> {
                finish(mp);
                return true;
            });
            view.text.setSelected(true);
        } catch (Exception e) {
            stop();
        }
    }

    private void finish(MediaPlayer mp) {
        if (mp == player) {
            stop();
            currentView.reset();
        }
    }

    public boolean isPlaying() {
        return player != null;
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public AudioView getCurrentView() {
        return currentView;
    }

    public TeleTextLiveBean getCurrentAudio() {
        return currentAudio;
    }
}
