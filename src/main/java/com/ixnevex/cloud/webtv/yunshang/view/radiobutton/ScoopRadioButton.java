/*
 * A voice-clip player with a delete link. setPlayerPath builds a MediaPlayer for a file and
 * prepares it, and onPrepared stores and shows the clip length. Clicking the player area toggles
 * between start and pause, with the wave animation and play/stop icon following. Completion,
 * stopPlaying and detaching from the window return it to the idle look; the last two also release
 * the player. Clicking delete hands off to the DeleteListener.
 */
package com.ixnevex.cloud.webtv.yunshang.view.radiobutton;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

import java.io.IOException;

/**
 * 语音播放控件
 */

public class ScoopRadioButton extends RelativeLayout implements MediaPlayer.OnPreparedListener, View.OnClickListener, MediaPlayer.OnCompletionListener {
    private ImageView scoopImage, playerStateImage;
    private TextView durationText, deleteText;
    private View rootView;
    private RelativeLayout playerLayout;
    private String playerPath;
    public interface DeleteListener {
        void onDelete();
    }


    AnimationDrawable animation;
    private DeleteListener deleteListener;
    MediaPlayer mediaPlayer;

    /**
     * Clip length in milliseconds as reported by MediaPlayer.getDuration, filled in by
     * setDuration.
     */
    private long duration;

    public ScoopRadioButton(Context context) {
        super(context);
        initView(context);
    }

    public ScoopRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ScoopRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_scoop_radio, this, true);
        scoopImage = (ImageView) rootView.findViewById(R.id.scoop_radio_anima);
        playerStateImage = (ImageView) rootView.findViewById(R.id.radio_player_state);
        durationText = (TextView) rootView.findViewById(R.id.radio_duration);
        deleteText = (TextView) rootView.findViewById(R.id.delete);
        playerLayout = (RelativeLayout) rootView.findViewById(R.id.player_layout);
        deleteText.setOnClickListener(this);
        playerLayout.setOnClickListener(this);
    }

    public void showEndAnimation() {
        scoopImage.setImageResource(R.drawable.scoop_voice_end);
        animation = (AnimationDrawable) scoopImage.getDrawable();
        animation.start();
    }

    /**
     * Up to 59000 ms only whole seconds are shown, so 42000 gives 42". Above that, minutes and
     * seconds appear: 75000 is 75 s, one minute and 15 seconds, written 1'15".
     */
    public String formatDuration(Long duration) {
        if (duration > 59000) {
            int _duration = (int) (duration / 1000);
            int _min = _duration / 60;
            return _min + "\'" + (_duration - _min * 60) + "\"";

        } else {
            return (duration / 1000) + "\"";
        }
    }

    public void stopPlaying() {
        // Only a player that is currently playing is stopped and released; a paused one is left as
        // it is. After release the field is null, so the next click rebuilds the player from the
        // stored path.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            playerStateImage.setImageResource(R.drawable.radio_player_btn);
            showEndAnimation();
        }
    }

    public void showStartAnimation() {
        scoopImage.setImageResource(R.drawable.scoop_voice_start);
        animation = (AnimationDrawable) scoopImage.getDrawable();
        animation.start();
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete:
                deleteListener.onDelete();
                break;
            case R.id.player_layout:
                // Nothing happens until a path has been set; a player released by stopPlaying or
                // detachment is recreated here before toggling.
                if (StringUtils.isEmpty(playerPath)) return;
                if (mediaPlayer == null) setPlayerPath(playerPath);
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    showEndAnimation();
                    playerStateImage.setImageResource(R.drawable.radio_player_btn);
                } else {
                    mediaPlayer.start();
                    showStartAnimation();
                    playerStateImage.setImageResource(R.drawable.radio_player_stop);
                }

                break;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        showEndAnimation();
        playerStateImage.setImageResource(R.drawable.radio_player_btn);
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        setDuration(player);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setDuration(MediaPlayer player) {
        this.duration = player.getDuration();
        durationText.setText(formatDuration(duration));
    }

    public void setPlayerPath(String playerPath) {
        // Any previous player is released first, so each view holds only one. The path is stored
        // even when setDataSource throws, and in that case the method returns before prepare.
        // Prepare is synchronous, so the calling thread waits while the file is opened.
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
        this.playerPath = playerPath;
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(this.playerPath);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        try {
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
