/*
 * Links the news fragment's recycleView and loadMask fields to the views with ids recycle_view and
 * load_mask inside the given root, failing if either is missing or of the wrong type, and sets
 * both fields back to null on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.fragment.news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeHomeNewsFragment_ViewBinding implements Unbinder {
    private PracticeHomeNewsFragment target;

    @UiThread
    public PracticeHomeNewsFragment_ViewBinding(PracticeHomeNewsFragment target, View source) {
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeHomeNewsFragment target = this.target;
        // A second unbind throws, because the first one drops the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.loadMask = null;
    }
}
