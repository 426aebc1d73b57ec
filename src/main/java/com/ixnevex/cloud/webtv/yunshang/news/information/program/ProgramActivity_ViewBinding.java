/*
 * Binds ProgramActivity's view fields to views looked up by id, either in the window's decor view
 * or in a supplied root, and clears them again on unbind. Construction fills every listed field,
 * and unbind nulls them; unbind may be called only once per binding.
 */
package com.ixnevex.cloud.webtv.yunshang.news.information.program;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.MyGridView;
import com.weavey.loading.lib.LoadingLayout;

public class ProgramActivity_ViewBinding implements Unbinder {
    private ProgramActivity target;

    @UiThread
    public ProgramActivity_ViewBinding(ProgramActivity target) {
        // Searching the decor view covers the whole window, so the activity's content must already
        // be set before this runs, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProgramActivity_ViewBinding(ProgramActivity target, View source) {
        this.target = target;

        // Each required lookup fails with the quoted field name in its message when the id is
        // absent or the view has another type, so a layout change shows up here rather than as a
        // later null.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.sectionGv = Utils.findRequiredViewAsType(source, R.id.section_gv, "field 'sectionGv'", MyGridView.class);
        target.newsGv = Utils.findRequiredViewAsType(source, R.id.news_gv, "field 'newsGv'", MyGridView.class);
        target.newsLayout = Utils.findRequiredViewAsType(source, R.id.news_layout, "field 'newsLayout'", LinearLayout.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProgramActivity target = this.target;
        // Clearing this.target before the fields makes a second unbind throw instead of silently
        // repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.sectionGv = null;
        target.newsGv = null;
        target.newsLayout = null;
        target.scrollview = null;
        target.refresh = null;
        target.loadMask = null;
        target.backBtn = null;
    }
}
