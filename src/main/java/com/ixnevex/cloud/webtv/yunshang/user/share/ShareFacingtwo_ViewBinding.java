/*
 * Connects the ShareFacingtwo screen to its layout. The constructor looks up five display views by
 * id and stores them in the target's fields. It then finds six clickable views and sends each of
 * their clicks to the single target.onClick(View) handler. Binding must happen after the target's
 * content view is set, because each lookup throws if its id is absent. unbind() may run only once;
 * after it, the target's view fields are null and the listeners are detached.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class ShareFacingtwo_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind(); a null value marks the bindings as already
     * released.
     */
    private ShareFacingtwo target;

    /**
     * Clickable views are kept only so unbind() can remove the listeners installed on them.
     */
    private View backView;
    private View shareCircleView;
    private View shareWechatView;
    private View shareQqView;
    private View shareMessageView;
    private View shareCodeCopyView;

    @UiThread
    public ShareFacingtwo_ViewBinding(ShareFacingtwo target) {
        // Starts the search from the window's decor view, so every id below is looked up across
        // the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareFacingtwo_ViewBinding(final ShareFacingtwo target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
        // missing or the view is of another class, so a layout change fails here rather than later
        // with a null field.
        target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", ImageView.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
        target.describe2 = Utils.findRequiredViewAsType(source, R.id.describe2, "field 'describe2'", TextView.class);
        target.qrimg = Utils.findRequiredViewAsType(source, R.id.qrimg, "field 'qrimg'", ImageView.class);
        target.share_code = Utils.findRequiredViewAsType(source, R.id.share_code, "field 'share_code'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        // DebouncingOnClickListener drops a second click that arrives before the main thread has
        // finished with the first, so a double tap on one button gives one onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_circle, "method 'onClick'");
        shareCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_wechat, "method 'onClick'");
        shareWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_qq, "method 'onClick'");
        shareQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_message, "method 'onClick'");
        shareMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_code_copy, "method 'onClick'");
        shareCodeCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareFacingtwo target = this.target;
        // A second unbind() call fails here instead of dereferencing fields that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userImg = null;
        target.username = null;
        target.describe2 = null;
        target.qrimg = null;
        target.share_code = null;

        // Removing the listener drops the anonymous class's reference to the target, so this view
        // no longer points back at the activity.
        backView.setOnClickListener(null);
        backView = null;
        shareCircleView.setOnClickListener(null);
        shareCircleView = null;
        shareWechatView.setOnClickListener(null);
        shareWechatView = null;
        shareQqView.setOnClickListener(null);
        shareQqView = null;
        shareMessageView.setOnClickListener(null);
        shareMessageView = null;
        shareCodeCopyView.setOnClickListener(null);
        shareCodeCopyView = null;
    }
}
