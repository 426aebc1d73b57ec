/*
 * A playback indicator for a voice clip, inflating a layout that holds a wave image, a play-state
 * icon and a duration label. showStartState and showEndState swap the icon and run the matching
 * wave animation, and setContent writes the duration text. Callers drive it as playback starts and
 * stops.
 */
package com.ixnevex.cloud.webtv.yunshang.view.radiobutton;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;

public class ScoopButton extends RelativeLayout {
    private ImageView scoopImage, playerStateImage;
    private TextView durationText;
    private View rootView;

    AnimationDrawable animation;

    public ScoopButton(Context context) {
        super(context);
        initView(context);
    }

    public ScoopButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ScoopButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }


    private void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_scoop_btn, this, true);
        scoopImage = (ImageView) rootView.findViewById(R.id.scoop_radio_anima);
        playerStateImage = (ImageView) rootView.findViewById(R.id.radio_player_state);
        durationText = (TextView) rootView.findViewById(R.id.radio_duration);
    }

    public void showEndState() {
        playerStateImage.setImageResource(R.drawable.radio_player_btn);
        scoopImage.setImageResource(R.drawable.scoop_voice_end);
        // The drawable set just above must be an animation list, because it is cast to
        // AnimationDrawable before starting; the field keeps the last animation started.
        animation = (AnimationDrawable) scoopImage.getDrawable();
        animation.start();
    }

    public void showStartState() {
        playerStateImage.setImageResource(R.drawable.radio_player_stop);
        scoopImage.setImageResource(R.drawable.scoop_voice_start);
        animation = (AnimationDrawable) scoopImage.getDrawable();
        animation.start();
    }

    public void setContent(String duration) {
        durationText.setText(duration);
    }
}
