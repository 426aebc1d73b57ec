/*
 * Plays one video full screen, opened through the router path video_only_progress with a URL and
 * an optional cover passed as intent extras. onCreate must run its steps in order: window features
 * before setContentView, and extras and views before listeners and the player, since those use the
 * fields. The backdrop fades as the user swipes. The screen closes on a tap outside, a completed
 * swipe, playback finishing, or declining mobile data. Playback starts at once only on Wi-Fi, and
 * a spinner shows until the player reports it is prepared.
 */
package com.ixnevex.cloud.webtv.yunshang.view.video.onlyprogressvideo;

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
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.view.player.callback.SimpleVideoCallBack;
import com.ixnevex.cloud.webtv.yunshang.view.video.view.ProgressWheel;
import com.ixnevex.cloud.webtv.yunshang.view.video.view.VideoGestureView;

import java.util.HashMap;
import java.util.Map;

@Route(value = {"video_only_progress"})
public class OnlyProgressVideoActivity extends AppCompatActivity {

    // Callers put the video URL and the cover image URL under these keys, and both are read once
    // in readIntentExtras.
    public static final String INTENT_VIDEO_URL_KEY = "IntentKey_VideoUrl";
    public static final String INTENT_VIDEO_COVER_KEY = "IntentKey_VideoCover";

    OnlyProgressVideo player;
    FrameLayout bgLayout;
    RelativeLayout rootLayout;
    VideoGestureView gestureView;
    ProgressWheel progressWheel;

    OrientationUtils orientationUtils;

    // After readIntentExtras, videoUrl is never null, but videoCover is null when its extra is
    // absent.
    String videoUrl = "";
    String videoCover = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This has to come before setContentView, because requestWindowFeature is rejected once
        // content has been set.
        requestFullscreenWindow();

        setContentView(R.layout.activity_only_progress);

        readIntentExtras();

        bindViews();

        setListeners();

        setupPlayer();
    }

    // The backdrop is cleared at once so it is not seen while the exit animation plays over the
    // finishing activity.
    private void exitWithAnimation() {
        bgLayout.setAlpha(0);
        this.finish();
        overridePendingTransition(0, R.anim.video_emptycontrol_exit_anim);
    }

    private void setupPlayer() {

        final ImageView imageView = new ImageView(this);
        // The cover may be null, because readIntentExtras only defaults the URL. Without a cover,
        // a frame is taken from the video itself using empty request headers, on a thread of its
        // own so that a remote video does not hold up the screen.
        if (videoCover == null || videoCover.length() == 0) {
            // 没有封面时取视频帧作为封面
            new Thread(new Runnable() {
                @Override
                public void run() {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        Map<String, String> headers = new HashMap();
                        retriever.setDataSource(videoUrl, headers);
                        final Bitmap frame = retriever.getFrameAtTime();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isDestroyed()) {
                                    // The check runs on the UI thread because the frame can arrive
                                    // after the activity is destroyed, and Glide refuses loads for
                                    // a destroyed activity.
                                    Glide.with(OnlyProgressVideoActivity.this).load(frame).apply(new RequestOptions()).into(imageView);
                                    player.setThumbImageView(imageView);
                                }
                            }
                        });
                    } catch (RuntimeException e) {
                        // 无法取帧时不显示封面
                    } finally {
                        // Release is guarded separately so that a failure while freeing the
                        // retriever cannot escape the worker thread.
                        try {
                            retriever.release();
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                }
            }).start();
        } else {
            Glide.with(this).load(videoCover).apply(new RequestOptions()).into(imageView);
        }
        // This runs before the frame thread can finish, so the view is attached empty and filled
        // in when the frame loads.
        player.setThumbImageView(imageView);

        // Auto-rotation is off and fullscreen is locked to landscape, so the device's turning does
        // not switch modes.
        player.setRotateViewAuto(false);

        player.setLockLand(true);

        player.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // backFromWindowFull returns true when it has left a fullscreen window, and only
                // otherwise does the back button close the activity.
                if (!GSYVideoManager.backFromWindowFull(OnlyProgressVideoActivity.this)) {
                    finish();
                }
            }
        });

        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //第一个参数是否需要隐藏actionbar，第二个参数是否需要隐藏statusbar
                player.startWindowFullscreen(OnlyProgressVideoActivity.this, false, false);
            }
        });

        // true turns on the player's caching for this URL, and the title is left empty.
        player.setUp(videoUrl, true, "");

        // On Wi-Fi, playback starts straight away, and on any other connection showWifiWarning
        // decides.
        if (NetworkUtils2.isWifiConnected(this)) {
            player.startPlayLogic();
        } else {
            showWifiWarning();
        }
    }

    private void readIntentExtras() {
        videoUrl = getIntent().getStringExtra(INTENT_VIDEO_URL_KEY);
        if (videoUrl == null) {
            videoUrl = "";
        }
        videoCover = getIntent().getStringExtra(INTENT_VIDEO_COVER_KEY);
    }

    private void bindViews() {
        // Each cast must match the view type declared in activity_only_progress, or a
        // ClassCastException is thrown here.
        player = (OnlyProgressVideo) findViewById(R.id.video_player);
        bgLayout = (FrameLayout) findViewById(R.id.video_rl_bg);
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        gestureView = (VideoGestureView) findViewById(R.id.video_gesture);
        progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
    }

    private void setListeners() {
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitWithAnimation();
            }
        });

        gestureView.setOnSwipeListener(new VideoGestureView.OnSwipeListener() {
            @Override
            public void onSwipe(float distance) {
                // A distance of 150 gives 0.7, 350 or more is held at 0.3, and a negative distance
                // would go above 1, so it is clamped back to 1.
                float alpha = 1.0f - (distance / 500);
                if (alpha < 0.3) {
                    alpha = 0.3f;
                }

                if (alpha > 1) {
                    alpha = 1;
                }

                // 背景逐渐显示
                bgLayout.setAlpha(alpha);
            }

            @Override
            public void onSwipeReset() {
                // Full opacity is restored when the swipe does not end in an exit.
                bgLayout.setAlpha(1.0f);
            }

            @Override
            public void onSwipeFinish() {
                exitWithAnimation();
            }
        });

        player.setVideoAllCallBack(new SimpleVideoCallBack(new SimpleVideoCallBack.Listener() {
            @Override
            public void onPreparedChanged(boolean prepared) {
                // The spinner covers the loading period and hides once the player is prepared.
                if (prepared) {
                    progressWheel.setVisibility(View.GONE);
                } else {
                    progressWheel.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onFinish() {
                // Finishing playback uses the same exit path as a tap or a completed swipe.
                exitWithAnimation();
            }
        }));
    }

    private void requestFullscreenWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // FLAG_TRANSLUCENT_NAVIGATION exists only from API 19, hence the guard.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    protected void showWifiWarning() {

        // With no network at all, only a toast is shown and nothing plays, so the dialog appears
        // only on a non-Wi-Fi connection.
        if (!com.shuyu.gsyvideoplayer.utils.NetworkUtils.isAvailable(this)) {
            Toast.makeText(this, getResources().getString(R.string.no_net), Toast.LENGTH_LONG).show();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.tips_not_wifi));
        builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Accepting mobile data starts playback that was held back in setupPlayer.
                player.startPlayLogic();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Declining closes the screen instead of leaving an unplayed video.
                exitWithAnimation();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This releases every player held by the shared GSY manager, so playback stops when the
        // screen goes.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }


    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (GSYVideoManager.backFromWindowFull(this)) {
            // A first press only leaves fullscreen, and a later press reaches super and finishes
            // the activity.
            return;
        }
        super.onBackPressed();
    }
}
