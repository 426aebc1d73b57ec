// Stand-in for the PopupView library (not served): a row of five font size steps; the picked step
// is highlighted and reported to the listener.
package com.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lays out five equal-width labels sized 12 to 20 sp; a click colours that label red and the rest
 * grey, then passes its index as both position and size; step 2 starts highlighted.
 */
public class PopupView extends LinearLayout {
    private static final String[] LABELS = {"小", "较小", "标准", "大", "超大"};

    private int position = 2;
    private OnItemClickListener listener;

    public PopupView(Context context) {
        this(context, null);
    }

    public PopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < LABELS.length; i++) {
            final int step = i;
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 + 2 * i);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPostion(step);
                    if (listener != null) {
                        listener.onItemClick(step, step, LABELS[step]);
                    }
                }
            });
            addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setPostion(position);
    }

    /** Highlights step position (0 .. 4). */
    public void setPostion(int position) {
        this.position = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? Color.RED : Color.GRAY);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
