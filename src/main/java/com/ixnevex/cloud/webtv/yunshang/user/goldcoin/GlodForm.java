/*
 * Draws a line chart of integer values against text labels: a y-axis scaled in four rows,
 * horizontal grid lines, one label per column along the x-axis, a dot per value joined by a
 * polyline, and a gradient fill beneath it. Callers set the values and labels, then call redraw.
 * Each onDraw recomputes the step size, then the axis layout, then the point positions, in that
 * order because each step uses the one before. The shared linePaint is reconfigured by every draw
 * step, and the shared path is rebuilt on each pass before drawFill extends it.
 */
package com.ixnevex.cloud.webtv.yunshang.user.goldcoin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

public class GlodForm extends View {


    private Paint       linePaint = new Paint(); // 画笔

    private Paint       fillPaint = new Paint();

    /**
     * Data values, one per column; setValues must be called before the first draw, and the array
     * needs at least one entry because computeMaxStep and computePoints read index 0.
     */
    private int[]       values;

    /**
     * Labels drawn under each column; its length, not that of values, sets columnWidth in
     * computeLayout.
     */
    private String[]    times;

    private int         viewHeight; // View的高度

    private int         viewWidth; // View的宽度

    private int         axisLeft; // 坐标轴左边 y轴所在位置

    private int         axisRight; // 坐标轴右边

    private int         axisTop; // 坐标轴顶部 Y轴顶部

    private int         axisBottom; // 坐标轴底部，x轴，时间轴底部

    private int         valueStep; // 每一行代表的数值

    private int         rowHeight; // 每一行的高度

    private int         columnWidth; // 每一列的宽度

    /**
     * Number of grid rows, fixed at 4 in the constructor and used both for rounding the step and
     * for the row height.
     */
    private int         rowCount;

    /**
     * Pixel position of each value, sized by setValues and refilled on every draw.
     */
    private Point[]     points;

    private final int axisColor = 0xffE53935;

    private final int textColor = 0xff1D1D1D;

    private final int gridColor = 0x427C7C7C;

    private float       textSize;

    /**
     * Polyline through points; computePoints resets and rebuilds it, then drawFill extends it into
     * a closed area, so it only holds for the current draw.
     */
    private Path        path;

    /**
     * 垂直偏移量
     */
    private float       textOffset;

    public GlodForm(Context context) {

        this(context, null);
    }

