/*
 * Binds a ScoopDetailActivity to its views: the constructor looks up each required view by id and
 * stores it in the activity's field. It also hooks the follow view and the back button to the
 * activity's onViewClicked. unbind undoes all of this and may run only once. The two clickable
 * views are kept here so that unbind can detach their listeners after clearing the activity's
 * fields.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ScoopDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a second unbind is detected.
   */
  private ScoopDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener; the back button has no field on the
   * activity.
   */
  private View backBtnView;

  private View attentionView;

  @UiThread
  public ScoopDetailActivity_ViewBinding(ScoopDetailActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoopDetailActivity_ViewBinding(final ScoopDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source lacks the id, with the quoted description in the
    // message, so a layout that drops an id fails here at bind time.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'detailTitle'", TextView.class);
    target.detailInfo = Utils.findRequiredViewAsType(source, R.id.detail_info, "field 'detailInfo'", TextView.class);
    target.detailTopic = Utils.findRequiredViewAsType(source, R.id.detail_topic, "field 'detailTopic'", TextView.class);
    target.detailContent = Utils.findRequiredViewAsType(source, R.id.detail_content, "field 'detailContent'", TextView.class);
    target.detailImages = Utils.findRequiredViewAsType(source, R.id.detail_images, "field 'detailImages'", LinearLayout.class);
    // The follow view is both stored on the activity and made clickable, so it is fetched once as
    // a plain View, cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.detail_attention, "field 'detailAttention' and method 'onViewClicked'");
    target.detailAttention = Utils.castView(view, R.id.detail_attention, "field 'detailAttention'", TextView.class);
    attentionView = view;
    // The debounced listener drops a click that arrives while an earlier bound click is still
    // being handled. Both listeners pass the clicked view, so onViewClicked tells them apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoopDetailActivity target = this.target;
    // Nulling target before the fields makes a repeated call throw here instead of touching views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.loadMask = null;
    target.detailTitle = null;
    target.detailInfo = null;
    target.detailTopic = null;
    target.detailContent = null;
    target.detailImages = null;
    target.detailAttention = null;

    attentionView.setOnClickListener(null);
    attentionView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
