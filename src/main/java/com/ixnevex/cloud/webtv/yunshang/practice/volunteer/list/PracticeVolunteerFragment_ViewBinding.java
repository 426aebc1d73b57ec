/*
 * Puts the views of an inflated layout into a PracticeVolunteerFragment's fields and sends clicks
 * on three buttons to the fragment's onViewClicked(View), then undoes all of it in unbind. The
 * constructor finds each required view by resource id and casts it to the field's type. The three
 * clickable views are also kept in this object, so that unbind can take their listeners off.
 * unbind works once only; a second call throws.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeVolunteerFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private PracticeVolunteerFragment target;

  /**
   * Kept only so unbind can take the click listener off this view after the fragment's fields are
   * cleared.
   */
  private View searchBtnView;

  private View becomeBtnView;

  private View deleteBtnView;

  @UiThread
  public PracticeVolunteerFragment_ViewBinding(final PracticeVolunteerFragment target,
      View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // search_btn is both a field and a click target, so it is looked up once, cast for the field,
    // and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
    searchBtnView = view;
    // Each listener passes the clicked view on, so the fragment's single onViewClicked(View) must
    // tell the three buttons apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", TextView.class);
    // become_btn and search_delete have no field in the fragment; only their click handling is
    // bound.
    view = Utils.findRequiredView(source, R.id.become_btn, "method 'onViewClicked'");
    becomeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_delete, "method 'onViewClicked'");
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeVolunteerFragment target = this.target;
    // Reading target into a local first lets the method clear this.target before it clears the
    // fields, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.loadMask = null;
    target.bottomLayout = null;
    target.refresh = null;
    target.searchBtn = null;
    target.searchTxt = null;

    // Taking the listeners off means these views no longer hold a reference back to the fragment
    // through the anonymous listeners.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    becomeBtnView.setOnClickListener(null);
    becomeBtnView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
  }
}
