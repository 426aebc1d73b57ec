/*
 * Binds the activity's views and click handlers to ids in its layout, and clears them again. The
 * constructor looks up each view by id, failing when one is absent, and stores it in the
 * activity's fields. Clicks on the search, delete and back buttons go to onViewClicked through
 * debouncing listeners. unbind reverses all of this and may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.search.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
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

public class EduCourseSearchDetailActivity_ViewBinding implements Unbinder {
    private EduCourseSearchDetailActivity target;

    /**
     * Views that got click listeners are kept so that unbind can detach them; back_btn has no
     * matching field in the activity.
     */
    private View searchBtnView;
    private View searchDeleteBtnView;
    private View backBtnView;

    @UiThread
    public EduCourseSearchDetailActivity_ViewBinding(EduCourseSearchDetailActivity target) {
        // The window's decor view is the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EduCourseSearchDetailActivity_ViewBinding(final EduCourseSearchDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the exception message if the id is not found in the
        // layout.
        view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
        target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
        searchBtnView = view;
        // The debouncing listener drops rapid repeated clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_txt_delete, "field 'searchDeleteBtn' and method 'onViewClicked'");
        target.searchDeleteBtn = Utils.castView(view, R.id.search_txt_delete, "field 'searchDeleteBtn'", ImageButton.class);
        searchDeleteBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", EditText.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is set to null on the first call, so a second call throws IllegalStateException.
        EduCourseSearchDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.searchBtn = null;
        target.searchDeleteBtn = null;
        target.searchTxt = null;
        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;

        // Detaching the listeners stops these views from keeping a reference to the activity after
        // unbind.
        searchBtnView.setOnClickListener(null);
        searchBtnView = null;
        searchDeleteBtnView.setOnClickListener(null);
        searchDeleteBtnView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
