/*
 * Wires a ShortVideoIntroductionFragment to its inflated view: six required views are found by id,
 * type-checked and written into the fragment's fields, and the share button gets a click listener
 * that calls the fragment's no-argument onViewClicked(). unbind() clears those fields, detaches
 * the share listener and throws if called a second time.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.introduction;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.MyWebView;
import com.ixnevex.cloud.webtv.yunshang.view.ResizableImageView;
import com.ixnevex.cloud.webtv.yunshang.view.scrollview.MyScrollView;
import com.weavey.loading.lib.LoadingLayout;

public class ShortVideoIntroductionFragment_ViewBinding implements Unbinder {
    private ShortVideoIntroductionFragment target;

    /**
     * Kept only so unbind() can remove the listener; the fragment has no field for the share
     * button.
     */
    private View viewShareBtn;

    @UiThread
    public ShortVideoIntroductionFragment_ViewBinding(ShortVideoIntroductionFragment target, View source) {
        this.target = target;

        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ResizableImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.personNum = Utils.findRequiredViewAsType(source, R.id.person_num, "field 'personNum'", TextView.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", MyWebView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MyScrollView.class);
        View view;
        // A missing share_btn makes findRequiredView throw, so any layout bound to this fragment
        // must contain it.
        view = Utils.findRequiredView(source, R.id.share_btn, "method 'onViewClicked'");
        viewShareBtn = view;
        // The clicked view is dropped because the bound method takes no argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShortVideoIntroductionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cover = null;
        target.title = null;
        target.personNum = null;
        target.loadMask = null;
        target.webview = null;
        target.scrollView = null;

        // Detaching the listener releases the anonymous listener's reference to the fragment.
        viewShareBtn.setOnClickListener(null);
        viewShareBtn = null;
    }
}
