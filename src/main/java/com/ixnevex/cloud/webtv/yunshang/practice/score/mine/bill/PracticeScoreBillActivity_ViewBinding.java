/*
 * Connects the activity's annotated fields and click handlers to views found under a root view,
 * and releases them in unbind. Each lookup fails with the message naming the field or method if
 * the id is missing or has the wrong type. The year, month, back and outside views get debouncing
 * listeners that all call onViewClicked. Those four views are kept in fields so that unbind can
 * detach their listeners.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine.bill;

import android.view.View;
import android.widget.LinearLayout;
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

public class PracticeScoreBillActivity_ViewBinding implements Unbinder {
	private PracticeScoreBillActivity target;

	private View yearView;
	private View monthView;
	private View backBtnView;
	private View outsideView;

	@UiThread
	public PracticeScoreBillActivity_ViewBinding(PracticeScoreBillActivity target) {
		// The activity window's decor view is used as the root for all lookups.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PracticeScoreBillActivity_ViewBinding(final PracticeScoreBillActivity target, View source) {
		this.target = target;

		View view;
		target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
		target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
		target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
		// Year and month are both a field and a click target, so each is looked up once, cast,
		// stored and given its listener.
		view = Utils.findRequiredView(source, R.id.year, "field 'year' and method 'onViewClicked'");
		target.year = Utils.castView(view, R.id.year, "field 'year'", TextView.class);
		yearView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.month, "field 'month' and method 'onViewClicked'");
		target.month = Utils.castView(view, R.id.month, "field 'month'", TextView.class);
		monthView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.recycleDate = Utils.findRequiredViewAsType(source, R.id.recycle_date, "field 'recycleDate'", RecyclerView.class);
		target.dateLayout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'dateLayout'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
		backBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.outside, "method 'onViewClicked'");
		outsideView = view;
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
		PracticeScoreBillActivity target = this.target;
		// A second unbind throws. The target is cleared before the fields so that the binding no
		// longer points to the activity.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recycleView = null;
		target.refresh = null;
		target.loadMask = null;
		target.year = null;
		target.month = null;
		target.recycleDate = null;
		target.dateLayout = null;

		// Removing each listener drops the view's reference to the activity that the listener
		// holds.
		yearView.setOnClickListener(null);
		yearView = null;
		monthView.setOnClickListener(null);
		monthView = null;
		backBtnView.setOnClickListener(null);
		backBtnView = null;
		outsideView.setOnClickListener(null);
		outsideView = null;
	}
}
