/*
 * Builds its view in code: a translucent backdrop holding a scroll view with a white column of
 * option rows. Subclasses call addOption once per entry. A tap runs that entry's action and then
 * dismisses the popup. The column is the animated view, and the backdrop is the tap-to-dismiss
 * area.
 */
package com.ixnevex.cloud.webtv.yunshang.education.register;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import popup.base.BasePopup;

/**
 * A bottom list of options, the chosen one shaded; picking an option runs its action and closes
 * the list. The registration pickers fill it.
 */
public abstract class OptionPicker extends BasePopup {
    /**
     * These fields have no initializers. An initializer would run after the superclass constructor
     * and overwrite any value assigned during it.
     */
    private LinearLayout root;
    private LinearLayout options;

    protected OptionPicker(Activity activity) {
        super(activity);
    }

    /**
     * options is assigned only in createPopupView, so that method must have run first or options
     * is null.
     */
    protected void addOption(String text, boolean chosen, final Runnable onPick) {
        TextView option = new TextView(getContext());
        option.setText(text);
        option.setGravity(Gravity.CENTER);
        option.setPadding(0, 28, 0, 28);
        // Colors are ARGB: the chosen row is opaque light grey and the others are white.
        option.setBackgroundColor(chosen ? 0xffeeeeee : Color.WHITE);
        option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action runs before dismissal; if it throws, the popup stays open.
                onPick.run();
                dismiss();
            }
        });
        options.addView(option);
    }

    @Override
    public View createPopupView() {
        root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.BOTTOM);
        root.setBackgroundColor(0x66000000);
        ScrollView scroll = new ScrollView(getContext());
        options = new LinearLayout(getContext());
        options.setOrientation(LinearLayout.VERTICAL);
        options.setBackgroundColor(Color.WHITE);
        scroll.addView(options);
        root.addView(scroll);
        return root;
    }

    @Override
    public View getAnimationView() {
        return options;
    }

    @Override
    public View getDismissClickView() {
        return root;
    }

    @Override
    protected Animation createShowAnimation() {
        return null;
    }

    @Override
    protected Animation createDismissAnimation() {
        return null;
    }
}
