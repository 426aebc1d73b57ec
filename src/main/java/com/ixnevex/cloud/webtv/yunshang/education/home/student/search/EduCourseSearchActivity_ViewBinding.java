/*
 * Connects the course search activity to its layout: the constructor finds six views in the given
 * root and assigns them to the activity's fields. The search button, the history delete button and
 * the clear button each get a debouncing click listener that passes the clicked view to
 * onViewClicked, which branches on its id. Those three views are also kept here so unbind can
 * detach their listeners; unbind nulls the fields and listeners and throws if called again.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EduCourseSearchActivity_ViewBinding implements Unbinder {
    private EduCourseSearchActivity target;

    private View viewSearchBtn;
    private View viewHistoryDeleteBtn;
    private View viewSearchTxtDelete;

    @UiThread
    public EduCourseSearchActivity_ViewBinding(EduCourseSearchActivity target) {
        // The window's decor view is searched, so the activity's content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EduCourseSearchActivity_ViewBinding(final EduCourseSearchActivity target, View source) {
        this.target = target;

        View view;
        // For clickable views, lookup and cast are separate steps: the plain view is kept for the
        // listener and the cast view goes into the field. A missing id or a wrong type fails here,
        // at bind time.
        view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
        target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
        viewSearchBtn = view;
        // The debouncing listener drops further clicks that arrive before the current one is
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
        target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.history_delete_btn, "field 'historyDeleteBtn' and method 'onViewClicked'");
        target.historyDeleteBtn = Utils.castView(view, R.id.history_delete_btn, "field 'historyDeleteBtn'", ImageButton.class);
        viewHistoryDeleteBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.historyLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'historyLayout'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.search_txt_delete, "field 'searchDeleteBtn' and method 'onViewClicked'");
        target.searchDeleteBtn = Utils.castView(view, R.id.search_txt_delete, "field 'searchDeleteBtn'", ImageButton.class);
        viewSearchTxtDelete = view;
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
        EduCourseSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields are, so any repeated call is caught by the check
        // above.
        this.target = null;

        target.searchBtn = null;
        target.spinner = null;
        target.searchTxt = null;
        target.historyDeleteBtn = null;
        target.historyLayout = null;
        target.searchDeleteBtn = null;

        // Removing the listeners stops the views from holding a reference back to the activity
        // through these callbacks.
        viewSearchBtn.setOnClickListener(null);
        viewSearchBtn = null;
        viewHistoryDeleteBtn.setOnClickListener(null);
        viewHistoryDeleteBtn = null;
        viewSearchTxtDelete.setOnClickListener(null);
        viewSearchTxtDelete = null;
    }
}
