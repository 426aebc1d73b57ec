package com.ixnevex.cloud.webtv.yunshang.view.video.smallvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The lesson player: the standard player with the lesson's play time and play count shown over it,
 * and whether the video was watched to its end.
 */
public class QYSVideoPlayer extends StandardGSYVideoPlayer {
    private TextView playInfo;
    private String playTime = "";
    private String playNum = "";

    public QYSVideoPlayer(Context context) {
        super(context);
    }

    public QYSVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public QYSVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
        showPlayInfo();
    }

    public void setPlayNum(String playNum) {
        this.playNum = playNum;
        showPlayInfo();
    }

    /** Whether the video played to its end. */
    public boolean isPlayCompleted() {
        return getCurrentState() == CURRENT_STATE_AUTO_COMPLETE;
    }

    private void showPlayInfo() {
        if (playInfo == null) {
            playInfo = new TextView(getContext());
            playInfo.setTextColor(0xffffffff);
            addView(playInfo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }
        playInfo.setText((playTime + " " + playNum).trim());
    }
}
