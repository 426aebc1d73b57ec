/*
 * A variant of the standard JC player that keeps an optional type string and a single-line
 * scrolling title. For type "audio", S uses a different control-flag set at screen values 0 and 1,
 * and onPrepared re-shows the thumbnail. m styles the title once the parent has inflated the
 * layout. setUp binds C0 to JCVideoPlayer.g and h to leave or enter full screen, then sets
 * JCVideoPlayer.I to 6. setType must come before setUp and playback.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.interactive.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class TeleTextVideoPlayer extends JCVideoPlayerStandard {

    private TextView titleView;
    private String type;
    private Context playerContext;

    public TeleTextVideoPlayer(Context context) {
        super(context);
    }

    public TeleTextVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only audio at screen 0 or 1 differs, with a VISIBLE fifth flag; screen 2 and other types use
     * the same set, and other screen values change nothing.
     */
    @Override
    public void S() {
        int screen = b;
        if (screen != 0 && screen != 1) {
            if (screen == 2) {
                W(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                Z();
            }
        } else if (StringUtils.isNotEmpty(type)) {
            if ("audio".equals(type)) {
                W(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                Z();
            } else {
                W(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                Z();
            }
        } else {
            W(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
            Z();
        }
    }

    public void setNormalUi() {
        setUiWitStateAndScreen(0);
    }

    public String getType() {
        return type;
    }

    @Override
    public void m(Context context) {
        super.m(context);
        this.playerContext = context;
        // Raw pixels, so 24 px does not scale with density.
        this.F0.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24f);

        // Replaces the title's layout params with LinearLayout params, so the title's parent in
        // the layout must be a LinearLayout; the margins are raw pixels, 150 left, 200 right and
        // 13 bottom.
        titleView = (TextView) findViewById(R.id.title);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(150, 0, 200, 13);
        titleView.setLayoutParams(params);
        titleView.setTextColor(context.getResources().getColor(R.color.white));
        titleView.setMaxLines(1);
        // -1 repeats the marquee without limit. A marquee scrolls only while the view is selected,
        // on one line with horizontal scrolling, which is why the calls around it are needed.
        titleView.setMarqueeRepeatLimit(-1);
        titleView.setHorizontallyScrolling(true);
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleView.setSelected(true);
        titleView.setFocusable(true);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        if (StringUtils.isNotEmpty(type)) {
            // Re-shows the thumbnail after the parent's preparation handling, only for type audio.
            if ("audio".equals(type)) {
                this.thumbImageView.setVisibility(VISIBLE);
            }
        }

    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        // Set after super.setUp, so the parent's setUp still sees the previous value.
        JCVideoPlayer.I = 6;
        this.C0.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JCVideoPlayer.g();
            }
        });

        this.h.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while field a is 6.
                if (TeleTextVideoPlayer.this.a == 6) {
                    return;
                }
                // 全屏时退出全屏，否则进入全屏
                if (TeleTextVideoPlayer.this.b == 2) {
                    JCVideoPlayer.g();
                } else {
                    TeleTextVideoPlayer.this.G();
                }
            }
        });
    }
}
