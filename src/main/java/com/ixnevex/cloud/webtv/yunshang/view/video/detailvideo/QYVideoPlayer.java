package com.ixnevex.cloud.webtv.yunshang.view.video.detailvideo;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The player of a video page: the standard player view (cover, start button, play state,
 * fullscreen).
 */
public class QYVideoPlayer extends StandardGSYVideoPlayer {

    public QYVideoPlayer(Context context) {
        super(context);
    }

    public QYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