    public GlodForm(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlodForm(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        rowCount = 4;
        path = new Path();
        // sp转成px，TypedValue用法
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        initPaint();
    }

    // 计算坐标轴的位置
    private void computeLayout() {
        // The left margin fits the widest value label, the top one at valueStep * (rowCount - 1),
        // plus 20 px; a step of 40 gives the label "120". computeMaxStep must already have run.
        axisLeft = (int) linePaint.measureText(String.valueOf(valueStep * (rowCount - 1))) + 20;
        axisRight = viewWidth - 36;
        axisTop = 44;
        axisBottom = viewHeight - 75;

        rowHeight = (axisBottom - axisTop) / rowCount; // 底部到顶部的距离 / 行数
        // Columns split the width from axisLeft to 15 px short of the view edge, one per time
        // label; an empty times array divides by zero here.
        columnWidth = (viewWidth - axisLeft - 15) / times.length;
    }

    /**
     * 根据数值计算每个点的坐标，并生成折线路径
     * */
    private void computePoints() {

        // Height above the x-axis is value / valueStep rows: whole steps times rowHeight, plus the
        // remainder's fraction of a row. For value 50, step 40 and rowHeight 100 this is 1*100 +
        // (10/40)*100 = 125, so y = axisBottom - 125. With step 0 every point sits on the x-axis.
        // Each x is the centre of its column.
        for (int i = 0; i < values.length; i++) {
            int yForValueAboveBottom;
            if (valueStep == 0) {
                yForValueAboveBottom = 0;
                points[i] = new Point(axisLeft + columnWidth * i + columnWidth / 2, axisBottom - yForValueAboveBottom);
            } else {
                yForValueAboveBottom = values[i] / valueStep * rowHeight + (values[i] % valueStep != 0 ? (int) ((float) (values[i] % valueStep) / valueStep * rowHeight) : 0);
                // 坐标的位置
                points[i] = new Point(axisLeft + columnWidth * i + columnWidth / 2, axisBottom - yForValueAboveBottom);
            }
        }
        // Resetting each draw discards the two closing points that drawFill appended on the
        // previous pass.
        path.reset();
        // 设置折线的起点坐标
        path.moveTo(points[0].x, points[0].y);
        for (int i = 1; i < points.length; i++) {
            path.lineTo(points[i].x, points[i].y);
        }
    }

    /**
     * 计算y轴怎么分段
     */
    private void computeMaxStep() {
        int max = values[0];
        // 获取到最大值
        for (int i = values.length - 1; i > 0; i--) {
            if (values[i] > max) {
                max = values[i];
            }
        }
        // A maximum of 0 or less gives step 0, which puts every point on the axis and shows only a
        // single 0 label.
        if (max > 0) {
            // Round the step up to 5, 10 or the next multiple of 10 above it. For example, max 130
            // gives 130 / 4 rounded up = 33, which becomes 40.
            valueStep = max / rowCount + (max % rowCount != 0 ? 1 : 0);
            if (valueStep < 6) {
                valueStep = 5;
            } else if (valueStep < 11) {
                valueStep = 10;
            } else {
                // Any step of 11 or more goes to the next multiple of ten strictly above it, so a
                // step of 20 (max 80) becomes 30.
                valueStep = valueStep / 10 + 1;
                valueStep *= 10;
            }
        } else {
            valueStep = 0;
        }
    }

    /**
     * 画网格 网格 横坐标线
     * */
    private void drawGrid(Canvas canvas) {
        linePaint.setColor(gridColor);
        linePaint.setStrokeWidth(2);
        // Lines sit at rowHeight, 2*rowHeight, up to rowCount*rowHeight above the x-axis, so the
        // topmost lies near axisTop.
        for (int i = 0; i < rowCount; i++) {
            // 行高
            canvas.drawLine(axisLeft, axisBottom - (i + 1) * rowHeight, axisRight, axisBottom - (i + 1) * rowHeight, linePaint);
        }
    }

    /**
    * 画坐标轴
    * */
    private void drawAxes(Canvas canvas) {
        linePaint.setColor(axisColor);
        linePaint.setStrokeWidth(3);
        // The y-axis starts 5 px above axisTop so it reaches past the top grid line.
        canvas.drawLine(axisLeft, axisTop - 5, axisLeft, axisBottom, linePaint);
        canvas.drawLine(axisLeft, axisBottom, axisRight, axisBottom, linePaint);
    }

    /**
     * Dots and the open polyline are drawn here, before drawFill closes the path; otherwise the
     * stroke would also cover the two vertical closing edges.
     */
    private void drawPointsAndLine(Canvas canvas) {
        // 画点
        linePaint.setColor(axisColor);
        linePaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < points.length; i++) {
            canvas.drawCircle(points[i].x, points[i].y, 6, linePaint);
        }
        // 画折线
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4);
        canvas.drawPath(path, linePaint);
    }

    private void drawFill(Canvas canvas) {
        linePaint.setStyle(Paint.Style.FILL);
        // 下面在path的尾部追加了2个点，可以组成一个封闭的，用于下面的区域填充
        path.lineTo(points[points.length - 1].x, axisBottom);
        path.lineTo(points[0].x, axisBottom);
        // The gradient runs down the whole view from axisColor to 0xffffff, whose alpha is zero,
        // so the fill fades to transparent toward the bottom.
        LinearGradient shader = new LinearGradient(0, 0, 0, viewHeight, new int[] { axisColor, 0xffffff }, null, Shader.TileMode.CLAMP);
        fillPaint.setShader(shader);
        canvas.drawPath(path, fillPaint);
    }

    /**
     * 画时间轴 -x轴
     * */
    private void drawTimeLabels(Canvas canvas) {
        linePaint.setColor(textColor);
        linePaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < times.length; i++) {
            // Each label is centred on its column and shifted by textOffset so that its vertical
            // middle sits 30 px below the x-axis.
            canvas.drawText(times[i], axisLeft + columnWidth * i + columnWidth / 2, axisBottom - textOffset + 30, linePaint);
        }
    }

    /**
     * 画数值轴 纵坐标轴
     */
    private void drawValueLabels(Canvas canvas) {
        linePaint.setColor(textColor);
        linePaint.setTextAlign(Paint.Align.RIGHT);
        if (valueStep == 0) {
            canvas.drawText(String.valueOf(0), axisLeft - 3, axisBottom - textOffset, linePaint);
        } else {
            // Labels 0, step, up to step*(rowCount-1) sit on the x-axis and the lower grid lines;
            // the top grid line gets none.
            for (int i = 0; i < rowCount; i++) {
                canvas.drawText(String.valueOf(valueStep * i), axisLeft - 5, axisBottom - rowHeight * i - textOffset, linePaint);
            }
        }
    }

    /**
     * EXACTLY 精确
     * AT_MOST 最大
     * UNSPECIFIED 未知
     * */
    private int measureSize(int measureSpec, int defaultSize) {
        // Only an exact size is honoured; AT_MOST and UNSPECIFIED both return the larger of
        // defaultSize and the suggested minimum width, ignoring the offered size.
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                return size;
            default:
                return Math.max(getSuggestedMinimumWidth(), defaultSize);
        }
    }

    /**
     * 初始化参数
     */
    private void initPaint() {
        fillPaint.setStyle(Paint.Style.FILL); // 填充
        fillPaint.setAntiAlias(true); //抗锯齿

        linePaint.setStrokeWidth(2);
        linePaint.setAntiAlias(true);
        linePaint.setTextSize(textSize);

        Paint.FontMetrics fontMetrics = linePaint.getFontMetrics();
        // top is negative and bottom positive relative to the baseline, so half their sum is the
        // baseline-to-centre distance; subtracting it from a y coordinate centres text vertically
        // on that y.
        textOffset = (fontMetrics.top + fontMetrics.bottom) / 2;
    }

    public void redraw() {
        // invalidate only schedules onDraw, which recomputes everything from the current values
        // and times.
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        computeMaxStep();
        computeLayout();
        computePoints();
        drawValueLabels(canvas);
        drawAxes(canvas);
        drawGrid(canvas);
        drawTimeLabels(canvas);
        drawPointsAndLine(canvas);
        drawFill(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // These are the only places viewWidth and viewHeight are set, so layout uses the measured
        // size, e.g. 400 x 250 px when the parent does not fix it.
        viewWidth = measureSize(widthMeasureSpec, 400); // 测量View可以拥有的最大面积
        viewHeight = measureSize(heightMeasureSpec, 250);
        // 设置view的实际大小
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /************************************** 对外公开方法 *********************************************************/

    public void setTimes(String[] times) {
        this.times = times;
    }

    public void setValues(int[] values) {
        this.values = values;
        // The points array is resized here so that computePoints can fill one point per value.
        points = new Point[values.length];
    }
}
