/*
 * Wires seven views of the video news screen into the activity's fields by id and releases them
 * again on unbind. The one-argument constructor searches the window's decor view, so it can only
 * be used after the activity's content view is set. The two-argument form binds against any given
 * root.
 */
package com.ixnevex.cloud.webtv.yunshang.news.video;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.GoldCoinTimeView;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.ixnevex.cloud.webtv.yunshang.view.video.detailvideo.QYVideoPlayer;
import com.weavey.loading.lib.LoadingLayout;

public class VideoNewsActivity_ViewBinding implements Unbinder {
  private VideoNewsActivity target;

  @UiThread
  public VideoNewsActivity_ViewBinding(VideoNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoNewsActivity_ViewBinding(VideoNewsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception whose message names the field when the id is absent or
    // the view has another type, so every one of these seven ids must be in the layout.
    target.editbar = Utils.findRequiredViewAsType(source, R.id.editbar, "field 'editbar'", EditBar.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", QYVideoPlayer.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.coinTimeView = Utils.findRequiredViewAsType(source, R.id.coin_time_view, "field 'coinTimeView'", GoldCoinTimeView.class);
    target.coinLayout = Utils.findRequiredViewAsType(source, R.id.coin_layout, "field 'coinLayout'", CardView.class);
    target.coinLoginTips = Utils.findRequiredViewAsType(source, R.id.coin_login_tips, "field 'coinLoginTips'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw above instead of nulling the fields a
    // second time.
    this.target = null;

    target.editbar = null;
    target.videoPlayer = null;
    target.recyclerView = null;
    target.loadMask = null;
    target.coinTimeView = null;
    target.coinLayout = null;
    target.coinLoginTips = null;
  }
}
