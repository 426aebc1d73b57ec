/*
 * A video player that keeps the standard player's playback but draws its own control layout, does
 * nothing on a double tap, sizes its texture to wrap its content, and blocks the swipe gestures
 * that would seek, change volume or change brightness.
 */
package com.ixnevex.cloud.webtv.yunshang.view.video.emptyvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * 视频虚的控制层
 */
public class EmptyControlVideo extends StandardGSYVideoPlayer {


    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * The base player inflates this layout in place of its standard controls.
     */
    @Override
    public int getLayoutId() {
        return R.layout.video_empty_control;
    }

    @Override
    protected void touchDoubleUp() {
        //如果不需要双击暂停，则重载
    }

    @Override
    protected int getTextureParams() {
        if (GSYVideoType.getShowType() != GSYVideoType.SCREEN_TYPE_DEFAULT) {
        }
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * The parent handles the move first, and the three flags are cleared only afterwards, so no
     * seek, volume or brightness change is applied for this drag.
     */
    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false;

        //不给触摸音量，如果需要，屏蔽下方代码即可
        mChangeVolume = false;

        //不给触摸亮度，如果需要，屏蔽下方代码即可
        mBrightness = false;
    }
}
