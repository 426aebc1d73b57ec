/*
 * A variant of the standard JC player that keeps an optional type string. When the type is
 * "audio", the thumbnail stays visible after preparation, and S uses a different control-flag set
 * at screen values 0 and 1. setUp wires C0 to JCVideoPlayer.g and h to leave or enter full screen.
 * setType must come before setUp and playback so that S and onPrepared see the type.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.interactive.player;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class MyVideoPlayer extends JCVideoPlayerStandard {

    private String type;
    private Context playerContext;

    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * At screen 2, and for an empty or non-audio type at 0 or 1, the same seven flags are used;
     * audio differs only in the fifth, which is VISIBLE. Any other screen value changes nothing.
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
        // Raw pixels, so 24 px is the same pixel size on every density.
        this.F0.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24f);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        if (StringUtils.isNotEmpty(type)) {
            if ("audio".equals(type)) {
                // Runs after the parent's handling so the thumbnail is re-shown only for type
                // audio.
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
                if (MyVideoPlayer.this.a == 6) {
                    return;
                }
                // 全屏时退出全屏，否则进入全屏
                if (MyVideoPlayer.this.b == 2) {
                    JCVideoPlayer.g();
                } else {
                    MyVideoPlayer.this.G();
                }
            }
        });
    }
}
