/*
 * Butter Knife binding for TeleTextLinkFragment. The constructor finds web_layout and back_btn in
 * the inflated view, stores the layout in the fragment and routes back-button clicks to
 * onViewClicked. unbind undoes this, and it can run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.link;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class TeleTextLinkFragment_ViewBinding implements Unbinder {
  private TeleTextLinkFragment target;

  private View backBtn;

  @UiThread
  public TeleTextLinkFragment_ViewBinding(final TeleTextLinkFragment target, View source) {
    this.target = target;

    View view;
    target.webLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtn = view;
    // The debouncing listener drops a rapid second tap, so one burst of taps calls goBack only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeleTextLinkFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webLayout = null;

    backBtn.setOnClickListener(null);
    backBtn = null;
  }
}
