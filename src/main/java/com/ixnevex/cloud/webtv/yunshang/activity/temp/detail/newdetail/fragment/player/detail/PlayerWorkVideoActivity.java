/*
 * Plays one video full screen from the "url" and "cover" intent extras, built on the GSY player's
 * detail base activity. onCreate sets up the window, binds the player view and reads the extras.
 * The two getters supply the player view and its option set to the base class. onDestroy releases
 * the player.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chenenyu.router.annotation.Route;
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.ixnevex.cloud.webtv.yunshang.R;

@Route(value = "player_work_video")
public class PlayerWorkVideoActivity extends GSYBaseActivityDetail {

    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;

    private String url;
    private String cover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_player_work_video);
        // On API 19 and later the window also takes the full-screen flag, which hides the status
        // bar.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // With no extras there is no URL to play, so the page closes before any player setup.
        if (bundle == null) {
            finish();
            return;
        }
        url = bundle.getString("url");
        cover = bundle.getString("cover");
        H6();
        c.setRotateWithSystem(false);
        // The full-screen button is hidden because the page already fills the screen.
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
    }

    @Override
    public GSYBaseVideoPlayer getGSYVideoPlayer() {
        return videoPlayer;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // Each call builds a new thumbnail view, stretched with FIT_XY, into which Glide loads the
        // cover asynchronously.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(PlayerWorkVideoActivity.this).load(cover).into(imageView);
        // Turns off caching during playback and automatic rotation, turns on touch gestures, and
        // sets no title text.
        return new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setUrl(url)
                .setCacheWithPlay(false)
                .setRotateWithSystem(false)
                .setVideoTitle("")
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true);
    }

    @Override
    public boolean B6() {
        return false;
    }

    @Override
    public void A6() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();//不管显示不显示都要释放
        videoPlayer.release();
    }
}
