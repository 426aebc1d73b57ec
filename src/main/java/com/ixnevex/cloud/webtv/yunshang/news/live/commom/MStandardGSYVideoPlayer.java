/*
 * Video player whose progress bar cannot be dragged: each constructor disables it, and a touch
 * release applies no seek, only toggling the controls when the gesture was not a position, volume
 * or brightness change.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.commom;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 去除进度条拖动
 */
public class MStandardGSYVideoPlayer extends StandardGSYVideoPlayer {

    public MStandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        disableProgressBar();

    }

    private void disableProgressBar() {
        //去除进度条拖动
        mProgressBar.setEnabled(false);
    }

    @Override
    protected void touchSurfaceUp() {
        //不触发进度
        if (!mChangePosition && !mChangeVolume && !mBrightness) {
            onClickUiToggle();
        }

        mTouchingProgressBar = false;
        dismissProgressDialog();
        dismissVolumeDialog();
        dismissBrightnessDialog();
    }

    public MStandardGSYVideoPlayer(Context context) {
        super(context);
        disableProgressBar();


    }

    public MStandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableProgressBar();

    }


}
