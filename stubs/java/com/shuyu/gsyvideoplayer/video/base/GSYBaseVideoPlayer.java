// Stand-in for GSYVideoPlayer (not served): a plain view that shows the cover, the title and the play state, and reports its callbacks; nothing is decoded.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class GSYBaseVideoPlayer extends FrameLayout implements GSYMediaPlayerListener {

    public static final String FULLSCREEN_TAG = "gsy_fullscreen";

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = -1;
    protected boolean mIfCurrentIsFullscreen;
    protected String mUrl;
    protected String mOriginUrl;
    protected String mTitle = "";
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;
    protected Map<String, String> mMapHeadData = new HashMap<>();
    protected boolean mLooping;
    protected float mSpeed = 1;
    protected boolean mCache;
    protected File mCachePath;
    protected long mSaveChangeViewTIme;
    protected int mBackUpPlayingBufferState = -1;
    protected boolean mLockLand;
    protected boolean mRotateViewAuto = true;
    protected long mSeekOnStart;
    private long playedMs;
    private long playingSince = -1;
    protected AudioManager mAudioManager;
    /**
     * Every audio focus change is ignored in this stub, whereas the library's player reacts to
     * losing focus by pausing or releasing playback.
     */
    protected AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };
    protected VideoAllCallBack mVideoAllCallBack;
    protected ViewGroup mTextureViewContainer;
    protected FrameLayout mThumbImageViewLayout;
    protected View mThumbImageView;
    protected ImageView mStartButton;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected TextView mTitleTextView;
    protected TextView mStateTextView;
    private GSYBaseVideoPlayer fullscreenFrom;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (getLayoutId() != 0) inflate(context, getLayoutId(), this);
        mTextureViewContainer = new FrameLayout(context);
        addView(mTextureViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitleTextView = new TextView(context);
        addView(mTitleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(mBackButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        mStartButton = new ImageView(context);
        addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mStateTextView = new TextView(context);
        addView(mStateTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(getEnlargeImageRes());
        addView(mFullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStart();
            }
        });
        mFullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIfCurrentIsFullscreen) quitFullscreen();
                else startWindowFullscreen(getContext(), true, true);
            }
        });
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /**
     * Returning 0 means nothing is inflated here and the controls are plain views built in init;
     * in the library the layout named by getLayoutId is inflated and the controls are found inside
     * it.
     */
    public int getLayoutId() {
        return 0;
    }

    public int getEnlargeImageRes() {
        return android.R.drawable.ic_menu_zoom;
    }

    public int getShrinkImageRes() {
        return android.R.drawable.ic_menu_close_clear_cancel;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mOriginUrl = url;
        mCache = cacheWithPlay;
        mTitle = title == null ? "" : title;
        mTitleTextView.setText(mTitle);
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setThumbImageView(View view) {
        mThumbImageView = view;
        mThumbImageViewLayout.removeAllViews();
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /**
     * This flag and the auto-rotate flag below are stored but never read in this stub, so going
     * fullscreen never turns the screen; in the library they steer the rotation that goes with
     * fullscreen.
     */
    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    /**
     * Here the offset only shifts the position this class reports, since nothing plays; the
     * library seeks the player to it once playback has been prepared.
     */
    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    /**
     * The library reads the position from its media player; this stub derives it from the uptime
     * clock instead, e.g. a seek-on-start of 5000 ms, 2000 ms banked by earlier playing spells and
     * 1500 ms into the current one give 8500.
     */
    public int getCurrentPositionWhenPlaying() {
        long playing = playingSince >= 0 ? android.os.SystemClock.uptimeMillis() - playingSince : 0;
        return (int) (mSeekOnStart + playedMs + playing);
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void startPlayLogic() {
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        startPrepare();
    }

    protected void startPrepare() {
        if (GSYVideoManager.instance().listener() != null && GSYVideoManager.instance().listener() != this) {
            GSYVideoManager.instance().listener().onCompletion();
        }
        GSYVideoManager.instance().setListener(this);
        GSYVideoManager.instance().setPlayTag(mPlayTag);
        GSYVideoManager.instance().setPlayPosition(mPlayPosition);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        GSYVideoManager.instance().prepare(mUrl, mMapHeadData, mLooping, mSpeed, mCache, mCachePath);
    }

    protected void clickStart() {
        if (mCurrentState == CURRENT_STATE_PLAYING) onVideoPause();
        else if (mCurrentState == CURRENT_STATE_PAUSE) onVideoResume();
        else if (mCurrentState != CURRENT_STATE_PREPAREING) startPlayLogic();
    }

    protected void setStateAndUi(int state) {
        // Nothing is decoded: the position runs from the start position while the state is playing.
        if (playingSince >= 0) playedMs += android.os.SystemClock.uptimeMillis() - playingSince;
        playingSince = state == CURRENT_STATE_PLAYING ? android.os.SystemClock.uptimeMillis() : -1;
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                mThumbImageViewLayout.setVisibility(VISIBLE);
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                mThumbImageViewLayout.setVisibility(INVISIBLE);
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                mThumbImageViewLayout.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
        mStartButton.setImageResource(state == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        mStateTextView.setText(stateName(state));
    }

    private static String stateName(int state) {
        switch (state) {
            case CURRENT_STATE_PREPAREING:
                return "preparing";
            case CURRENT_STATE_PLAYING:
                return "playing";
            case CURRENT_STATE_PAUSE:
                return "paused";
            case CURRENT_STATE_AUTO_COMPLETE:
                return "completed";
            case CURRENT_STATE_ERROR:
                return "error";
            default:
                return "";
        }
    }

    protected void changeUiToPreparingShow() {
        mStartButton.setVisibility(VISIBLE);
    }

    protected void changeUiToPauseShow() {
        mStartButton.setVisibility(VISIBLE);
    }

    protected void hideAllWidget() {
        mStartButton.setVisibility(INVISIBLE);
        mTitleTextView.setVisibility(INVISIBLE);
        mBackButton.setVisibility(INVISIBLE);
        mFullscreenButton.setVisibility(INVISIBLE);
    }

    protected void onClickUiToggle() {
        int v = mStartButton.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE;
        if (v == INVISIBLE) {
            hideAllWidget();
        } else {
            mStartButton.setVisibility(VISIBLE);
            mTitleTextView.setVisibility(VISIBLE);
            mBackButton.setVisibility(VISIBLE);
            mFullscreenButton.setVisibility(VISIBLE);
        }
    }

    protected void releaseNetWorkState() {
    }

    protected boolean isCurrentMediaListener() {
        return GSYVideoManager.instance().listener() == this;
    }

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) return;
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null && isCurrentMediaListener()) mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
    }

    @Override
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        if (!mIfCurrentIsFullscreen) GSYVideoManager.instance().setLastListener(null);
    }

    @Override
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) setStateAndUi(CURRENT_STATE_PAUSE);
    }

    @Override
    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) setStateAndUi(CURRENT_STATE_PLAYING);
    }

    /** Shows a copy of this player over the whole screen; the copy takes over the media slot. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The actionBar and statusBar arguments are ignored in this stub; the library uses them to
        // hide the action bar and the status bar while the fullscreen copy is shown.
        Activity activity = activity(context);
        if (activity == null) return null;
        ViewGroup content = activity.findViewById(android.R.id.content);
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, true);
        } catch (Exception e) {
            return null;
        }
        full.setTag(FULLSCREEN_TAG);
        full.fullscreenFrom = this;
        full.setUp(mUrl, mCache, mTitle);
        full.mVideoAllCallBack = mVideoAllCallBack;
        full.mFullscreenButton.setImageResource(getShrinkImageRes());
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (isCurrentMediaListener()) GSYVideoManager.instance().setListener(full);
        GSYVideoManager.instance().setLastListener(this);
        full.setStateAndUi(mCurrentState);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        return full;
    }

    /** Leaves fullscreen: the small player gets the media slot and the state back. */
    public void quitFullscreen() {
        if (!(getParent() instanceof ViewGroup)) return;
        ((ViewGroup) getParent()).removeView(this);
        GSYBaseVideoPlayer from = fullscreenFrom;
        if (from != null) {
            if (isCurrentMediaListener()) GSYVideoManager.instance().setListener(from);
            from.setStateAndUi(mCurrentState);
        }
        GSYVideoManager.instance().setLastListener(null);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
    }

    public void release() {
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().setListener(null);
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
    }

    private static Activity activity(Context context) {
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
