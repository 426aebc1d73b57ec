/*
 * Finds the fragment's list and loading mask in the given view and assigns them to its fields.
 * unbind nulls both fields, and because it also clears the target reference, a second unbind
 * throws IllegalStateException.
 */
package com.ixnevex.cloud.webtv.yunshang.news.jlnews.multi.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class JLMultiNewsItemFragment_ViewBinding implements Unbinder {
  private JLMultiNewsItemFragment target;

  @UiThread
  public JLMultiNewsItemFragment_ViewBinding(JLMultiNewsItemFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JLMultiNewsItemFragment target = this.target;
    // target is nulled right after this check, which is what limits unbind to a single call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.loadMask = null;
  }
}
