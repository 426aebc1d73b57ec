/*
 * Connects JLMultiNewsActivity's toolbar title and toolbar fields to views found by id, and clears
 * them again on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.news.jlnews.multi;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class JLMultiNewsActivity_ViewBinding implements Unbinder {
	private JLMultiNewsActivity target;

	@UiThread
	public JLMultiNewsActivity_ViewBinding(JLMultiNewsActivity target) {
		// Without an explicit root, the activity's decor view is searched, which covers the whole
		// content layout.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public JLMultiNewsActivity_ViewBinding(JLMultiNewsActivity target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing or the view has another type. The quoted string
		// names the field in that error.
		target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
		target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", Toolbar.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		JLMultiNewsActivity target = this.target;
		// A second unbind is rejected instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbarTitle = null;
		target.toolbarLayout = null;
	}
}
