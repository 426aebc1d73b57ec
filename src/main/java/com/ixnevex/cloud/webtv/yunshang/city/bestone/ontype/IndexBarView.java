/*
 * Draws a vertical strip of 27 index labels, A to Z then '#', in equal-height slots, and reports
 * which slot is touched. onMeasure settles width and height, then adjustTextSize shrinks the font
 * until one letter fits a slot; onDraw paints every label and a filled circle behind the selected
 * one. selectedIndex is the shared state: touches and selectLetter both set it, and touches also
 * pass it to the OnIndexChangedListener.
 */
package com.ixnevex.cloud.webtv.yunshang.city.bestone.ontype;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class IndexBarView extends View {
    private Context context;

    private Paint paint;
    /**
     * Set only in onMeasure; an UNSPECIFIED spec mode leaves the earlier value, zero at first.
     */
    private int width, height;

    /**
     * Slot i draws letters[i], so this order is the top-to-bottom order on screen, with '#' last
     * below Z.
     */
    private String[] letters;

    /**
     * Offset from the baseline to the text's vertical centre; subtracted from a slot's midpoint y
     * when drawing.
     */
    private float textBaseline;
    private int selectedIndex = 0;

    private OnIndexChangedListener indexListener;

    public IndexBarView(Context context) {
        this(context, null);
    }

    public IndexBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initPaint();
    }

    private void initPaint() {
        //含"#"号的所有选项
        letters = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
                "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 调整文字大小，使其适应布局
     */
    private void adjustTextSize() {
        Rect rect = new Rect();
        // Starts at 14sp and lowers the size one pixel per pass until the bounds of "A" fit a
        // slot's height and fit the width once padding is added. A 540px tall view with no padding
        // gives 540 / 27 = 20px slots. The loop also stops before the size would reach zero.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
        float newWidth = textSize - 1;
        paint.setTextSize(textSize);
        paint.getTextBounds(letters[0], 0, 1, rect);
        int perHeight = (height - getPaddingTop() - getPaddingBottom()) / letters.length;
        while (newWidth > 0 && (rect.height() > perHeight || rect.width() + getPaddingStart() + getPaddingEnd() > width)) {
            paint.setTextSize(newWidth);
            paint.getTextBounds(letters[0], 0, 1, rect);
            newWidth -= 1;
        }

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // top is negative and bottom positive, so their average is the centre offset; drawing at
        // midpoint minus this value centres each glyph in its slot.
        textBaseline = fontMetrics.bottom / 2 + fontMetrics.top / 2;
    }

    /**
     * 选中某个字母
     *
     * @param letter 需要选中的字母
     */
    public void selectLetter(String letter) {
        for (int i = 0; i < letters.length; i++) {
            // Exact string match; an unknown letter leaves the selection and the drawing
            // unchanged.
            if (!letter.equals(letters[i])) continue;

            selectedIndex = i;
            invalidate();
            break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.parseColor("#1D1D1D"));
        int perHeight = (height - getPaddingTop() - getPaddingBottom()) / letters.length;
        for (int i = 0; i < letters.length; i++) {
            if (selectedIndex == i) {
                // The circle radius is half the smaller of width and slot height so it stays
                // inside the slot; the letter is drawn white on top, then the default colour is
                // restored for later labels.
                paint.setColor(Color.parseColor("#E53935"));
                //draw circle
                canvas.drawCircle(width / 2, getPaddingTop() + perHeight * i + perHeight / 2,
                        width < perHeight ? width / 2 : perHeight / 2, paint);
                paint.setColor(Color.parseColor("#FFFFFF"));
                canvas.drawText(letters[i], width / 2, getPaddingTop() + perHeight * i + perHeight / 2 - textBaseline, paint);
                //reset color to original color
                paint.setColor(Color.parseColor("#1D1D1D"));
            } else {
                canvas.drawText(letters[i], width / 2, getPaddingTop() + perHeight * i + perHeight / 2 - textBaseline, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // EXACTLY takes the given width; AT_MOST takes the 14sp width of "A" plus horizontal
        // padding, capped at the limit.
        if (mode == MeasureSpec.EXACTLY) {
            width = size;
        } else if (mode == MeasureSpec.AT_MOST) {
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
            Rect rect = new Rect();
            paint.getTextBounds(letters[0], 0, 1, rect);
            width = Math.min(rect.width() + getPaddingStart() + getPaddingEnd(), size);
        }

        mode = MeasureSpec.getMode(heightMeasureSpec);
        size = MeasureSpec.getSize(heightMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            height = size;
        } else if (mode == MeasureSpec.AT_MOST) {
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
            Rect rect = new Rect();
            paint.getTextBounds(letters[0], 0, 1, rect);
            height = Math.min(rect.height() * letters.length + getPaddingTop() + getPaddingBottom(), size);
        }

        // Runs after both sizes are known, since fitting the text depends on them.
        adjustTextSize();
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int touchY = (int) event.getY();
            int perHeight = (height - getPaddingTop() - getPaddingBottom()) / letters.length;
            // Only ACTION_DOWN picks a slot; move and up events report the slot chosen last. Below
            // the first slot the index is (touchY - perHeight - paddingTop) / perHeight + 1,
            // capped at 26. With 20px slots and no padding, y = 45 gives 25 / 20 + 1 = 2, 'C', and
            // y = 600 gives 30, capped to '#'.
            if (touchY < perHeight + getPaddingTop()) {
                selectedIndex = 0;
            } else {
                selectedIndex = Math.min((touchY - perHeight - getPaddingTop()) / perHeight + 1, letters.length - 1);
            }
        }
        // Called on every touch event, so setIndexOnClickListener has to be called before the view
        // receives touches.
        indexListener.onIndexSelected(selectedIndex, letters[selectedIndex]);
        invalidate();
        return true;
    }

    public void setIndexOnClickListener(OnIndexChangedListener listener) {
        this.indexListener = listener;
    }

    public interface OnIndexChangedListener {
        void onIndexSelected(int selectedIndex, String letterName);
    }
}
