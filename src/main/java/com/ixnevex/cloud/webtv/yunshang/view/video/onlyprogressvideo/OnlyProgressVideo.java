/*
 * Adapts the GSYVideoPlayer standard player so surface touch gestures do nothing while its
 * controls remain usable. Drags cannot seek or change volume or brightness, and double taps are
 * ignored. It also supplies its own enter-fullscreen and exit-fullscreen button images and always
 * sizes the video texture to wrap its content.
 */
package com.ixnevex.cloud.webtv.yunshang.view.video.onlyprogressvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ixnevex.cloud.webtv.yunshang.R;

public class OnlyProgressVideo extends StandardGSYVideoPlayer {

    public OnlyProgressVideo(Context context){
        super(context);
    }

    public OnlyProgressVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public OnlyProgressVideo(Context context, AttributeSet attr){
        super(context, attr);
    }

    @Override
    public int getEnlargeImageRes(){
        return R.drawable.qy_video_to_fullscreen_selector;
    }

    @Override
    public int getShrinkImageRes(){
        return R.drawable.qy_video_to_normal_selector;
    }

    @Override
    protected int getTextureParams(){
        int showType = GSYVideoType.getShowType();
        // Both branches return WRAP_CONTENT, so the show type read here does not change the
        // result.
        if (showType != 1){
            return  FrameLayout.LayoutParams.WRAP_CONTENT;
        }
        return  FrameLayout.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void touchDoubleUp() {

    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The base class classifies the drag first, which may set these flags, and clearing them
        // afterwards leaves the drag with no effect.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false;

        //不给触摸音量，如果需要，屏蔽下方代码即可
        mChangeVolume = false;

        //不给触摸亮度，如果需要，屏蔽下方代码即可
        mBrightness = false;
    }
}
