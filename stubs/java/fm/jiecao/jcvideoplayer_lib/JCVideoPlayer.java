// Stand-in for JCVideoPlayer (not served): a plain view that shows the cover, the title and the play state, goes fullscreen as a copy over the screen, and reports its user actions; nothing is decoded.
package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class JCVideoPlayer extends FrameLayout {

    protected static final int STATE_NORMAL = 0;
    protected static final int STATE_PREPARING = 1;
    protected static final int STATE_PLAYING = 2;
    protected static final int STATE_PAUSE = 5;
    protected static final int STATE_AUTO_COMPLETE = 6;
    protected static final int STATE_ERROR = 7;
    protected static final int SCREEN_NORMAL = 0;
    protected static final int SCREEN_FULLSCREEN = 2;

    /** Screen orientation requested while fullscreen. */
    public static int I = 6;

    private static JCUserAction userAction;
    private static JCVideoPlayer current;
    private static JCVideoPlayer fullscreen;

    /** Play state: 0 normal, 1 preparing, 2 playing, 5 paused, 6 completed, 7 error. */
    public int a = -1;
    /** Screen: 0 normal, 1 in a list, 2 fullscreen. */
    public int b = -1;
    /** The fullscreen button. */
    public ImageView h;
    public ImageView startButton;
    protected TextView stateText;
    protected String url = "";
    protected Object[] objects = new Object[0];
    private JCVideoPlayer fullscreenFrom;

    public JCVideoPlayer(Context context) {
        super(context);
        m(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        m(context);
    }

    public int getLayoutId() {
        return 0;
    }

    /** Builds the player's views: the layout of getLayoutId() if any, then the controls. */
    public void m(Context context) {
        if (getLayoutId() != 0) inflate(context, getLayoutId(), this);
        startButton = new ImageView(context);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        stateText = new TextView(context);
        addView(stateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        h = new ImageView(context);
        h.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(h, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStart();
            }
        });
        h.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b == SCREEN_FULLSCREEN) g();
                else G();
            }
        });
    }

    /** Sets the URL, the screen kind and the extras (objects[0] is the title). */
    public void setUp(String url, int screen, Object... objects) {
        this.url = url == null ? "" : url;
        this.b = screen;
        this.objects = objects;
        setUiWitStateAndScreen(STATE_NORMAL);
    }

    public void setUiWitStateAndScreen(int state) {
        a = state;
        stateText.setText(stateName(state));
        Z();
    }

    private static String stateName(int state) {
        switch (state) {
            case STATE_PREPARING:
                return "preparing";
            case STATE_PLAYING:
                return "playing";
            case STATE_PAUSE:
                return "paused";
            case STATE_AUTO_COMPLETE:
                return "completed";
            case STATE_ERROR:
                return "error";
            default:
                return "";
        }
    }

    /** Shows the start button for the state. */
    public void Z() {
        startButton.setImageResource(a == STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    protected void clickStart() {
        if (a == STATE_PLAYING) {
            event(3);
            setUiWitStateAndScreen(STATE_PAUSE);
        } else if (a == STATE_PAUSE) {
            event(4);
            setUiWitStateAndScreen(STATE_PLAYING);
        } else if (a != STATE_PREPARING) {
            event(a == STATE_ERROR ? 1 : 0);
            prepare();
        }
    }

    /** Takes the one media slot and reports prepared on the next loop; nothing is decoded. */
    protected void prepare() {
        if (current != null && current != this) current.setUiWitStateAndScreen(STATE_NORMAL);
        current = this;
        setUiWitStateAndScreen(STATE_PREPARING);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (current == JCVideoPlayer.this && a == STATE_PREPARING) onPrepared();
            }
        });
    }

    public void onPrepared() {
        setUiWitStateAndScreen(STATE_PLAYING);
    }

    public void onError(int what, int extra) {
        setUiWitStateAndScreen(STATE_ERROR);
    }

    /** The media finished. */
    public void onAutoCompletion() {
        event(6);
        setUiWitStateAndScreen(STATE_AUTO_COMPLETE);
    }

    /** Nothing to lay out: no video is decoded. */
    public void w() {
    }

    /** Nothing to resize: no video is decoded. */
    public void onVideoSizeChanged() {
    }

    /** Nothing to resize: no video is decoded. */
    public void x(int surfaceWidth, int surfaceHeight, int currentWidth, int currentHeight) {
    }

    /** Shows the controls again (the keyboard went down). */
    public void X() {
        h.setVisibility(VISIBLE);
        startButton.setVisibility(VISIBLE);
    }

    /** Hides the controls (the keyboard came up). */
    public void I() {
        h.setVisibility(INVISIBLE);
        startButton.setVisibility(INVISIBLE);
    }

    /** Shows a copy of this player over the whole screen with the same URL and extras. */
    public void G() {
        Activity activity = f_2.e(getContext());
        if (activity == null) return;
        JCVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class).newInstance(activity);
        } catch (Exception e) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        full.fullscreenFrom = this;
        full.setUp(url, SCREEN_FULLSCREEN, objects);
        full.setUiWitStateAndScreen(a);
        if (current == this) current = full;
        fullscreen = full;
        event(7);
    }

    /** Leaves fullscreen if a fullscreen player is shown; true when it did. */
    public static boolean g() {
        JCVideoPlayer full = fullscreen;
        if (full == null) return false;
        fullscreen = null;
        if (full.getParent() instanceof ViewGroup) ((ViewGroup) full.getParent()).removeView(full);
        JCVideoPlayer from = full.fullscreenFrom;
        if (from != null) {
            if (current == full) current = from;
            from.setUiWitStateAndScreen(full.a);
        }
        full.event(8);
        return true;
    }

    /** Stops every player. */
    public static void u() {
        g();
        if (current != null) current.setUiWitStateAndScreen(STATE_NORMAL);
        current = null;
    }

    public static void setJcUserAction(JCUserAction action) {
        userAction = action;
    }

    protected void event(int what) {
        if (userAction != null) userAction.onEvent(what, url, b, objects);
    }
}
