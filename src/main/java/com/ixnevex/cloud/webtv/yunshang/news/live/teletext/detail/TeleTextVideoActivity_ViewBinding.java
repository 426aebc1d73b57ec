/*
 * Finds each view field of TeleTextVideoActivity by its id under a root view and stores it on the
 * activity; unbind later clears them all. Binding must come after the activity's layout is set,
 * because a missing id or a view of another class makes the lookup throw. Unbind may run only
 * once: the cleared target marks the binding as spent.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.ixnevex.cloud.webtv.yunshang.view.heartLayout.PeriscopeLayout;
import com.ixnevex.cloud.webtv.yunshang.view.video.detailvideo.QYVideoPlayer;
import com.weavey.loading.lib.LoadingLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * Binds the screen's view fields by id. Each lookup throws if the view is missing or has the
 * wrong type.
 */
public class TeleTextVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null here means the bindings are gone.
   */
  private TeleTextVideoActivity target;

  /**
   * Searches the whole window's decor view, so the call must come after setContentView, or the
   * first required lookup throws.
   */
  @UiThread
  public TeleTextVideoActivity_ViewBinding(TeleTextVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The string argument of each lookup names the field in the exception message when the view is
   * missing or its class doesn't match.
   */
  @UiThread
  public TeleTextVideoActivity_ViewBinding(TeleTextVideoActivity target, View source) {
    this.target = target;

    // The player must be the custom QYVideoPlayer class; a plain video view with this id would
    // fail the type check.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", QYVideoPlayer.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.indexView = Utils.findRequiredViewAsType(source, R.id.index_view, "field 'indexView'", ImageView.class);
    target.videoTips = Utils.findRequiredViewAsType(source, R.id.video_tips, "field 'videoTips'", TextView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'imageLayout'", RelativeLayout.class);
    // The loading mask is a LoadingLayout from the loading library, so the layout must use that
    // class for this id.
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.textLayout = Utils.findRequiredViewAsType(source, R.id.text_layout, "field 'textLayout'", RelativeLayout.class);
    // The field indexLayout takes the view with id video_layout; the field and id names differ, so
    // a search by field name won't find this id.
    target.indexLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'indexLayout'", RelativeLayout.class);
    // The input bar is the app's own EditBar class.
    target.editbar = Utils.findRequiredViewAsType(source, R.id.editbar, "field 'editbar'", EditBar.class);
    target.praiseNum = Utils.findRequiredViewAsType(source, R.id.praise_num, "field 'praiseNum'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    // The tab bar and the pager under it are bound separately; the activity links them itself.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.teletextVp = Utils.findRequiredViewAsType(source, R.id.teletext_vp, "field 'teletextVp'", ViewPager.class);
    // Advertising views: the close button, its container and its image.
    target.advClose = Utils.findRequiredViewAsType(source, R.id.adv_close, "field 'advClose'", ImageView.class);
    target.advLayout = Utils.findRequiredViewAsType(source, R.id.adv_layout, "field 'advLayout'", RelativeLayout.class);
    target.advCover = Utils.findRequiredViewAsType(source, R.id.adv_cover, "field 'advCover'", ImageView.class);
    // The heart animation uses the custom PeriscopeLayout class, and heartView is the
    // RelativeLayout with id heart_view.
    target.heartLayout = Utils.findRequiredViewAsType(source, R.id.heart_layout, "field 'heartLayout'", PeriscopeLayout.class);
    target.heartView = Utils.findRequiredViewAsType(source, R.id.heart_view, "field 'heartView'", RelativeLayout.class);
    target.expandCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'expandCollapse'", ImageView.class);
    target.memberSendGood = Utils.findRequiredViewAsType(source, R.id.member_send_good, "field 'memberSendGood'", TextView.class);
    // Foreshow views: the tip text, the reminder ToggleButton, time, title, cover and their
    // container; the toggle must be a ToggleButton, not a plain button.
    target.foreshowTip = Utils.findRequiredViewAsType(source, R.id.foreshow_tip, "field 'foreshowTip'", TextView.class);
    target.foreshowTipBtn = Utils.findRequiredViewAsType(source, R.id.foreshow_tipBtn, "field 'foreshowTipBtn'", ToggleButton.class);
    target.foreshowTime = Utils.findRequiredViewAsType(source, R.id.foreshow_time, "field 'foreshowTime'", TextView.class);
    target.foreshowTitle = Utils.findRequiredViewAsType(source, R.id.foreshow_title, "field 'foreshowTitle'", TextView.class);
    target.foreshowCover = Utils.findRequiredViewAsType(source, R.id.foreshow_cover, "field 'foreshowCover'", ImageView.class);
    target.foreshowLayout = Utils.findRequiredViewAsType(source, R.id.foreshow_layout, "field 'foreshowLayout'", RelativeLayout.class);
  }

  /**
   * A second call throws IllegalStateException; the target is cleared before the fields, so the
   * check happens first.
   */
  @Override
  @CallSuper
  public void unbind() {
    TeleTextVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity sees null in every bound field, so code that runs after unbind must
    // not use them.
    target.videoPlayer = null;
    target.tips = null;
    target.indexView = null;
    target.videoTips = null;
    target.imageLayout = null;
    target.loadMask = null;
    target.cover = null;
    target.textLayout = null;
    target.indexLayout = null;
    target.editbar = null;
    target.praiseNum = null;
    target.shareBtn = null;
    target.tabLayout = null;
    target.teletextVp = null;
    target.advClose = null;
    target.advLayout = null;
    target.advCover = null;
    target.heartLayout = null;
    target.heartView = null;
    target.expandCollapse = null;
    target.memberSendGood = null;
    target.foreshowTip = null;
    target.foreshowTipBtn = null;
    target.foreshowTime = null;
    target.foreshowTitle = null;
    target.foreshowCover = null;
    target.foreshowLayout = null;
  }
}
