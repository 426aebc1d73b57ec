package com.ixnevex.cloud.webtv.yunshang.view.video.normalvideo;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The player of a video inside an article: the standard player view (cover, start button,
 * fullscreen).
 */
public class QYVideoPlayer2 extends StandardGSYVideoPlayer {

    public QYVideoPlayer2(Context context) {
        super(context);
    }

    public QYVideoPlayer2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
