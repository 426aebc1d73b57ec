/*
 * Extends the standard GSY player to tell one VisibilityListener whether its control widgets are
 * being shown. Lifting a touch on the video surface, the pause UI and the preparing UI report
 * true, and hiding all widgets reports false. Each report is made after the superclass has updated
 * its UI.
 */
package com.ixnevex.cloud.webtv.yunshang.view.player;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class MoreRouterVideoPlayer extends StandardGSYVideoPlayer {

    private VisibilityListener listener;

    public interface VisibilityListener {
        void onVisibilityChanged(boolean mIsVisible);
    }

    public void setListener(VisibilityListener listener) {
        this.listener = listener;
    }


    public MoreRouterVideoPlayer(Context context) {
        super(context);
    }

    public MoreRouterVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MoreRouterVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void touchSurfaceUp() {
        super.touchSurfaceUp();
        // Any exception from the listener, including having none set, is printed and swallowed so
        // the player's own UI change still completes.
        try {
            listener.onVisibilityChanged(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        try {
            listener.onVisibilityChanged(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        try {
            listener.onVisibilityChanged(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        try {
            listener.onVisibilityChanged(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
