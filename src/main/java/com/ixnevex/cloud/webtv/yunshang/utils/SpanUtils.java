/*
 * Builds a SpannableStringBuilder in steps, and every styling call covers the range from the last
 * recorded start to the current end. append, appendImage and setMarginRight move that start to the
 * end before adding text, so styles set after an append apply to that piece only. create hands
 * back the same builder, not a copy.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

/**
 * Builds styled text piece by piece: each set... call styles the piece appended last.
 */
public class SpanUtils {
    private final Context context;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Where the latest piece begins; setSpans spans from here to the builder's end.
     */
    private int start;

    public SpanUtils(Context context) {
        this.context = context;
    }

    public SpanUtils append(CharSequence text) {
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils appendImage(int resId) {
        start = builder.length();
        // The image span replaces this one space when drawn.
        builder.append(" ");
        return setSpans(new ImageSpan(context, resId));
    }

    public SpanUtils setSpans(Object... spans) {
        for (Object span : spans) {
            // EXCLUSIVE_EXCLUSIVE keeps text appended later from taking on this style.
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpanUtils setFontSize(int size, boolean isDp) {
        return setSpans(new AbsoluteSizeSpan(size, isDp));
    }

    public SpanUtils setBold() {
        return setSpans(new StyleSpan(Typeface.BOLD));
    }

    public SpanUtils setUnderline() {
        return setSpans(new UnderlineSpan());
    }

    public SpanUtils setClickSpan(ClickableSpan span) {
        return setSpans(span);
    }

    public SpanUtils setTypeface(final Typeface typeface) {
        // Setting the typeface in both the measure and the draw state keeps widths measured with
        // the same font that draws them.
        return setSpans(new MetricAffectingSpan() {
            @Override
            public void updateMeasureState(TextPaint paint) {
                paint.setTypeface(typeface);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setTypeface(typeface);
            }
        });
    }

    /** A blank of the given width in dp after the piece appended last. */
    public SpanUtils setMarginRight(int dp) {
        // Converts dp to px with rounding: 10 dp at density 2.75 gives 27.5 + 0.5, which truncates
        // to 28 px.
        final int width = (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        // The blank becomes its own piece, so set calls after this style the blank, not the text
        // before it.
        start = builder.length();
        builder.append(" ");
        return setSpans(new ReplacementSpan() {
            @Override
            public int getSize(Paint paint, CharSequence text, int from, int to, Paint.FontMetricsInt fm) {
                return width;
            }

            @Override
            public void draw(Canvas canvas, CharSequence text, int from, int to, float x, int top, int y, int bottom, Paint paint) {
            }
        });
    }

    public SpannableStringBuilder create() {
        return builder;
    }
}
