/*
 * Binds twenty view fields of LiveRadioActivity to views found by id, and releases them. The
 * one-argument constructor searches the activity's window decor view, so it must run after the
 * content view is set; the two-argument form searches any given root. Each lookup needs the view
 * to exist and have the stated type, otherwise binding fails with an error naming the field.
 * unbind clears the target reference first and then every field, and a second call throws.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.commom;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class LiveRadioActivity_ViewBinding implements Unbinder {
  private LiveRadioActivity target;

  @UiThread
  public LiveRadioActivity_ViewBinding(LiveRadioActivity target) {
    // The decor view is the root of the whole window, so every view of the activity's content
    // layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRadioActivity_ViewBinding(LiveRadioActivity target, View source) {
    this.target = target;

    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", TextView.class);
    target.playTime = Utils.findRequiredViewAsType(source, R.id.play_time, "field 'playTime'", TextView.class);
    target.totalTime = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'totalTime'", TextView.class);
    // The progress id is bound as an AppCompatSeekBar; a widget of another type under that id
    // fails the type check.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'seekBar'", AppCompatSeekBar.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", RelativeLayout.class);
    target.playStatus = Utils.findRequiredViewAsType(source, R.id.play_status, "field 'playStatus'", ImageView.class);
    target.previousBtn = Utils.findRequiredViewAsType(source, R.id.previous_btn, "field 'previousBtn'", ImageView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", ImageView.class);
    target.playerLayout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'playerLayout'", RelativeLayout.class);
    // loadMask is a LoadingLayout from the loading library, so the layout must declare that class
    // for the load_mask id.
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.imageCover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'imageCover'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.personNum = Utils.findRequiredViewAsType(source, R.id.person_num, "field 'personNum'", TextView.class);
    target.coverIcon = Utils.findRequiredViewAsType(source, R.id.cover_icon, "field 'coverIcon'", ImageView.class);
    target.coverLayout = Utils.findRequiredViewAsType(source, R.id.cover_layout, "field 'coverLayout'", RelativeLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRadioActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a later unbind sees null and throws rather than
    // clearing twice.
    this.target = null;

    target.shareBtn = null;
    target.cover = null;
    target.title = null;
    target.time = null;
    target.menu = null;
    target.playTime = null;
    target.totalTime = null;
    target.seekBar = null;
    target.progressLayout = null;
    target.playStatus = null;
    target.previousBtn = null;
    target.nextBtn = null;
    target.playerLayout = null;
    target.loadMask = null;
    target.imageCover = null;
    target.txtTitle = null;
    target.personNum = null;
    target.coverIcon = null;
    target.coverLayout = null;
    target.backBtn = null;
  }
}
