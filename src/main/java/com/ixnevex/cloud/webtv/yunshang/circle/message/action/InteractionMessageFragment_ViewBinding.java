/*
 * Binds the interaction message fragment's list and refresh layout fields to views found under the
 * given root, and sets them back to null on unbind. Each binding can be unbound only once, because
 * the target reference is dropped on the first call.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.message.action;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

public class InteractionMessageFragment_ViewBinding implements Unbinder {
    private InteractionMessageFragment target;

    @UiThread
    public InteractionMessageFragment_ViewBinding(InteractionMessageFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // puts the quoted field name into that failure message.
        target.mInteractionMessageList = Utils.findRequiredViewAsType(source, R.id.interaction_message_list, "field 'mInteractionMessageList'", RecyclerView.class);
        target.mInteractionMessageRefresh = Utils.findRequiredViewAsType(source, R.id.interaction_message_refresh, "field 'mInteractionMessageRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InteractionMessageFragment target = this.target;
        // A second unbind finds the target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInteractionMessageList = null;
        target.mInteractionMessageRefresh = null;
    }
}
