/*
 * Connects BindingActivity's annotated fields and its click handler to views in the activity's
 * layout. The constructor looks up each id in the source view, assigns the EditText and Button
 * fields, and routes clicks on btncode, binding and login_back to target.onClick. It keeps those
 * three clickable views so unbind can detach their listeners. unbind clears every field and
 * listener and may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.wxlogin.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class BindingActivity_ViewBinding implements Unbinder {
    private BindingActivity target;
    private View loginBackView;
    private View btncodeView;
    private View bindingView;

    @UiThread
    public BindingActivity_ViewBinding(BindingActivity target) {
        // Searches from the window's decor view, so it finds ids only after setContentView has
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindingActivity_ViewBinding(final BindingActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or has the wrong type; the quoted text names the
        // field for that error message.
        target.editname = Utils.findRequiredViewAsType(source, R.id.editname, "field 'editname'", EditText.class);
        target.phononum = Utils.findRequiredViewAsType(source, R.id.phononum, "field 'phononum'", EditText.class);
        target.editcode = Utils.findRequiredViewAsType(source, R.id.editcode, "field 'editcode'", EditText.class);
        target.editinvitation = Utils.findRequiredViewAsType(source, R.id.editinvitation, "field 'editinvitation'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btncode, "field 'btncode' and method 'onClick'");
        target.btncode = Utils.castView(view, R.id.btncode, "field 'btncode'", Button.class);
        btncodeView = view;
        // The debouncing listener filters rapid repeated taps, so one press reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.binding, "field 'binding' and method 'onClick'");
        target.binding = Utils.castView(view, R.id.binding, "field 'binding'", Button.class);
        bindingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // login_back has no field in the activity, so only its click listener is set up.
        view = Utils.findRequiredView(source, R.id.login_back, "method 'onClick'");
        loginBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindingActivity target = this.target;
        // The first call clears target, so a second unbind throws instead of clearing anything
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editname = null;
        target.phononum = null;
        target.editcode = null;
        target.editinvitation = null;
        target.btncode = null;
        target.binding = null;

        // Removing the listeners drops their captured reference to the activity along with the
        // view references.
        btncodeView.setOnClickListener(null);
        btncodeView = null;
        bindingView.setOnClickListener(null);
        bindingView = null;
        loginBackView.setOnClickListener(null);
        loginBackView = null;
    }
}
