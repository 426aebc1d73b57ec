package com.ixnevex.cloud.webtv.yunshang.view.radiobutton;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;

import java.io.IOException;

/**
 * Plays one audio scoop at a time and remembers which one and in which button, so a list can
 * stop it and reset that button when it is left.
 */
public class AudioPlayerManager {
    private static AudioPlayerManager instance;
    private MediaPlayer player;
    private ScoopListBean playingBean;
    private ScoopButton playView;
    private boolean playing;

    public static synchronized AudioPlayerManager getInstance() {
        if (instance == null) {
            instance = new AudioPlayerManager();
        }
        return instance;
    }

    /**
     * Stops what plays now (its button goes back to showing its length) and plays the scoop's
     * recording in the given button.
     */
    public void play(ScoopListBean bean, final ScoopButton view) {
        if (playing) {
            stop();
            playView.showEndState();
            playView.setContent(playingBean.getBrokeNews().getAudioDuration());
        }
        release();
        playingBean = bean;
        playView = view;
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playing = false;
                view.showEndState();
            }
        });
        try {
            player.setDataSource(bean.getBrokeNews().getUrl());
            player.prepareAsync();
            playing = true;
            view.showStartState();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stop() {
        if (player != null && playing) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                // still preparing
                e.printStackTrace();
            }
        }
        playing = false;
    }

    public void release() {
        stop();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public ScoopListBean getPlayingBean() {
        return playingBean;
    }

    public ScoopButton getPlayView() {
        return playView;
    }
}
