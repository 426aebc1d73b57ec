/*
 * Binds the four views of a fragment's layout into the fragment's fields by resource id, and
 * clears them again later. The constructor looks up each required view and casts it to the field's
 * type. unbind may run only once: it drops the target reference first, so a second call throws.
 */
package com.ixnevex.cloud.webtv.yunshang.user.scoop.mine;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ScoopMineFragment_ViewBinding implements Unbinder {
  private ScoopMineFragment target;

  @UiThread
  public ScoopMineFragment_ViewBinding(ScoopMineFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing from the source view or the view has
    // another type; the quoted field name appears in that error.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoopMineFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.refresh = null;
    target.loadMask = null;
    target.titleLayout = null;
  }
}
