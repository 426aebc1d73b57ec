/*
 * Extends the standard JC video player with a scrolling-comment (danmaku) overlay, a message box
 * with send, reward, comment and share buttons, and a soft-keyboard watcher. m looks up the
 * widgets and keeps the context, and setUp relies on both. setUp reads up to four listeners from
 * its varargs. At screen value b == 2 it builds the overlay through initDanmaku, shows the
 * controls and calls onFullScreen; at 0 or 1 it hides the controls. addDanmaku and
 * addRewardDanmaku push items into the overlay through danmakuContext, and removeDanmaku or
 * releaseDanmakuView tear it down.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.interactive.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.utils.CenteredImageSpan;

import f.a.a.d.b.a_2;
import f.a.a.d.d.c_2;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.jcvideoplayer_lib.f_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Random;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.d_2;
import master.flame.danmaku.danmaku.model.android.i_2;
import master.flame.danmaku.ui.widget.DanmakuView;

public class HVideoPlayer extends JCVideoPlayerStandard {

    /**
     * Overlay that initDanmaku attaches to the activity content root rather than to this player;
     * null before that and after removeDanmaku or releaseDanmakuView.
     */
    private DanmakuView danmakuView;
    /**
     * Raised only in the view callback c once the view starts, and cleared by removeDanmaku and
     * releaseDanmakuView.
     */
    private boolean danmakuRunning;
    private DanmakuContext danmakuContext;
    private Context activityContext;
    /**
     * True from initDanmaku until removeDanmaku, and set false by setUp at screen value 0 or 1;
     * isDanmakuShown reports it.
     */
    private boolean danmakuShown;

    /**
     * Parser factory passed to danmakuView.i along with danmakuContext; its f() returns a new d_2
     * each call.
     */
    private a_2 parserFactory = new a_2() {
        @Override
        protected f.a.a.d.a.m f() {
            return new d_2();
        }
    };
    private ImageView sendImage;
    private ImageView rewardImage;
    private OnPayListener payListener;
    private OnSendMsgListener sendMsgListener;
    private ImageView commentImage;
    private EditText msgEdit;
    private OnFullScreenListener fullScreenListener;
    private OnShareListener shareListener;
    private ImageView shareImage;
    private ProgressBar progressBar;
    /**
     * Last obscured height seen by the layout listener in m; starting at -1 means the first
     * measurement, even 0, counts as a change.
     */
    int keyboardHeight = -1;

    public HVideoPlayer(Context context) {
        super(context);
    }

    public HVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_custom_player;
    }

    /**
     * Returns the text twice: the first copy, chars 0 to text.length(), carries the icon span,
     * then the text is appended again. For "abc" the result is "abcabc" with the span on 0..3. A
     * fully transparent background span covers the whole string.
     */
    private SpannableStringBuilder createIconText(Drawable iconDrawable, String text) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        BackgroundColorSpan backgroundColorspan = new BackgroundColorSpan(Color.parseColor("#00000000"));
        // Drawables start with empty bounds, so this gives the span the drawable's natural size.
        iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
        CenteredImageSpan colorSpan = new CenteredImageSpan(iconDrawable);
        spannableStringBuilder.setSpan(colorSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(text);
        spannableStringBuilder.setSpan(backgroundColorspan, 0, spannableStringBuilder.length(), Spanned
                .SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Left empty so the parent's w does nothing for this player.
     */
    @Override
    public void w() {

    }

    @Override
    public void x(int surfaceWidth, int surfaceHeight, int currentWidth, int currentHeight) {

    }

    private void startRandomDanmaku() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                while (danmakuRunning) {
                    Random random = new Random();
                    int i = random.nextInt(500);
                    String s = i + "" + i;
                    addDanmaku(s, false);
                    try {
                        Thread.sleep(i);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }


    private master.flame.danmaku.danmaku.model.android.b_2.a_2 danmakuListener =
            new master.flame.danmaku.danmaku.model.android.b_2.a_2() {
        private Drawable icon;

        @Override
        public void a(f.a.a.d.a.d_2 baseDanmaku, boolean b) {
            if (baseDanmaku.c instanceof Spanned) {
                new Thread() {

                    @Override
                    public void run() {
                        if (icon == null) {
                            InputStream is = null;
                            try {
                                URL url = new URL("http://www.bilibili.com/favicon.ico");
                                URLConnection urlConnection = url.openConnection();
                                is = urlConnection.getInputStream();
                                icon = BitmapDrawable.createFromStream(is, "bitmap");
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                c_2.a(is);
                            }
                        }
                    }
                }.start();
            }
        }

        @Override
        public void b(f.a.a.d.a.d_2 baseDanmaku) {
        }
    };

    /**
     * 初始化弹幕
     */
    private void initDanmaku() {
        // The view is found as android.R.id.content through f_2.e(getContext()), so the overlay
        // covers that root, not just the player.
        danmakuShown = true;
        ViewGroup androidContent = (ViewGroup) f_2.e(getContext()).findViewById(android.R
                .id.content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // dpToPx uses scaled density: 48 dp at 3.0 gives (int)(144.5) = 144 px of bottom margin.
        params.setMargins(0, dpToPx(0), 0, dpToPx(48));
        // Uses the context stored by m, so m must have run first.
        danmakuView = new DanmakuView(activityContext);
        androidContent.addView(danmakuView, params);
        danmakuView.o(true);
        danmakuView.setCallback(new f.a.a.c.c_2.d_2() {

            @Override
            public void b(f.a.a.d.a.f_2 danmakuTimer) {
            }

            @Override
            public void a() {

            }

            @Override
            public void d(f.a.a.d.a.d_2 baseDanmaku) {

            }

            // The overlay starts from this callback, not from initDanmaku itself.
            @Override
            public void c() {
                danmakuRunning = true;
                danmakuView.start();
            }
        });

        danmakuContext = DanmakuContext.e();

        SparseIntArray types = new SparseIntArray();
        types.put(1, 8);

        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(6, true);
        overlappingEnablePair.put(4, true);
        danmakuContext.E(false)
                .P(1.2f)
                .O(1.2f)
                .x(new i_2(), danmakuListener)
                .t(overlappingEnablePair);


        // Comes after the context chain above, so the view receives the configured context.
        danmakuView.i(this.parserFactory, danmakuContext);


    }

    /**
     * Only defers to the parent; the keyboard listener in m calls X when the obscured height drops
     * to 0.
     */
    @Override
    public void X() {
        super.X();
    }

    /**
     * 添加打赏弹幕
     *
     * @param isSelf 是否是自己打赏
     * @param msg    弹幕文字
     */
    public void addRewardDanmaku(boolean isSelf, String msg) {
        // danmakuContext and danmakuView are used without a null check, so this needs initDanmaku
        // to have run and the overlay not yet removed.
        f.a.a.d.a.d_2 danmaku = danmakuContext.C.b(1);
        danmaku.n = 5;
        danmaku.o = (byte) 1;
        // Reward items use 18 dp text against 15 dp in addDanmaku, and field z takes isSelf.
        danmaku.l = dpToPx(18);
        danmaku.g = Color.WHITE;
        danmaku.z = isSelf;
        danmaku.E(danmakuView.getCurrentTime());

        // 打赏图标
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_reward, null);
        // createIconText puts the reward icon on the first copy of msg.
        SpannableStringBuilder builder = createIconText(drawable, msg);

        danmaku.c = builder;
        danmaku.j = 0;
        danmakuView.a(danmaku);
    }

    /**
     * 添加弹幕
     *
     * @param content    弹幕文字
     * @param withBorder 是否有边框
     */
    public void addDanmaku(String content, boolean withBorder) {
        // b(1) runs before the null check, so danmakuContext must already exist; a null item or a
        // missing view makes the call a no-op.
        f.a.a.d.a.d_2 danmaku = danmakuContext.C.b(1);
        if (danmaku == null || danmakuView == null) {
            return;
        }
        danmaku.c = content;
        danmaku.n = 5;
        danmaku.l = dpToPx(15);
        danmaku.g = Color.WHITE;
        danmaku.E(danmakuView.getCurrentTime());
        // withBorder only sets field m to green; otherwise m keeps its value from b(1).
        if (withBorder) {
            danmaku.m = Color.GREEN;
        }
        danmakuView.a(danmaku);
    }

    /**
     * 释放弹幕视图。
     */
    public void releaseDanmakuView() {
        // Unlike removeDanmaku, this leaves the view attached to the content root and leaves
        // danmakuShown unchanged.
        danmakuRunning = false;
        if (danmakuView != null) {
            // dont forget release!
            danmakuView.release();
            danmakuView = null;
        }
    }

    @Override
    public void m(Context context) {
        // The parent runs first so findViewById sees the inflated layout. The context is kept for
        // initDanmaku and for the keyboard listener, which casts it to Activity.
        super.m(context);
        activityContext = context;
        msgEdit = (EditText) findViewById(R.id.msg_edittext);

        sendImage = (ImageView) findViewById(R.id.send_img);
        rewardImage = (ImageView) findViewById(R.id.reward_img);
        commentImage = (ImageView) findViewById(R.id.comment_img);
        shareImage = (ImageView) findViewById(R.id.share_img);

        // Forwards the box text to sendMsgListener, which must be set by a setter or setUp before
        // the tap, then clears the box; an empty box still sends "".
        sendImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = msgEdit.getText().toString();
                sendMsgListener.onSend(text);
                msgEdit.setText("");
            }
        });

        msgEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String text = msgEdit.getText().toString();
                sendMsgListener.onSend(text);
                msgEdit.setText("");
                // Returning false leaves the event unconsumed, so the default editor action still
                // runs.
                return false;
            }
        });

        this.msgEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                ((Activity) activityContext).getWindow().getDecorView().getWindowVisibleDisplayFrame
                        (rect);
                int screenHeight = ((Activity) activityContext).getWindow().getDecorView().getRootView()
                        .getHeight();
                // 被遮挡的高度（软键盘高度）
                int heightDifference = screenHeight - rect.bottom;

                if (heightDifference == keyboardHeight) {
                    return;
                } else {
                    if (heightDifference == 0) {
                        X();
                    } else {
                        I();
                    }
                    keyboardHeight = heightDifference;
                    String Size = "Size: " + String.valueOf(heightDifference);
                }
            }
        });

        removeView(this.D0);

        rewardImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    /**
     * 隐藏弹幕
     */
    public void hideDanmaku() {
        // Destroys the overlay rather than hiding it; only initDanmaku, reached from setUp at
        // screen value 2, rebuilds it.
        removeDanmaku();
    }

    /**
     * 继续演示弹幕。
     */
    public void resumeDanmaku() {
        if (danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused()) {
            danmakuView.resume();
        }
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        // Error codes 38 and -38 leave the overlay in place; any other code removes it.
        if (what != 38
                && what != -38) {
            removeDanmaku();
        }
    }

    /**
     * 移除弹幕
     */
    public void removeDanmaku() {
        // Unlike releaseDanmakuView, this also detaches the view from the content root and clears
        // danmakuShown; with no view it only clears the flag.
        danmakuShown = false;
        ViewGroup androidContent = (ViewGroup) f_2.e(getContext()).findViewById(android.R
                .id.content);
        if (danmakuView != null) {
            danmakuView.release();
            danmakuRunning = false;
            androidContent.removeView(danmakuView);
            danmakuView = null;
        }
    }

    @Override
    public void onVideoSizeChanged() {
    }

    public boolean isDanmakuShown() {
        return danmakuShown;
    }

    public void setOnFullScreenListener(OnFullScreenListener listener) {
        this.fullScreenListener = listener;
    }

    public void setOnOnShareListener(OnShareListener listener) {
        this.shareListener = listener;
    }

    public void setOnPayListener(OnPayListener listener){
        this.payListener = listener;
    }

    public void setOnSendMsgListener(OnSendMsgListener l){
        this.sendMsgListener = l;
    }

    /**
     * Scaled density also follows the user's font scale, and the result is rounded half up: 15 dp
     * at 2.0 gives (int)(30.5) = 30, and at 2.3 gives (int)(35.0) = 35.
     */
    public int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().scaledDensity;
        return (int) (dp * density + 0.5f);
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        // At least one object is required because objects[0] is always read. With more than one,
        // positions 1 to 4 must be the send, pay, full-screen and share listeners in that order,
        // or a cast or index exception follows. With exactly one, listeners set earlier through
        // the setters are reused.
        JCVideoPlayer.I = 6;
        if(objects.length != 1) {
            this.sendMsgListener = (OnSendMsgListener) objects[1];
            this.payListener = (OnPayListener) objects[2];
            this.fullScreenListener = (OnFullScreenListener) objects[3];
            this.shareListener = (OnShareListener) objects[4];
        }

        super.setUp(url, screen, objects[0], this.sendMsgListener, this.payListener, this.fullScreenListener,
                this.shareListener);

        // b is read after super.setUp. At 2, fullScreenListener must be non-null because
        // onFullScreen is called at the end of this branch.
        if (this.b == 2) {
            this.initDanmaku();
            this.msgEdit.setVisibility(VISIBLE);
            this.msgEdit.setFocusable(true);
            this.rewardImage.setVisibility(VISIBLE);
            this.sendImage.setVisibility(VISIBLE);
            this.commentImage.setVisibility(VISIBLE);
            this.shareImage.setVisibility(VISIBLE);
            this.fullScreenListener.onFullScreen(this);
        } else if (this.b == 0 || this.b == 1) {
            this.msgEdit.setVisibility(INVISIBLE);
            this.rewardImage.setVisibility(INVISIBLE);
            this.sendImage.setVisibility(INVISIBLE);
            this.shareImage.setVisibility(INVISIBLE);
            this.commentImage.setVisibility(GONE);
            this.danmakuShown = false;
        }

        this.C0.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeDanmaku();
                JCVideoPlayer.g();
            }
        });

        this.commentImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // danmakuView is non-null only after initDanmaku and before removeDanmaku or
                // releaseDanmakuView; otherwise the tap does nothing.
                if (HVideoPlayer.this.danmakuView == null) {
                    return;
                }
                if (HVideoPlayer.this.danmakuView.isShown()) {
                    HVideoPlayer.this.danmakuView.d();
                    HVideoPlayer.this.commentImage.setImageResource(R.drawable.icon_comment_pre);
                } else {
                    HVideoPlayer.this.danmakuView.show();
                    HVideoPlayer.this.commentImage.setImageResource(R.drawable.icon_comment);
                }
            }
        });

        this.shareImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareListener must be set before this tap.
                HVideoPlayer.this.shareListener.onShare();
            }
        });

        // Other screen values keep the icon from the layout.
        if (this.b == 2) {

            this.h.setImageResource(R.drawable.icon_xiao);
        } else if (this.b == 0 || this.b == 1) {

            this.h.setImageResource(R.drawable.icon_da);
        }

        this.h.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFullScreen();
            }
        });

    }

    /**
     * Also bound to the h button in setUp; does nothing while field a is 6.
     */
    public void toggleFullScreen() {
        if (this.a == 6) {
            return;
        }
        // 全屏时退出全屏并移除弹幕，否则进入全屏
        if (this.b == 2) {
            removeDanmaku();
            JCVideoPlayer.g();
        } else {
            G();
        }
    }

    public interface OnPayListener {
        void onPay();
    }

    /**
     * Called from setUp with this player whenever the screen value is 2.
     */
    public interface OnFullScreenListener {
        void onFullScreen(HVideoPlayer player);
    }

    public interface OnShareListener {
        void onShare();
    }

    /**
     * Receives the box text on send or editor action, possibly an empty string.
     */
    public interface OnSendMsgListener {
        void onSend(String msg);
    }

}
