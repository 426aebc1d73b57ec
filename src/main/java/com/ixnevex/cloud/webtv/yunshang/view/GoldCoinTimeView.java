/*
 * Counts time on a ring. While running, a main-thread handler ticks every 1000 / framesPerUnit ms
 * (50 ms at 20), and each tick adds one frame to progress and redraws a red arc over a grey ring.
 * Each start() allows maxProgress / 5 ticks unless repeat is on. When progress reaches maxProgress
 * it wraps to zero and timeout() fires, and after numLimit cycles onFinished() fires and start()
 * stops working. The listener must be set before a cycle can complete, because it is called
 * without a null check.
 */
package com.ixnevex.cloud.webtv.yunshang.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixnevex.cloud.webtv.yunshang.R;

public class GoldCoinTimeView extends View {
    private Paint ringPaint, textPaint;// 进度条画笔
    /**
     * Stroke width of the ring in pixels; the ring's bounds are also inset by half of it, so the
     * stroke stays inside the square view.
     */
    private int division = 15;// 圆环宽度
    private String text;// 显示文字
    private int progress = 0;// 当前进度
    private int framesPerUnit = 20;// 每单位进度帧数量
    /**
     * Frames in one full ring: 20 units × 20 frames = 400 frames, or 400 ticks of 50 ms, which is
     * 20 seconds of running. This works only because framesPerUnit is initialised on the line
     * above.
     */
    private int maxProgress = framesPerUnit * 20;// 总进度帧数量
    private Bitmap coinIcon,coinIcon2;//金币
    private OnTimeoutListener timeoutListener;// 超时回调接口
    private int viewSize;//view尺寸
    private float textBaseline;//基线
    private boolean textShowing = false;
	/**
	 * Both handlers run on the main looper, so their tasks may call invalidate(). The text-hiding
	 * task has its own handler so that stop(), which clears every tickHandler message, does not
	 * cancel it.
	 */
	private Handler tickHandler, delayHandler;// 计时处理
	private int remaining;// 剩余时间

