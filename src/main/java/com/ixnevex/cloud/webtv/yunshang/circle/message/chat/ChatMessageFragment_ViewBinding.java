/*
 * Binds ChatMessageFragment's RecyclerView and SwipeRefreshLayout fields to views under the given
 * root, and nulls them on unbind. Unbinding a second time throws, because the target is dropped on
 * the first call.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.message.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class ChatMessageFragment_ViewBinding implements Unbinder {
    private ChatMessageFragment target;

    @UiThread
    public ChatMessageFragment_ViewBinding(ChatMessageFragment target, View source) {
        this.target = target;

        // Lookup fails when the id is missing or the view has another type, and the quoted field
        // name appears in that error.
        target.mConversationSrlView = Utils.findRequiredViewAsType(source, R.id.fragment_conversation_srl_view, "field 'mConversationSrlView'", RecyclerView.class);
        target.mConversationSrlPullrefresh = Utils.findRequiredViewAsType(source, R.id.fragment_conversation_srl_pullrefresh, "field 'mConversationSrlPullrefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatMessageFragment target = this.target;
        // The target is read and cleared before the fields are nulled, so any later unbind fails
        // fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mConversationSrlView = null;
        target.mConversationSrlPullrefresh = null;
    }
}
