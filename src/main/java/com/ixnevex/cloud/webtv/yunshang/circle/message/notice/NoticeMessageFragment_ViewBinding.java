/*
 * Binds NoticeMessageFragment's RecyclerView and SmartRefreshLayout fields to views under the
 * given root, and nulls them on unbind. A binding unbinds only once; a second call throws.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.message.notice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

public class NoticeMessageFragment_ViewBinding implements Unbinder {
    private NoticeMessageFragment target;

    @UiThread
    public NoticeMessageFragment_ViewBinding(NoticeMessageFragment target, View source) {
        this.target = target;

        // Lookup fails when the id is missing or the view has another type, and names the quoted
        // field in that failure.
        target.mNoticeMessageList = Utils.findRequiredViewAsType(source, R.id.notice_message_list, "field 'mNoticeMessageList'", RecyclerView.class);
        target.mNoticeMessageRefresh = Utils.findRequiredViewAsType(source, R.id.notice_message_refresh, "field 'mNoticeMessageRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeMessageFragment target = this.target;
        // The target is cleared before the fields, so a repeated unbind fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNoticeMessageList = null;
        target.mNoticeMessageRefresh = null;
    }
}
