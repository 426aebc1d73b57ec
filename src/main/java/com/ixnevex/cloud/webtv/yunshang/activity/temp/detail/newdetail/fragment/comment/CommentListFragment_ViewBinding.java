/*
 * Connects CommentListFragment's three annotated fields (the list, the refresh layout and the
 * loading layout) to views found by id in the inflated source view, and nulls them on unbind. The
 * constructor fails if any view is missing or has the wrong type. unbind can run only once; a
 * later call throws IllegalStateException.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.comment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class CommentListFragment_ViewBinding implements Unbinder {
  private CommentListFragment target;

  @UiThread
  public CommentListFragment_ViewBinding(CommentListFragment target, View source) {
    this.target = target;

    target.mCommentsList = Utils.findRequiredViewAsType(source, R.id.act_comments_list_rec, "field 'mCommentsList'", RecyclerView.class);
    target.mCommentRefresh = Utils.findRequiredViewAsType(source, R.id.act_comment_refresh, "field 'mCommentRefresh'", SmartRefreshLayout.class);
    target.mCommentLoading = Utils.findRequiredViewAsType(source, R.id.act_comment_loading, "field 'mCommentLoading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets the null check above catch a repeated unbind.
    this.target = null;

    target.mCommentsList = null;
    target.mCommentRefresh = null;
    target.mCommentLoading = null;
  }
}