    private Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                // With repeat on, remaining never drops, so ticking goes on until stop() is
                // called.
                if (!repeat)
                    remaining--;
                // The next tick is posted only while ticks remain, but the tick that brings
                // remaining to zero still adds its frame below.
                if (remaining > 0) {
                    tickHandler.postDelayed(this, 1000 / framesPerUnit);
                } else {// 计时结束
                    running = false;
                }
                progress++;
                invalidate();
                // progress wraps to zero before timeout() is called, so getProgress() returns 0
                // inside the callback.
                if (progress >= maxProgress) {// 完成一个周期，次数用完后结束所有计时
                    progress = 0;
                    timeoutListener.timeout();
                    numLimit--;
                    // Only a count that reaches exactly zero ends the timer, so a limit set to
                    // zero or below never calls onFinished().
                    if (numLimit == 0) {
                        enabled = false;
                        timeoutListener.onFinished();
                    }
                }
            }

        }
    };
    private boolean running = false;// 是否正在计时
    /**
     * Number of full cycles allowed; once they are used up, enabled turns false and start() no
     * longer posts ticks.
     */
    private int numLimit = 3;// 计时循环次数限制
    private boolean enabled = true;// 是否还可以计时
    private boolean repeat = false;// 是否重复计时
    /**
     * When set, onDraw crosses the coin with a diagonal line; start() clears it.
     */
    private boolean enjoin = false;// 是否禁止计时

    public GoldCoinTimeView(Context context) {
        this(context, null);
    }

    public GoldCoinTimeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoldCoinTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
    	textPaint = new Paint();
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setAntiAlias(true);
		textPaint.setColor(ContextCompat.getColor(getContext(), R.color.global_base));
		textPaint.setTextAlign(Paint.Align.LEFT);
		coinIcon = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.coin_get_icon);
        coinIcon2 = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.coin_get_icon2);
        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(division);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        tickHandler = new Handler(Looper.getMainLooper());
        delayHandler = new Handler(Looper.getMainLooper());
    }

    public interface OnTimeoutListener {
        void timeout();

        void onFinished();
    }

    /**
     * Whole units elapsed, by integer division of frames: 95 frames / 20 = 4.
     */
    public int getProgress() {
        return progress / framesPerUnit;
    }

    /**
     * The drawArc overload that takes four float bounds needs API 21, which this lint suppression
     * covers.
     */
    @SuppressLint("NewApi")
	@Override
    protected void onDraw(Canvas canvas) {
        if (textShowing) {//显示文
        	// Text and icon share the inner width viewSize - division - 20: four sevenths (less 5
        	// px) for text and three sevenths for the icon, whose height follows its aspect ratio.
        	// With viewSize 250 and division 15 that is 215 px, about 118 px for text and 92 px
        	// for the icon.
        	float bitmapHeight = (viewSize - division- 20) / 7f * 3 / coinIcon2.getWidth() * coinIcon2.getHeight();
            // textBaseline is usually negative, so subtracting it moves the baseline down until
            // the text sits vertically centred.
            canvas.drawText(text, division / 2 + 10, viewSize / 2 - textBaseline - 2, textPaint);
            canvas.drawBitmap(coinIcon2, null, new RectF(division / 2 + 10 + ((viewSize - division- 20) / 7f * 4 - 5) + 5, viewSize / 2 - bitmapHeight / 2, viewSize - division / 2 -10, viewSize / 2 + bitmapHeight / 2), null);
        } else {//显示金币图标
        	// The coin is drawn at half the view's height, centred, with its width scaled by the
        	// bitmap's aspect ratio.
        	float bitmapWidth = viewSize / 2f * coinIcon.getWidth() / coinIcon.getHeight();
        	canvas.drawBitmap(coinIcon, null, new RectF(viewSize / 2 - bitmapWidth / 2, viewSize / 2 - viewSize / 4f, viewSize / 2 + bitmapWidth / 2,viewSize / 2 + viewSize / 4f ), null);
        	ringPaint.setColor(0xffe53935);
        	if (enjoin) {//禁止，画禁止标志
        		// diffe is the ring radius divided by √2, so the line joins the ring's top-left
        		// and bottom-right 45° points; (250 - 15) / 2 is 117 in integer division, giving
        		// about 82.7.
        		float diffe = (float) ((viewSize - division) / 2 / Math.sqrt(2));
    			ringPaint.setColor(0xffe53935);
		    	canvas.drawLine(viewSize / 2 - diffe, viewSize / 2 - diffe, viewSize / 2 + diffe, viewSize / 2 + diffe, ringPaint);
    		}
        }
        ringPaint.setColor(0xffe8e8e8);
        // The grey track is a full circle, and the red arc starts at -90°, the top, and sweeps
        // clockwise.
        canvas.drawArc(division / 2, division / 2, viewSize - division / 2, viewSize - division / 2, -90f, 360f, false, ringPaint);
        ringPaint.setColor(0xffe53935);
        // The sweep is progress / maxProgress of 360°; for example, 80 of 400 frames gives 72°.
        canvas.drawArc(division / 2, division / 2, viewSize - division / 2, viewSize - division / 2, -90f, (float) progress / maxProgress * 360f, false, ringPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecPixelSize, heightSpecPixelSize;
        int measureWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int measureWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        // AT_MOST and UNSPECIFIED both fall back to 250 px, even if the parent allows less.
        if (measureWidthMode == MeasureSpec.EXACTLY) {//指定了具体宽度
            widthSpecPixelSize = measureWidthSize;
        } else
            widthSpecPixelSize = 250;

        int measureHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int measureHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (measureHeightMode == MeasureSpec.EXACTLY) {//指定了具体高度
            heightSpecPixelSize = measureHeightSize;
        } else
            heightSpecPixelSize = 250;
        // The view is kept square at its smaller side. onDraw and showText size everything against
        // viewSize, which is set only here, so showText should run after the first measure.
        viewSize = Math.min(heightSpecPixelSize, widthSpecPixelSize);
        setMeasuredDimension(viewSize, viewSize);
    }

    public void start() {
        enjoin = false;
        // Each start allows one fifth of a cycle: 400 / 5 = 80 ticks, which is 4 seconds or 72° of
        // ring. Calling start() while running only resets this count, which extends the run
        // without posting a second task.
        remaining = maxProgress / 5;
        if (!running && enabled) {
            running = true;
            tickHandler.postDelayed(tickTask, 1000 / framesPerUnit);
        }
    }
    
    public void complete() {
        stop();
        // Fills the ring without firing timeout(). If the view is started again, the next tick
        // takes progress past maxProgress, so it wraps and fires timeout() then.
        progress = maxProgress;
        invalidate();
    }
    
    public void setDivision(int division) {
        this.division = division;
        ringPaint.setStrokeWidth(division);
        invalidate();
    }

    public void setEnjoin(boolean isEnjoin) {
        this.enjoin = isEnjoin;
        invalidate();
    }

    public void setMaxProgress(int million) {
        // Takes whole units and stores frames; for example, 30 gives 600 frames, a 30 s cycle, and
        // start() then allows 120 ticks.
        this.maxProgress = million * framesPerUnit;
    }

    public void setNumLimit(int numLimit) {
        this.numLimit = numLimit;
    }

    public void setOnTimeoutListener(OnTimeoutListener onTimeoutListener) {
        this.timeoutListener = onTimeoutListener;
    }

    public void setProgress(int progress) {
        // Units become frames and are clamped to 0..maxProgress; with 400 frames, 25 gives 500,
        // which is clamped to 400.
        this.progress = progress * framesPerUnit;
        this.progress = Math.min(this.progress, maxProgress);
        this.progress = Math.max(this.progress, 0);
        invalidate();
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public void reset() {
        stop();
        progress = 0;
        invalidate();
    }

    public void stop() {
        running = false;
        // progress is kept, so a later start() continues the ring from the same frame.
        tickHandler.removeCallbacksAndMessages(null);
    }

    
    public void showText(String text, final int sec) {
        // Calls while text is showing are ignored, so the text is not replaced and the hide delay
        // is not extended.
        if (!textShowing) {
        	this.text = "+" + text;
        	float textWidth = (viewSize - division- 20) / 7f * 4 - 5;
        	int textSize = 25;
        	textPaint.setTextSize(textSize);
        	// Text size grows one step at a time from 25 until the text is at least textWidth
        	// wide, so it ends at or just over that width. If textWidth is zero or less, the loop
        	// is skipped and the size stays 25.
        	while (textPaint.measureText(this.text) < textWidth) {
        		textSize++;
        		textPaint.setTextSize(textSize);
        	}
        	Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            textBaseline = fontMetrics.top / 2.0f + fontMetrics.bottom / 2.0f;
            textShowing = true;
        	// Hides the text after sec seconds.
        	delayHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					textShowing = false;
					invalidate();
				}
			}, sec * 1000);
        	invalidate();
        }
    }

}
