// Stand-in for GSYVideoPlayer (not served): the standard player view with its seek bar; touches show or hide the controls.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Only a seek bar is added; the dismiss methods for the progress, volume and brightness dialogs
 * have empty bodies, as no such dialog is shown here, unlike the library.
 */
public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {

    protected SeekBar mProgressBar;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected boolean mTouchingProgressBar;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        initProgress(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        initProgress(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProgress(context);
    }

    private void initProgress(Context context) {
        mProgressBar = new SeekBar(context);
        addView(mProgressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touchSurfaceUp();
            return true;
        }
        return event.getAction() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
    }

    protected void touchSurfaceUp() {
        if (!mChangePosition && !mChangeVolume && !mBrightness) onClickUiToggle();
        mTouchingProgressBar = false;
        dismissProgressDialog();
        dismissVolumeDialog();
        dismissBrightnessDialog();
    }

    protected void touchDoubleUp() {
        clickStart();
    }

    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        if (absDeltaX > absDeltaY) mChangePosition = true;
        else mChangeVolume = true;
    }

    protected int getTextureParams() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    protected void dismissProgressDialog() {
    }

    protected void dismissVolumeDialog() {
    }

    protected void dismissBrightnessDialog() {
    }
}
