/*
 * Plays one video full screen with no player controls, taking its address and an optional cover
 * from the launching intent. onCreate sets the window flags before the layout, then reads extras,
 * binds views, adds listeners and starts the video, in that order because each step uses fields
 * the one before it filled. Tapping the backdrop, finishing a swipe, reaching the end of playback,
 * pressing back or refusing mobile data all close the screen through exitWithAnimation. Playback
 * starts at once on Wi-Fi, and otherwise only after the user agrees.
 */
package com.ixnevex.cloud.webtv.yunshang.view.video.emptyvideo;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.view.player.callback.SimpleVideoCallBack;
import com.ixnevex.cloud.webtv.yunshang.view.video.view.ProgressWheel;
import com.ixnevex.cloud.webtv.yunshang.view.video.view.VideoGestureView;

import java.util.HashMap;

/**
 * The router opens this screen by this name, with the two extras below.
 */
@Route("video_empty_control")
public class EmptyControlVideoActivity extends AppCompatActivity {
    // Intent Key
    public static final String VIDEO_URL_KEY = "IntentKey_VideoUrl";           // 播放的视频地址
    public static final String VIDEO_COVER_KEY = "IntentKey_VideoCover";           // 播放的视频封面

    // Data
    String videoUrl = "";
    String coverUrl = "";

    // UI Views
    EmptyControlVideo videoPlayer;
    FrameLayout bgLayout;
    RelativeLayout rootLayout;
    VideoGestureView gestureView;
    ProgressWheel progressWheel;

    // Video Utils
    OrientationUtils orientationUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, or the platform throws, so window
        // setup comes first.
        setupWindowFlags();
        setContentView(R.layout.activity_empty_control);

        readIntentExtras();
        bindViews();
        setListeners();
        setupVideo();
    }

    private void setupWindowFlags() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Translucent navigation exists only from API 19, so older devices get only the fullscreen
        // flag.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    private void readIntentExtras() {
        // The assignment inside the condition reads the extra once, and a missing URL becomes an
        // empty string. A missing cover stays null, and setupVideo handles that case.
        videoUrl = (videoUrl = getIntent().getStringExtra(VIDEO_URL_KEY)) == null ? "" : videoUrl;
        coverUrl = getIntent().getStringExtra(VIDEO_COVER_KEY);
    }

    private void bindViews() {
        videoPlayer = (EmptyControlVideo) findViewById(R.id.video_player);
        bgLayout = (FrameLayout) findViewById(R.id.video_rl_bg);
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        gestureView = (VideoGestureView) findViewById(R.id.video_gesture);
        progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
    }

    private void setListeners() {
        //外部的布局，点击关闭
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitWithAnimation();
            }
        });
        //播放器手势监听
        gestureView.setOnSwipeListener(new VideoGestureView.OnSwipeListener() {
            @Override
            public void onSwipe(float yOffset) {
                // Alpha falls linearly with the drag. An offset of 100 gives 1 - 0.2 = 0.8 and 350
                // gives exactly 0.3. Any larger offset is held at 0.3 so the backdrop never fully
                // vanishes mid-swipe, and a negative offset such as -100 would give 1.2 and is
                // capped at 1.
                float alpha = 1 - (yOffset / 500f);
                if (alpha < 0.3f) {
                    alpha = 0.3f;
                }
                if (alpha > 1) {
                    alpha = 1;
                }
                bgLayout.setAlpha(alpha);
            }

            @Override
            public void onSwipeReset() {
                // The backdrop returns to fully opaque when the gesture view reports a reset.
                bgLayout.setAlpha(1);
            }

            @Override
            public void onSwipeFinish() {
                EmptyControlVideoActivity.this.exitWithAnimation();
            }
        });

        //video全屏播放的监听
        videoPlayer.setVideoAllCallBack(new SimpleVideoCallBack(new SimpleVideoCallBack.Listener() {
            @Override
            public void onPreparedChanged(boolean isPrepared) {
                // The spinner shows while the player is not yet prepared and hides once it is.
                if (isPrepared) {
                    progressWheel.setVisibility(View.GONE);
                } else {
                    progressWheel.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFinish() {
                exitWithAnimation();
            }
        }));
    }

    /**
     * The backdrop is hidden before finishing so it does not show during the exit.
     * overridePendingTransition comes right after finish so it applies to this close, with no
     * animation (0) for the screen coming back.
     */
    private void exitWithAnimation() {
        bgLayout.setAlpha(0);
        EmptyControlVideoActivity.this.finish();
        this.overridePendingTransition(0, R.anim.video_emptycontrol_exit_anim);
    }

    private void setupVideo() {
        final ImageView imageView = new ImageView(this);//视频显示之前的先显示的图片

        // With no cover, a frame is taken from the video itself, on a thread of its own so that
        // a remote video does not hold up the screen; a video that gives no frame shows none.
        if (coverUrl == null || coverUrl.length() == 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    try {
                        // An empty header map is passed. A bad or unreachable address makes this
                        // throw a RuntimeException, which the catch below absorbs.
                        media.setDataSource(videoUrl, new HashMap<>());
                        final Bitmap bitmap = media.getFrameAtTime();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The frame can arrive after the screen has closed, and Glide
                                // refuses loads for a destroyed activity, so the load is skipped
                                // then.
                                if (!isDestroyed()) {
                                    Glide.with(EmptyControlVideoActivity.this).load(bitmap).apply(new RequestOptions()).into(imageView);
                                }
                            }
                        });
                    } catch (RuntimeException e) {
                        // 无法取帧时不显示封面
                    } finally {
                        try {
                            // Releasing in finally frees the retriever whether or not a frame was
                            // obtained.
                            media.release();
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                }
            }).start();
            videoPlayer.setThumbImageView(imageView);
        } else {
            Glide.with(this).load(coverUrl).apply(new RequestOptions()).into(imageView);
        }

        videoPlayer.setThumbImageView(imageView);
        // This prepares the player with the address. Playback begins only on startPlayLogic below
        // or on the dialog's confirm button.
        videoPlayer.setUp(videoUrl, true, "");

        // NETWORK
        if (NetworkUtils2.isWifiConnected(this)) {
            videoPlayer.startPlayLogic();
        } else {
            showWifiWarning();
        }
    }

    protected void showWifiWarning() {

        // With no network at all, a toast is shown and nothing starts, so the screen stays on the
        // cover.
        if (!NetworkUtils.isAvailable(this)){
            Toast.makeText(this, getResources().getString(R.string.no_net), Toast.LENGTH_LONG).show();
            return;
        }
        // On a connection that is not Wi-Fi, confirming starts playback and cancelling closes the
        // screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.tips_not_wifi));
        builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                videoPlayer.startPlayLogic();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                exitWithAnimation();
            }
        });
        builder.create().show();
    }

    @Override
    @TargetApi(19)
    protected void onDestroy() {
        super.onDestroy();

        // Releasing here frees the player whenever the activity is destroyed, whichever way it was
        // closed.
        videoPlayer.release();

        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onBackPressed() {
        // Clearing the callback before releasing all videos means no event from the release can
        // reach onFinish and start a second exit. The default back handling is replaced entirely
        // by exitWithAnimation.
        videoPlayer.setVideoAllCallBack(null);
        GSYVideoManager.releaseAllVideos();
        exitWithAnimation();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
