/*
 * Binds the list, refresh layout, loading mask and search widgets of the practice activity
 * fragment to its fields. Clicks on the search button and the clear-text button go to the
 * fragment's onViewClicked. The two clickable views are held in fields of this class as well as on
 * the fragment, so unbind can detach their listeners after nulling the fragment's references.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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

public class PracticeActFragment_ViewBinding implements Unbinder {
  private PracticeActFragment target;

  private View viewSearchBtn;

  private View viewSearchTxtDelete;

  @UiThread
  public PracticeActFragment_ViewBinding(final PracticeActFragment target, View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", EditText.class);
    // One lookup serves both the field and the click handler: findRequiredView finds the view,
    // then castView checks that it is a TextView before it is stored, failing with the given
    // description otherwise.
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
    viewSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_txt_delete, "field 'searchDel' and method 'onViewClicked'");
    // The clear-text control must be an ImageButton, and the same view also receives a listener
    // below.
    target.searchDel = Utils.castView(view, R.id.search_txt_delete, "field 'searchDel'", ImageButton.class);
    viewSearchTxtDelete = view;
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
    PracticeActFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind throws here instead of reaching the listener
    // calls on already cleared view fields.
    this.target = null;

    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;
    target.searchLayout = null;
    target.spinner = null;
    target.searchTxt = null;
    target.searchBtn = null;
    target.searchDel = null;

    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
    viewSearchTxtDelete.setOnClickListener(null);
    viewSearchTxtDelete = null;
  }
}
