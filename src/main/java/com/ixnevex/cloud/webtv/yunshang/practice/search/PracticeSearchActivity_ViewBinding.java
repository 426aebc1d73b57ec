/*
 * Wires a PracticeSearchActivity to its layout. The constructor looks up each required view under
 * a root view, stores five of them in the activity's fields, and gives the cancel, search-delete
 * and history-delete views debounced click listeners. Each of those listeners passes the clicked
 * view to the activity's onViewClicked(View). The three clicked views are also kept here, so
 * unbind can detach their listeners and clear every reference it set; after that the binding
 * cannot be used again.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.search;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PracticeSearchActivity_ViewBinding implements Unbinder {

    /**
     * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
     */
    private PracticeSearchActivity target;

    private View viewCommitCancelBtn;
    private View viewSearchDelete;
    private View viewHistoryDelete;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs.
     */
    @UiThread
    public PracticeSearchActivity_ViewBinding(PracticeSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PracticeSearchActivity_ViewBinding(final PracticeSearchActivity target, View source) {
        this.target = target;

        View view;
        // The cancel button is both a field and a click target, so it is looked up once and that
        // view is used for both.
        view = Utils.findRequiredView(source, R.id.commit_cancel_btn, "field 'commitCancelBtn' and method 'onViewClicked'");
        target.commitCancelBtn = Utils.castView(view, R.id.commit_cancel_btn, "field 'commitCancelBtn'", TextView.class);
        viewCommitCancelBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.searchKeywords = Utils.findRequiredViewAsType(source, R.id.search_keywords, "field 'searchKeywords'", EditText.class);
        target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
        target.historyLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'historyLayout'", RelativeLayout.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        // The two delete views are only click targets: they are not stored on the activity, only
        // here so unbind can reach them.
        view = Utils.findRequiredView(source, R.id.search_delete, "method 'onViewClicked'");
        viewSearchDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.history_delete, "method 'onViewClicked'");
        viewHistoryDelete = view;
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
        PracticeSearchActivity target = this.target;
        // A second call throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commitCancelBtn = null;
        target.searchKeywords = null;
        target.flowlayout = null;
        target.historyLayout = null;
        target.recycleView = null;
        target.loadMask = null;

        // Detaching the listeners means the views no longer hold the anonymous listeners, which
        // reference the activity.
        viewCommitCancelBtn.setOnClickListener(null);
        viewCommitCancelBtn = null;
        viewSearchDelete.setOnClickListener(null);
        viewSearchDelete = null;
        viewHistoryDelete.setOnClickListener(null);
        viewHistoryDelete = null;
    }
}
