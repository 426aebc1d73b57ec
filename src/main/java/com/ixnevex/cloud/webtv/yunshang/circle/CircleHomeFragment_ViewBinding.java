/*
 * Binds the home fragment's view fields by finding each id in the inflated root view and casting
 * it to the field's type, and clears those fields again on unbind. The constructor runs on the UI
 * thread with the fragment's root view, and unbind may succeed only once.
 */
package com.ixnevex.cloud.webtv.yunshang.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class CircleHomeFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value afterwards marks the bindings as cleared.
     */
    private CircleHomeFragment target;

    @UiThread
    public CircleHomeFragment_ViewBinding(CircleHomeFragment target, View source) {
        this.target = target;

        // Each lookup throws with the field's name when the id is missing or the view has another
        // type, so a layout mismatch fails at bind time instead of surfacing later as a null.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.addTopic = Utils.findRequiredViewAsType(source, R.id.add_topic, "field 'addTopic'", ImageView.class);
        target.topicMore = Utils.findRequiredViewAsType(source, R.id.topic_more, "field 'topicMore'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.topicLayout = Utils.findRequiredViewAsType(source, R.id.topic_layout, "field 'topicLayout'", LinearLayout.class);
        target.collapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'collapsingLayout'", CollapsingToolbarLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        // The spacer is a plain View, so it is looked up without a type cast.
        target.mTitleTop = Utils.findRequiredView(source, R.id.circle_top, "field 'mTitleTop'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleHomeFragment target = this.target;
        // A second unbind throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the references to the view hierarchy, so the fragment must not
        // use these fields after unbind.
        target.mTitle = null;
        target.addTopic = null;
        target.topicMore = null;
        target.recyclerView = null;
        target.tabLayout = null;
        target.topicLayout = null;
        target.collapsingLayout = null;
        target.viewPager = null;
        target.loadMask = null;
        target.appBar = null;
        target.titleLayout = null;
        target.mTitleTop = null;
    }
}
