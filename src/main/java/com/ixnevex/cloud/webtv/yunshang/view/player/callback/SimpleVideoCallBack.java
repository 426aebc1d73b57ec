package com.ixnevex.cloud.webtv.yunshang.view.player.callback;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * Boils a player's callbacks down to what a full-screen video screen needs: whether the video is
 * ready, and that playing is over.
 */
public class SimpleVideoCallBack implements VideoAllCallBack {
    private final Listener listener;

    public interface Listener {
        /** false while the video is being prepared, true once it can play. */
        void onPreparedChanged(boolean prepared);

        /** The video played to its end. */
        void onFinish();
    }

    public SimpleVideoCallBack(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onStartPrepared(String url, Object... objects) {
        listener.onPreparedChanged(false);
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        listener.onPreparedChanged(true);
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        listener.onFinish();
    }

    @Override
    public void onPlayError(String url, Object... objects) {
        listener.onPreparedChanged(true);
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
