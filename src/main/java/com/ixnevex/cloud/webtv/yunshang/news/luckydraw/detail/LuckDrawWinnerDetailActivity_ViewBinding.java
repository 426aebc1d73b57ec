/*
 * Binds the five views of the winner-detail screen to the activity's fields by id and clears them
 * again in unbind. One constructor searches the activity window's decor view; the other accepts
 * any root view. unbind can run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class LuckDrawWinnerDetailActivity_ViewBinding implements Unbinder {
  private LuckDrawWinnerDetailActivity target;

  @UiThread
  public LuckDrawWinnerDetailActivity_ViewBinding(LuckDrawWinnerDetailActivity target) {
    // Uses the whole window's decor view as the search root, so every bound id must be present in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckDrawWinnerDetailActivity_ViewBinding(LuckDrawWinnerDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type; the quoted text
    // names the field in that error.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckDrawWinnerDetailActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.title = null;
    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;
  }
}
