/*
 * Fills a NormalNewsActivity's view fields and empties them again. The constructor looks up every
 * field by resource id under a root view and casts it to the field's type. unbind nulls the same
 * fields and drops the activity reference, so the views are no longer held through the activity.
 * The constructor needs the layout to be in place, and unbind may run only once per binding; a
 * second call throws.
 */
package com.ixnevex.cloud.webtv.yunshang.news.normal;

import android.view.View;
import androidx.cardview.widget.CardView;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.ixnevex.cloud.webtv.yunshang.view.GoldCoinTimeView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.ixnevex.cloud.webtv.yunshang.view.MyLoadingLayout;
import com.ixnevex.cloud.webtv.yunshang.view.video.normalvideo.QYVideoPlayer2;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import com.qinanyu.bannerview.view.SimpleBannerView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * Fills the view fields of a NormalNewsActivity and nulls them in unbind; written by hand in the
 * form of the generated bindings.
 */
public class NormalNewsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value is how unbind recognises a second
   * call.
   */
  private NormalNewsActivity target;

  @UiThread
  public NormalNewsActivity_ViewBinding(NormalNewsActivity target) {
    // Searches from the window's decor view, so setContentView must already have run, or the first
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType throws if the id is missing under source or the view has another
   * type, and the quoted field name goes into the message. Every id below must therefore exist in
   * the bound layout, and removing one from the layout breaks the screen when it opens.
   */
  @UiThread
  public NormalNewsActivity_ViewBinding(NormalNewsActivity target, View source) {
    this.target = target;

    // These assignments write the activity's fields from another class, so the fields cannot be
    // private; package or wider access is required.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", MyLoadingLayout.class);
    target.extendRv = Utils.findRequiredViewAsType(source, R.id.extend_rv, "field 'extendRv'", RecyclerView.class);
    target.extendLayout = Utils.findRequiredViewAsType(source, R.id.extend_layout, "field 'extendLayout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.originWriter = Utils.findRequiredViewAsType(source, R.id.origin_writer, "field 'originWriter'", TextView.class);
    target.publishDate = Utils.findRequiredViewAsType(source, R.id.publish_date, "field 'publishDate'", TextView.class);
    target.scan = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scan'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    target.commentLv = Utils.findRequiredViewAsType(source, R.id.comment_lv, "field 'commentLv'", RecyclerView.class);
    target.commentMask = Utils.findRequiredViewAsType(source, R.id.comment_mask, "field 'commentMask'", LoadingLayout.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
    target.bottombar = Utils.findRequiredViewAsType(source, R.id.bottombar, "field 'bottombar'", EditBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", QYVideoPlayer2.class);
    target.bottomAdv = Utils.findRequiredViewAsType(source, R.id.bottom_adv, "field 'bottomAdv'", SimpleBannerView.class);
    target.topAdv = Utils.findRequiredViewAsType(source, R.id.top_adv, "field 'topAdv'", SimpleBannerView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.shareCircle = Utils.findRequiredViewAsType(source, R.id.share_circle, "field 'shareCircle'", TextView.class);
    target.shareTxt = Utils.findRequiredViewAsType(source, R.id.share_txt, "field 'shareTxt'", TextView.class);
    target.shareWechat = Utils.findRequiredViewAsType(source, R.id.share_wechat, "field 'shareWechat'", TextView.class);
    target.shareQq = Utils.findRequiredViewAsType(source, R.id.share_qq, "field 'shareQq'", TextView.class);
    target.praiseLayout = Utils.findRequiredViewAsType(source, R.id.praise_layout, "field 'praiseLayout'", RelativeLayout.class);
    target.praiseNum = Utils.findRequiredViewAsType(source, R.id.praise_num, "field 'praiseNum'", TextView.class);
    target.coinTimeView = Utils.findRequiredViewAsType(source, R.id.coin_time_view, "field 'coinTimeView'", GoldCoinTimeView.class);
    target.coinLayout = Utils.findRequiredViewAsType(source, R.id.coin_layout, "field 'coinLayout'", CardView.class);
    target.coinLoginTips = Utils.findRequiredViewAsType(source, R.id.coin_login_tips, "field 'coinLoginTips'", ImageView.class);
    target.bottomAdvLayout = Utils.findRequiredViewAsType(source, R.id.bottom_adv_layout, "field 'bottomAdvLayout'", RelativeLayout.class);
    target.webLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webLayout'", LinearLayout.class);
    // Here the field name and the id differ. The quoted string only feeds the error message; the
    // id is what must match the layout.
    target.otherbottomAdv = Utils.findRequiredViewAsType(source, R.id.bottom_adv_other, "field 'otherbottomAdv'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalNewsActivity target = this.target;
    // Stops a second unbind on a binding that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as used, so any later unbind hits the check
    // above.
    this.target = null;

    // This list must match the constructor's assignments. A field bound above but missing here
    // would keep its view after unbind.
    target.toolbar = null;
    target.loadMask = null;
    target.extendRv = null;
    target.extendLayout = null;
    target.title = null;
    target.originWriter = null;
    target.publishDate = null;
    target.scan = null;
    target.summary = null;
    target.commentLv = null;
    target.commentMask = null;
    target.more = null;
    target.commentLayout = null;
    target.bottombar = null;
    target.scrollView = null;
    target.videoPlayer = null;
    target.bottomAdv = null;
    target.topAdv = null;
    target.webview = null;
    target.shareCircle = null;
    target.shareTxt = null;
    target.shareWechat = null;
    target.shareQq = null;
    target.praiseLayout = null;
    target.praiseNum = null;
    target.coinTimeView = null;
    target.coinLayout = null;
    target.coinLoginTips = null;
    target.bottomAdvLayout = null;
    target.webLayout = null;
    target.otherbottomAdv = null;
  }
}
