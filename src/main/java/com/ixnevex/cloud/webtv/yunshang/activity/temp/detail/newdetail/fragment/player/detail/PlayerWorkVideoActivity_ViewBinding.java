/*
 * Binds PlayerWorkVideoActivity's videoPlayer field to the StandardGSYVideoPlayer with id
 * video_player, found under the given root view, and nulls it again on unbind. The lookup fails if
 * that view is missing or is of another type.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ixnevex.cloud.webtv.yunshang.R;

public class PlayerWorkVideoActivity_ViewBinding implements Unbinder {
    private PlayerWorkVideoActivity target;

    @UiThread
    public PlayerWorkVideoActivity_ViewBinding(PlayerWorkVideoActivity target) {
        // With no root given, the activity window's decor view is searched, so the layout must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayerWorkVideoActivity_ViewBinding(PlayerWorkVideoActivity target, View source) {
        this.target = target;

        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayerWorkVideoActivity target = this.target;
        // Clearing target first makes a second unbind fail at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoPlayer = null;
    }
}
