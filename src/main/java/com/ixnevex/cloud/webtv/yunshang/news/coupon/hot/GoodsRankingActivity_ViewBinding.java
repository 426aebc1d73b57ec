/*
 * Binds four views of the ranking screen to the activity's fields: the tab strip, the loading
 * layout, the pager and the title. It can also clear them again. The one-argument constructor
 * passes the window's decor view as the search root to the two-argument constructor, which
 * performs one required lookup per field. unbind() nulls the same fields.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.hot;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.home.fragment2.HomeMainViewPager;
import com.weavey.loading.lib.LoadingLayout;

public class GoodsRankingActivity_ViewBinding implements Unbinder {

  private GoodsRankingActivity target;

  @UiThread
  public GoodsRankingActivity_ViewBinding(GoodsRankingActivity target) {
    // The whole window is the search root, so this form works only after the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsRankingActivity_ViewBinding(GoodsRankingActivity target, View source) {
    this.target = target;

    target.mRankHomeTab = Utils.findRequiredViewAsType(source, R.id.rank_home_tab, "field 'mRankHomeTab'", SlidingTabLayout.class);
    target.mRankHomeLoading = Utils.findRequiredViewAsType(source, R.id.rank_home_loading, "field 'mRankHomeLoading'", LoadingLayout.class);
    target.mRankingVp = Utils.findRequiredViewAsType(source, R.id.ranking_vp, "field 'mRankingVp'", HomeMainViewPager.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.goods_rank_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsRankingActivity target = this.target;
    // A second unbind() throws here. target is cleared before the fields, so the binding stops
    // holding the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRankHomeTab = null;
    target.mRankHomeLoading = null;
    target.mRankingVp = null;
    target.mTitle = null;
  }
}
