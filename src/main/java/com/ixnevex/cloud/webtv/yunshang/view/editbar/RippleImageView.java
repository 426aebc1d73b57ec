/*
 * Clickable image view whose background is replaced by a RippleDrawable in translucent black that
 * wraps the background it had after inflation. setClickable(true) lets the view take presses, so
 * the ripple plays even without a click listener.
 */
package com.ixnevex.cloud.webtv.yunshang.view.editbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image button that ripples where it is pressed.
 */
public class RippleImageView extends AppCompatImageView {

    public RippleImageView(Context context) {
        this(context, null);
    }

    public RippleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setBackground(new RippleDrawable(ColorStateList.valueOf(0x33000000), getBackground(), null));
    }
}
