package com.ixnevex.cloud.webtv.yunshang.view.video.detailvideo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextBean;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

/**
 * The player of a video page: the standard player view (cover, start button, play state,
 * fullscreen). A live page also shows its audience and, with several streams, a menu to switch
 * between them.
 */
public class QYVideoPlayer extends StandardGSYVideoPlayer {
    /** LIVE plays a stream from its current point; NORMAL plays a recording. */
    public enum PlayMode {LIVE, NORMAL}

    private static PlayMode playMode = PlayMode.NORMAL;
    private TextView personNum;
    private TextView menuButton;
    private UiVisibilityListener stateListener;

    public interface UiVisibilityListener {
        void onVisibilityChanged(boolean isUiVisible);

        void onPlaybackStarted();
    }

    public QYVideoPlayer(Context context) {
        super(context);
        initExtras(context);
    }

    public QYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initExtras(context);
    }

    private void initExtras(Context context) {
        personNum = new TextView(context);
        addView(personNum, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        menuButton = new TextView(context);
        menuButton.setText("线路");
        menuButton.setVisibility(GONE);
        addView(menuButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /** The mode of the video playing now. */
    public static PlayMode getPlayMode() {
        return playMode;
    }

    public void setMode(PlayMode mode) {
        playMode = mode;
    }

    public void setPersonNum(String num) {
        personNum.setText((num == null ? "0" : num) + "人");
    }

    public ImageView getStartButton() {
        return mStartButton;
    }

    public void setStateListener(UiVisibilityListener listener) {
        this.stateListener = listener;
    }

    /**
     * Offers the streams (their Base64 playback or live urls) in a menu; the one chosen plays.
     */
    public void setupMenu(final Activity activity, final List<TeleTextBean.MutiAdressList> streams, final boolean playBack) {
        menuButton.setVisibility(VISIBLE);
        menuButton.setOnClickListener(v -> {
            String[] names = new String[streams.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = "线路" + (i + 1);
            }
            new AlertDialog.Builder(activity).setItems(names, (dialog, which) -> {
                TeleTextBean.MutiAdressList stream = streams.get(which);
                String url = new String(Base64.decode(playBack ? stream.getEncodePlayBackUrl() : stream.getEncodeHlsUrl(), 0));
                setUp(url, true, mTitle);
                startPlayLogic();
            }).show();
        });
    }

    @Override
    protected void onClickUiToggle() {
        super.onClickUiToggle();
        if (stateListener != null) {
            stateListener.onVisibilityChanged(mStartButton.getVisibility() == VISIBLE);
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        if (stateListener != null && mCurrentState == CURRENT_STATE_PLAYING) {
            stateListener.onPlaybackStarted();
        }
    }
}
