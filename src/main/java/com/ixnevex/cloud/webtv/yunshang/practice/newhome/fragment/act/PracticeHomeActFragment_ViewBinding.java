/*
 * Links the act fragment's recycleView field to the view with id recycle_view inside a given root,
 * failing if it is missing or of the wrong type, and clears that field on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.fragment.act;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeHomeActFragment_ViewBinding implements Unbinder {
    private PracticeHomeActFragment target;

    @UiThread
    public PracticeHomeActFragment_ViewBinding(PracticeHomeActFragment target, View source) {
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeHomeActFragment target = this.target;
        // A second unbind throws, because the first one drops the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
    }
}
