/*
 * Binds the fragment's three view fields by id when constructed, and clears them again when unbind
 * is called. Each lookup is required, so a layout missing one of these ids or holding a view of
 * the wrong type fails at construction.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.chatroom;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class TeleTextCommentFragment_ViewBinding implements Unbinder {
    private TeleTextCommentFragment target;

    @UiThread
    public TeleTextCommentFragment_ViewBinding(TeleTextCommentFragment target, View source) {
        this.target = target;

        target.commentRefresh = Utils.findRequiredViewAsType(source, R.id.comment_refresh, "field 'commentRefresh'", SmartRefreshLayout.class);
        target.chatRoom = Utils.findRequiredViewAsType(source, R.id.chat_room, "field 'chatRoom'", RecyclerView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeleTextCommentFragment target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentRefresh = null;
        target.chatRoom = null;
        target.layout = null;
    }
}
