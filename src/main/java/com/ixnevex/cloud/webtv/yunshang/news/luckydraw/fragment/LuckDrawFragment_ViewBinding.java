/*
 * Ties the lucky-draw fragment's widgets to its fields by id and releases them on unbind. The
 * constructor looks up each id under a given root view. The views cover a banner, an invoice entry
 * form with reset and commit, two phone query forms, a live entry, the refresh and loading
 * wrappers, and a business section with dividers. unbind drops every field reference and can run
 * only once.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class LuckDrawFragment_ViewBinding implements Unbinder {
  private LuckDrawFragment target;

  @UiThread
  public LuckDrawFragment_ViewBinding(LuckDrawFragment target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent under source or the found view is not of
    // the requested class, naming the quoted field in the message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", SimpleBannerView.class);
    target.phase = Utils.findRequiredViewAsType(source, R.id.phase, "field 'phase'", TextView.class);
    target.invoiceScan = Utils.findRequiredViewAsType(source, R.id.invoice_scan, "field 'invoiceScan'", TextView.class);
    // invoiceCode, invoiceNum, invoiceSum and invoicePhone are bound as editable fields, while
    // invoiceDatetime is bound as a TextView rather than an EditText.
    target.invoiceCode = Utils.findRequiredViewAsType(source, R.id.invoice_code, "field 'invoiceCode'", EditText.class);
    target.invoiceNum = Utils.findRequiredViewAsType(source, R.id.invoice_num, "field 'invoiceNum'", EditText.class);
    target.invoiceSum = Utils.findRequiredViewAsType(source, R.id.invoice_sum, "field 'invoiceSum'", EditText.class);
    target.invoiceDatetime = Utils.findRequiredViewAsType(source, R.id.invoice_datetime, "field 'invoiceDatetime'", TextView.class);
    target.invoicePhone = Utils.findRequiredViewAsType(source, R.id.invoice_phone, "field 'invoicePhone'", EditText.class);
    target.reset = Utils.findRequiredViewAsType(source, R.id.reset, "field 'reset'", TextView.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
    // Two separate phone input and submit pairs are bound: queryPhone with queryCommit here, and
    // queryTicketsPhone with queryTicketsCommit further down.
    target.queryPhone = Utils.findRequiredViewAsType(source, R.id.query_phone, "field 'queryPhone'", EditText.class);
    target.queryCommit = Utils.findRequiredViewAsType(source, R.id.query_commit, "field 'queryCommit'", TextView.class);
    target.liveTitle = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'liveTitle'", TextView.class);
    target.liveCover = Utils.findRequiredViewAsType(source, R.id.live_cover, "field 'liveCover'", ImageView.class);
    target.liveTag = Utils.findRequiredViewAsType(source, R.id.live_tag, "field 'liveTag'", TextView.class);
    target.scanNum = Utils.findRequiredViewAsType(source, R.id.scan_num, "field 'scanNum'", TextView.class);
    target.luckdrawLiveLayout = Utils.findRequiredViewAsType(source, R.id.luckdraw_live_layout, "field 'luckdrawLiveLayout'", LinearLayout.class);
    // refresh and loadMask use the same id names as in the activity binding, but each lookup
    // searches only under the given root.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // dividerLine and businessDivider use the untyped lookup and are kept as plain View, so any
    // view class is accepted for those ids.
    target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    target.invoiceLayout = Utils.findRequiredViewAsType(source, R.id.invoice_layout, "field 'invoiceLayout'", LinearLayout.class);
    target.invoiceBusiness = Utils.findRequiredViewAsType(source, R.id.invoice_business, "field 'invoiceBusiness'", EditText.class);
    target.complain = Utils.findRequiredViewAsType(source, R.id.complain, "field 'complain'", ImageView.class);
    target.invocieEmptyTv = Utils.findRequiredViewAsType(source, R.id.invocie_empty_tv, "field 'invocieEmptyTv'", TextView.class);
    target.queryTicketsPhone = Utils.findRequiredViewAsType(source, R.id.query_tickets_phone, "field 'queryTicketsPhone'", EditText.class);
    target.queryTicketsCommit = Utils.findRequiredViewAsType(source, R.id.query_tickets_commit, "field 'queryTicketsCommit'", TextView.class);
    target.businessLayout = Utils.findRequiredViewAsType(source, R.id.business_layout, "field 'businessLayout'", LinearLayout.class);
    target.businessDivider = Utils.findRequiredView(source, R.id.business_divider, "field 'businessDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckDrawFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a repeated unbind throw "Bindings already
    // cleared." rather than act on the fragment again.
    this.target = null;

    // All 28 fields set in the constructor are reset to null, so the fragment stops referring to
    // its views after unbind.
    target.banner = null;
    target.phase = null;
    target.invoiceScan = null;
    target.invoiceCode = null;
    target.invoiceNum = null;
    target.invoiceSum = null;
    target.invoiceDatetime = null;
    target.invoicePhone = null;
    target.reset = null;
    target.commit = null;
    target.queryPhone = null;
    target.queryCommit = null;
    target.liveTitle = null;
    target.liveCover = null;
    target.liveTag = null;
    target.scanNum = null;
    target.luckdrawLiveLayout = null;
    target.refresh = null;
    target.loadMask = null;
    target.dividerLine = null;
    target.invoiceLayout = null;
    target.invoiceBusiness = null;
    target.complain = null;
    target.invocieEmptyTv = null;
    target.queryTicketsPhone = null;
    target.queryTicketsCommit = null;
    target.businessLayout = null;
    target.businessDivider = null;
  }
}
