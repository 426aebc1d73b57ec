/*
 * Finds the sign screen's map, sign-in and sign-out rows under a root view, assigns them to
 * PracticeSignHomeActivity's fields, and sends clicks on eight views to the activity's
 * onViewClicked through debouncing listeners. Every lookup runs in the constructor and stops at
 * the first missing or mistyped id, so the activity's content must be in place first. unbind
 * clears the fields and listeners and can run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.map.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.amap.api.maps.MapView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds PracticeSignHomeActivity's views and clicks, as ButterKnife's generated bindings do.
 */
public class PracticeSignHomeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which tests it to detect a repeated call.
     */
    private PracticeSignHomeActivity target;

    /**
     * Views holding a click listener, kept only for unbind; all but back_btn are also stored in
     * the activity's fields.
     */
    private View view_back_btn;
    private View view_sign_in_restart_location;
    private View view_sign_out_restart_location;
    private View view_sign_in_area;
    private View view_sign_out_area;
    private View view_sign_in_btn;
    private View view_sign_out_btn;
    private View view_sign_btn;

    /**
     * Searches the whole window through its decor view, so it must be called once the content view
     * is set.
     */
    @UiThread
    public PracticeSignHomeActivity_ViewBinding(PracticeSignHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups are limited to source and its descendants.
     */
    @UiThread
    public PracticeSignHomeActivity_ViewBinding(final PracticeSignHomeActivity target, View source) {
        this.target = target;
        View view;
        // Each lookup throws IllegalStateException, naming the quoted field, when the id is absent
        // or the view is of another class.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The view under id map must be the AMap MapView class, or the type check fails.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
        target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", RoundedImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        // indexView is accepted as any View, whatever widget the layout puts under index_view.
        target.indexView = Utils.findRequiredViewAsType(source, R.id.index_view, "field 'indexView'", View.class);
        target.signInTime = Utils.findRequiredViewAsType(source, R.id.sign_in_time, "field 'signInTime'", TextView.class);
        target.signInDot = Utils.findRequiredViewAsType(source, R.id.sign_in_dot, "field 'signInDot'", RoundedImageView.class);
        // signInBtn, signOutBtn, signBtn, both area views and both restart-location views are
        // found here as fields and again below for their click listeners; each pair resolves to
        // the same widget.
        target.signInBtn = Utils.findRequiredViewAsType(source, R.id.sign_in_btn, "field 'signInBtn'", TextView.class);
        target.signInTxt = Utils.findRequiredViewAsType(source, R.id.sign_in_txt, "field 'signInTxt'", TextView.class);
        target.signInTip = Utils.findRequiredViewAsType(source, R.id.sign_in_tip, "field 'signInTip'", TextView.class);
        target.signInLocation = Utils.findRequiredViewAsType(source, R.id.sign_in_location, "field 'signInLocation'", TextView.class);
        target.signInRestartLocation = Utils.findRequiredViewAsType(source, R.id.sign_in_restart_location, "field 'signInRestartLocation'", TextView.class);
        target.signInArea = Utils.findRequiredViewAsType(source, R.id.sign_in_area, "field 'signInArea'", TextView.class);
        target.signInAddress = Utils.findRequiredViewAsType(source, R.id.sign_in_address, "field 'signInAddress'", TextView.class);
        target.currentLocation = Utils.findRequiredViewAsType(source, R.id.current_location, "field 'currentLocation'", TextView.class);
        // divider must be an ImageView in the layout.
        target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", ImageView.class);
        target.signOutTime = Utils.findRequiredViewAsType(source, R.id.sign_out_time, "field 'signOutTime'", TextView.class);
        target.signOutDot = Utils.findRequiredViewAsType(source, R.id.sign_out_dot, "field 'signOutDot'", RoundedImageView.class);
        target.signOutBtn = Utils.findRequiredViewAsType(source, R.id.sign_out_btn, "field 'signOutBtn'", TextView.class);
        target.signOutTxt = Utils.findRequiredViewAsType(source, R.id.sign_out_txt, "field 'signOutTxt'", TextView.class);
        target.signOutTip = Utils.findRequiredViewAsType(source, R.id.sign_out_tip, "field 'signOutTip'", TextView.class);
        target.signOutLocation = Utils.findRequiredViewAsType(source, R.id.sign_out_location, "field 'signOutLocation'", TextView.class);
        target.signOutRestartLocation = Utils.findRequiredViewAsType(source, R.id.sign_out_restart_location, "field 'signOutRestartLocation'", TextView.class);
        target.signOutAddress = Utils.findRequiredViewAsType(source, R.id.sign_out_address, "field 'signOutAddress'", TextView.class);
        target.signOutArea = Utils.findRequiredViewAsType(source, R.id.sign_out_area, "field 'signOutArea'", TextView.class);
        target.mapLayout = Utils.findRequiredViewAsType(source, R.id.map_layout, "field 'mapLayout'", RelativeLayout.class);
        target.signBtn = Utils.findRequiredViewAsType(source, R.id.sign_btn, "field 'signBtn'", TextView.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        // back_btn is click-only; the description names the method because no activity field
        // receives it.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        view_back_btn = view;
        // The debouncing listener drops clicks that come before the main thread has re-enabled it
        // after the previous one, so a quick double tap on back reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight listeners call the same method with the tapped view, and the activity
                // branches on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_in_restart_location, "method 'onViewClicked'");
        view_sign_in_restart_location = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_out_restart_location, "method 'onViewClicked'");
        view_sign_out_restart_location = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_in_area, "method 'onViewClicked'");
        view_sign_in_area = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_out_area, "method 'onViewClicked'");
        view_sign_out_area = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // sign_in_btn and sign_out_btn are bound separately from sign_btn, so each of the three
        // taps arrives with its own view.
        view = Utils.findRequiredView(source, R.id.sign_in_btn, "method 'onViewClicked'");
        view_sign_in_btn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_out_btn, "method 'onViewClicked'");
        view_sign_out_btn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // signBtn was already required at the field lookup, so this lookup cannot be the first to
        // fail.
        view = Utils.findRequiredView(source, R.id.sign_btn, "method 'onViewClicked'");
        view_sign_btn = view;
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
        PracticeSignHomeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first; the local copy above still reaches the fields.
        this.target = null;

        // Any activity code that runs after unbind, including code that touches mMapView, sees
        // these fields as null.
        target.title = null;
        target.mMapView = null;
        target.headIcon = null;
        target.name = null;
        target.date = null;
        target.indexView = null;
        target.signInTime = null;
        target.signInDot = null;
        target.signInBtn = null;
        target.signInTxt = null;
        target.signInTip = null;
        target.signInLocation = null;
        target.signInRestartLocation = null;
        target.signInArea = null;
        target.signInAddress = null;
        target.currentLocation = null;
        target.divider = null;
        target.signOutTime = null;
        target.signOutDot = null;
        target.signOutBtn = null;
        target.signOutTxt = null;
        target.signOutTip = null;
        target.signOutLocation = null;
        target.signOutRestartLocation = null;
        target.signOutAddress = null;
        target.signOutArea = null;
        target.mapLayout = null;
        target.signBtn = null;
        target.titleName = null;

        // Removing each listener drops the view's reference to the anonymous class and, through
        // it, to target; nulling the field then leaves this binding holding no views.
        view_back_btn.setOnClickListener(null);
        view_back_btn = null;
        view_sign_in_restart_location.setOnClickListener(null);
        view_sign_in_restart_location = null;
        view_sign_out_restart_location.setOnClickListener(null);
        view_sign_out_restart_location = null;
        view_sign_in_area.setOnClickListener(null);
        view_sign_in_area = null;
        view_sign_out_area.setOnClickListener(null);
        view_sign_out_area = null;
        view_sign_in_btn.setOnClickListener(null);
        view_sign_in_btn = null;
        view_sign_out_btn.setOnClickListener(null);
        view_sign_out_btn = null;
        view_sign_btn.setOnClickListener(null);
        view_sign_btn = null;
    }
}
