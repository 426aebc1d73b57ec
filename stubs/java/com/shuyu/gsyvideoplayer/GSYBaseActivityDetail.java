// Stand-in for GSYVideoPlayer (not served): a screen with one detail player; back leaves fullscreen first, pause and resume follow the screen.
package com.shuyu.gsyvideoplayer;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public abstract class GSYBaseActivityDetail extends AppCompatActivity {

    /** The player's orientation helper, made by H6(). */
    protected OrientationUtils c;

    public abstract GSYBaseVideoPlayer getGSYVideoPlayer();

    public abstract GSYVideoOptionBuilder getGSYVideoOptionBuilder();

    /** Whether the detail player turns with the device. */
    public abstract boolean B6();

    /** Called when the fullscreen button is pressed, before fullscreen starts. */
    public abstract void A6();

    /** Sets the player up from getGSYVideoOptionBuilder() and wires its fullscreen button. */
    public void H6() {
        final GSYBaseVideoPlayer player = getGSYVideoPlayer();
        c = new OrientationUtils(this, player);
        c.setEnable(B6());
        GSYVideoOptionBuilder builder = getGSYVideoOptionBuilder();
        c.setRotateWithSystem(builder.isRotateWithSystem());
        builder.build(player);
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A6();
                player.startWindowFullscreen(GSYBaseActivityDetail.this, true, true);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this)) return;
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (c != null) c.releaseListener();
    }
}
