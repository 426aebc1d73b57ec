/*
 * Connects a ShortVideoActivity to its layout: lookups fill the activity's avatar, tab layout,
 * view pager and bottom bar fields, and the avatar, back, search and shoot views get click
 * listeners that all forward to onViewClicked(View). The four clickable views are also held here
 * so unbind() can detach their listeners and drop every reference.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;

public class ShortVideoActivity_ViewBinding implements Unbinder {
    private ShortVideoActivity target;
    private View viewBackBtn;
    private View viewShootBtn;
    private View viewUserAvatar;
    private View viewSearchBtn;

    @UiThread
    public ShortVideoActivity_ViewBinding(ShortVideoActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShortVideoActivity_ViewBinding(final ShortVideoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is missing, quoting this
        // description in the message; castView then requires the view to be a RoundedImageView.
        view = Utils.findRequiredView(source, R.id.user_avatar, "field 'userAvatar' and method 'onViewClicked'");
        target.userAvatar = Utils.castView(view, R.id.user_avatar, "field 'userAvatar'", RoundedImageView.class);
        viewUserAvatar = view;
        // Passing the clicked view lets one handler serve all four views; the debouncing base
        // class ignores clicks that arrive before its re-enable step, posted after each accepted
        // click, has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", RelativeLayout.class);
        // Back, search and shoot are bound for clicks only, with no activity field.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        viewBackBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_btn, "method 'onViewClicked'");
        viewSearchBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shoot_btn, "method 'onViewClicked'");
        viewShootBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShortVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first so a repeated call fails at the check above.
        this.target = null;

        target.userAvatar = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.bottomBar = null;

        // Each anonymous listener holds target, so removing them ends the views' hold on the
        // activity.
        viewUserAvatar.setOnClickListener(null);
        viewUserAvatar = null;
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
        viewSearchBtn.setOnClickListener(null);
        viewSearchBtn = null;
        viewShootBtn.setOnClickListener(null);
        viewShootBtn = null;
    }
}
