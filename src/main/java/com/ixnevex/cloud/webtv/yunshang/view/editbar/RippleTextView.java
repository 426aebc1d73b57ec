/*
 * Clickable text view whose background becomes a translucent black RippleDrawable wrapping the
 * background it had after inflation. The one-argument constructor goes through the two-argument
 * one, so views made in code get the ripple too.
 */
package com.ixnevex.cloud.webtv.yunshang.view.editbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text button that ripples where it is pressed.
 */
public class RippleTextView extends AppCompatTextView {

    public RippleTextView(Context context) {
        this(context, null);
    }

    public RippleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setBackground(new RippleDrawable(ColorStateList.valueOf(0x33000000), getBackground(), null));
    }
}
