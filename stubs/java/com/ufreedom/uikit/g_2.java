// Stand-in for FloatingText (ufreedom, not served): a text that rises from above a view and fades,
// drawn on a layer over the activity's window.
package com.ufreedom.uikit;

import android.app.Activity;
import android.graphics.Path;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class g_2 {
    private final Activity activity;
    private final com.ufreedom.uikit.h.b_2 animator;
    private final com.ufreedom.uikit.h.a_2 pathEffect;
    private final TextView textView;

    private g_2(a_2 builder) {
        activity = builder.activity;
        animator = builder.animator;
        pathEffect = builder.pathEffect;
        textView = new TextView(activity);
        textView.setText(builder.text);
        textView.setTextColor(builder.textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.textSize);
        textView.setVisibility(View.INVISIBLE);
    }

    /** Puts the text's layer over the activity's window. */
    public void a() {
        if (textView.getParent() == null) {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Floats the text up from above anchor's centre. */
    public void c(View anchor) {
        int[] at = new int[2];
        anchor.getLocationInWindow(at);
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        float x = at[0] + (anchor.getWidth() - textView.getMeasuredWidth()) / 2f;
        float y = at[1] - textView.getMeasuredHeight();
        Path path = pathEffect.a(x, y, textView.getMeasuredHeight() * 2f);
        textView.setVisibility(View.VISIBLE);
        animator.a(textView, path);
    }

    /** Builds the floating text. */
    public static class a_2 {
        private final Activity activity;
        private com.ufreedom.uikit.h.b_2 animator = new com.ufreedom.uikit.h.b_2();
        private com.ufreedom.uikit.h.a_2 pathEffect = new com.ufreedom.uikit.h.a_2();
        private int textColor;
        private int textSize;
        private String text = "";

        public a_2(Activity activity) {
            this.activity = activity;
        }

        public a_2 b(com.ufreedom.uikit.h.b_2 animator) {
            this.animator = animator;
            return this;
        }

        public a_2 c(com.ufreedom.uikit.h.a_2 pathEffect) {
            this.pathEffect = pathEffect;
            return this;
        }

        public a_2 n(int color) {
            textColor = color;
            return this;
        }

        /** Text size in px. */
        public a_2 p(int size) {
            textSize = size;
            return this;
        }

        public a_2 o(String text) {
            this.text = text;
            return this;
        }

        public g_2 a() {
            return new g_2(this);
        }
    }
}
