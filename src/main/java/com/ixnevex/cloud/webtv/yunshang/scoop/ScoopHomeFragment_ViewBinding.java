/*
 * Binds eight views of the scoop home layout into the fragment's fields and clears them again. The
 * constructor looks up each view by id under the given root view and casts it to the field's type.
 * unbind then nulls the same fields. The constructor must run before the fragment reads any of
 * these fields. unbind works only once per binding, because a second call finds target already
 * null and throws.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;
import com.weavey.loading.lib.LoadingLayout;

public class ScoopHomeFragment_ViewBinding implements Unbinder {
  private ScoopHomeFragment target;

  @UiThread
  public ScoopHomeFragment_ViewBinding(ScoopHomeFragment target, View source) {
    this.target = target;

    // Each lookup is required. If the id is missing or the view has another type, ButterKnife
    // throws at once and names the field from the quoted text, so a layout change fails here
    // instead of showing up later as a null.
    target.rfaLayout = Utils.findRequiredViewAsType(source, R.id.label_list_sample_rfal, "field 'rfaLayout'", RapidFloatingActionLayout.class);
    target.rfaButton = Utils.findRequiredViewAsType(source, R.id.label_list_sample_rfab, "field 'rfaButton'", RapidFloatingActionButton.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoopHomeFragment target = this.target;
    // A second unbind throws instead of passing silently, which exposes a double teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rfaLayout = null;
    target.rfaButton = null;
    target.listview = null;
    target.refresh = null;
    target.loadMask = null;
    target.backBtn = null;
    target.mTitle = null;
    target.titleLayout = null;
  }
}
