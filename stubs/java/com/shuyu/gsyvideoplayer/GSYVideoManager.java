// Stand-in for GSYVideoPlayer (not served): the one media slot; "preparing" a URL decodes nothing and reports it prepared.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.File;
import java.util.Map;

/**
 * Holds only a listener, tag, position and URL; releaseAllVideos tells the listener it completed
 * and clears it, with no media player to free, unlike the library, which releases its player
 * there.
 */
public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private GSYMediaPlayerListener listener;
    private GSYMediaPlayerListener lastListener;
    private String playTag = "";
    private int playPosition = -22;
    private int currentVideoWidth;
    private int currentVideoHeight;
    private String url;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Leaves the fullscreen player of this screen; false when there is none. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = activity(context);
        if (activity == null) return false;
        ViewGroup content = activity.findViewById(android.R.id.content);
        View full = content == null ? null : content.findViewWithTag(GSYBaseVideoPlayer.FULLSCREEN_TAG);
        if (full == null) return false;
        ((GSYBaseVideoPlayer) full).quitFullscreen();
        return true;
    }

    public static void releaseAllVideos() {
        if (INSTANCE.listener != null) INSTANCE.listener.onCompletion();
        INSTANCE.listener = null;
        INSTANCE.url = null;
    }

    public static void onPause() {
        if (INSTANCE.listener != null) INSTANCE.listener.onVideoPause();
    }

    public static void onResume() {
        if (INSTANCE.listener != null) INSTANCE.listener.onVideoResume();
    }

    /**
     * The headers, looping, speed, cache and cachePath arguments are ignored here, unlike the
     * library, which passes them to its player.
     */
    public void prepare(String url, Map<String, String> headers, boolean looping, float speed, boolean cache, File cachePath) {
        this.url = url;
        final GSYMediaPlayerListener target = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null && target == listener) target.onPrepared();
            }
        });
    }

    public String getUrl() {
        return url;
    }

    public GSYMediaPlayerListener listener() {
        return listener;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    public GSYMediaPlayerListener lastListener() {
        return lastListener;
    }

    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public void setCurrentVideoWidth(int width) {
        this.currentVideoWidth = width;
    }

    public void setCurrentVideoHeight(int height) {
        this.currentVideoHeight = height;
    }

    static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
