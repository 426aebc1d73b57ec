/*
 * Wires the five bound views of SubStreetShowActivity by looking each id up under a root view,
 * which is the window's decor view when none is given. unbind nulls those fields and the target
 * reference, so a second call fails.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.show;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class SubStreetShowActivity_ViewBinding implements Unbinder {
  private SubStreetShowActivity target;

  @UiThread
  public SubStreetShowActivity_ViewBinding(SubStreetShowActivity target) {
    // Must be called after setContentView, since the lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubStreetShowActivity_ViewBinding(SubStreetShowActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubStreetShowActivity target = this.target;
    // A null target means unbind already ran, so repeated calls throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.toolbar = null;
    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;
  }
}
