/*
 * A variant of the standard JC player with its own video_other_player layout, and with empty w and
 * x overrides so the parent's versions do nothing. setUp hides C0 and rebinds h to call
 * JCVideoPlayer.g at screen value 2 or G otherwise. Taps on h are ignored while field a is 6.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.interactive.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixnevex.cloud.webtv.yunshang.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class OVideoPlayer extends JCVideoPlayerStandard {

    public OVideoPlayer(Context context) {
        super(context);
    }

    public OVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        this.h.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OVideoPlayer.this.a == 6) {
                    return;
                }
                // 全屏时退出全屏，否则进入全屏
                if (OVideoPlayer.this.b == 2) {
                    JCVideoPlayer.g();
                } else {
                    OVideoPlayer.this.G();
                }
            }
        });
        // Hidden after super.setUp so the parent's setup cannot show it again.
        this.C0.setVisibility(GONE);
    }

    @Override
    public void w() {

    }

    @Override
    public void x(int surfaceWidth, int surfaceHeight, int currentWidth, int currentHeight) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.video_other_player;
    }
}
