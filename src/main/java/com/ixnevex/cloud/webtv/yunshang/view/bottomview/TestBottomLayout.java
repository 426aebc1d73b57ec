/*
 * A bottom panel that the user can drag up and down, showing a scrollable article body with a
 * title, page number and optional author, date, source and scan lines. The text setters fill these
 * views, and the optional views are hidden when given null or empty text. setContent waits for the
 * next layout pass and saves the panel's bounds. When the content is tall, it moves the panel down
 * after 800 ms so only part of the body shows. dispatchTouchEvent then lets the panel be dragged
 * between its original bottom and that lowered bottom.
 */
package com.ixnevex.cloud.webtv.yunshang.view.bottomview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;

public class TestBottomLayout extends LinearLayout {
	private View rootView;
	/**
	 * Candidate bounds computed on each move; only top and bottom are passed to layout, while the
	 * horizontal position stays at the current getLeft()/getRight().
	 */
	private int left, top, right, bottom;// 底部view的上下左右属性
	private float lastTouchX = 0;
	private float lastTouchY = 0;
	private DisplayMetrics dm;
	private int screenWidth = 0;
	private int screenHeight = 0;
	private boolean needsInit = true;
	private TextView titleText;// 浮标的标题 
	private TextView authorText;
	private TextView contentText;
	private TextView sourceText;
	private TextView dateText;
	private TextView scanText;
	private TextView pageNumText;
	/**
	 * Lowest bottom edge a drag may reach: the panel's unshifted bottom, recorded by setContent's
	 * layout pass and 0 until then.
	 */
	private int bottomLimit;
	private LinearLayout baoLayout;
	private LinearLayout titleLayout;
	/**
	 * Kept so a later setContent can cancel a pending restore, because the runnable is posted on
	 * titleText.
	 */
	private Runnable hideRunnable;//滑动浮标的runnable

	private Context context;
	private final String TAG = "BottomLayout";
	private final int contentOffset = 200;

	public TestBottomLayout(Context context) {
		super(context);
		initViews(context, null);
	}

	public TestBottomLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context, attrs);
	}

	public TestBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context, attrs);
	}

	private void initViews(Context context, AttributeSet attrs) {
		// The styled attribute at index 1 supplies the initial title.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.bot_arr);
		String title = ta.getString(1);
		ta.getString(0);
		ta.recycle();
		// With attachToRoot true, inflate returns this layout itself, so the lookups below search
		// this view's children.
		rootView = LayoutInflater.from(context).inflate(R.layout.bottom_layout2, this, true);
		titleText = rootView.findViewById(R.id.bot_title_text);
		contentText = rootView.findViewById(R.id.bot_content);
		pageNumText = rootView.findViewById(R.id.page_num);
		titleLayout = rootView.findViewById(R.id.title_layout);
		dateText = rootView.findViewById(R.id.date);
		scanText = rootView.findViewById(R.id.scan);
		sourceText = rootView.findViewById(R.id.source);
		authorText = rootView.findViewById(R.id.author);
		baoLayout = rootView.findViewById(R.id.bao_layout);
		// Lets the body text scroll inside its own height, independent of the panel drag.
		contentText.setMovementMethod(new ScrollingMovementMethod());
		titleText.setText(title);
		this.context = context;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Runs only on the first touch event; screenWidth bounds the horizontal clamp below. The
		// cast needs the context to be an Activity.
		if (needsInit) {
			dm = getResources().getDisplayMetrics();
			screenWidth = dm.widthPixels;
			Rect rect = new Rect();//Rect是位置信息类（（0，0）表示当前视图左上角为顶点坐标）
			Window window = ((Activity) context).getWindow();;
			int statusPlusTitleHeight = rect.top;
			int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
			int titleHeight = contentViewTop - statusPlusTitleHeight;
			screenHeight = dm.heightPixels - (statusPlusTitleHeight + titleHeight);
			needsInit = false;
		}
		// While a setContent restore is pending, every event is consumed here and never reaches
		// the children, so the body cannot scroll either.
		if (!dragEnabled) return true;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Raw screen coordinates are used because the view moves under the finger, so
				// view-relative coordinates would shift with it.
				lastTouchX = event.getRawX();
				lastTouchY = event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Delta since the previous event, not since ACTION_DOWN, because the last position
				// is updated after each move.
				final float dx = event.getRawX() - lastTouchX;
				final float dy = event.getRawY() - lastTouchY;
				left = (int) (this.getLeft() + dx);
				top = (int) (this.getTop() + dy);
				right = (int) (this.getRight() + dx);
				bottom = (int) (this.getBottom() + dy);
				if (left < 0) {
					left = 0;
					right = this.getWidth();
				}
				if (right > screenWidth) {
					right = screenWidth;
					left = screenWidth - this.getWidth();
				}
				if (top < 0) {
					top = 0;
					bottom = this.getHeight();
				}
				// Both limits come from setContent. With a 1000 px bottom and a 500 px body,
				// savedBottom is 1300, so the bottom edge may range from 1000 to 1300. If the body
				// is at most 200 px, both limits are equal and the panel cannot move vertically.
				if (bottom > savedBottom) {
					bottom = savedBottom;
					top = savedBottom - this.getHeight();
				}
				if (bottom < bottomLimit) {
					bottom = bottomLimit;
					top = bottomLimit - this.getHeight();
				}
				this.layout(getLeft(), top, getRight(), bottom);
				lastTouchX = event.getRawX();
				lastTouchY = event.getRawY();
				break;
			default:
				break;
		}
		// The event is still dispatched to the children, so the body can scroll during a drag.
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	/**
	 * 赋值 author
	 */
	public void setAuthor(String author) {
		// GONE, not INVISIBLE, so a missing author takes no space in the panel.
		if (null == author || author.length() == 0) {
			authorText.setVisibility(GONE);
		} else {
			authorText.setVisibility(VISIBLE);
			authorText.setText(author);
		}

	}

	/**
	 * Bounds that the panel is moved to after the delay; dispatchTouchEvent also uses savedBottom
	 * as the highest allowed bottom edge.
	 */
	private int savedTop = 0;
	private int savedBottom = 0;

	private boolean layoutPending = false;
	private int extra = 0;

	/**
	 * 赋值 content
	 */
	public void setContent(String content) {
		// Each call adds a listener that removes itself on its first layout pass. They share this
		// flag, so only the first layout pass after a call does the work.
		layoutPending = true;
		contentText.setText(content);
		// Cancels a restore still pending from an earlier call, so it cannot apply bounds measured
		// for the previous text.
		titleText.removeCallbacks(hideRunnable);
		// Disabled until the delayed runnable has moved the panel; see dispatchTouchEvent.
		dragEnabled = false;
		getViewTreeObserver()
			.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// Removed first so the listener runs at most once, even though layout() below
					// triggers further layout passes.
					getViewTreeObserver().removeOnGlobalLayoutListener(this);
					if (layoutPending) {
						layoutPending = false;
						int contentHeight = contentText.getHeight();
						savedTop = getTop();
						baoTop = baoLayout.getTop();
						savedBottom = getBottom();
						baoBottom = baoLayout.getBottom();
						// The unshifted bottom becomes the drag limit, so the panel can be pulled
						// back up to show the whole body.
						bottomLimit = getBottom();
						// The shift applies only when the content is taller than contentOffset
						// (200 px), so it is never negative and never moves the view up.
						if (contentHeight > contentOffset) {
							savedTop = getTop() + (contentText.getHeight() - 200);
							savedBottom = getBottom() + (contentText.getHeight() - 200);
							baoTop = baoLayout.getTop() + (contentText.getHeight() - 200);
							baoBottom = baoLayout.getBottom() + (contentText.getHeight() - 200);
						}
						// Moves the inner layout down by the same shift right away, ahead of the
						// panel itself.
						baoLayout.layout(getLeft(), baoTop, getRight(), baoBottom);
						// 延时800毫秒后恢复位置并允许拖动
						titleText.postDelayed(hideRunnable = new Runnable() {
							@Override
							public void run() {
								layout(getLeft(), savedTop, getRight(), savedBottom);
								// Once the whole panel has moved down, the inner layout goes back
								// to the top of its parent.
								baoLayout.layout(getLeft(), 0, getRight(), baoLayout.getHeight());
								dragEnabled = true;
							}
						}, 800);
					}
				}
			});
	}

	/**
	 * 赋值 date
	 */
	public void setData(String data) {
		if (null == data || data.length() == 0) {
			dateText.setVisibility(GONE);
		} else {
			dateText.setVisibility(VISIBLE);
			dateText.setText(data);
		}
	}

	public void setPage(String data) {
		pageNumText.setText(data);
	}

	/**
	 * 赋值 scan
	 */
	public void setScan(String scan) {
		if (null == scan || scan.length() == 0) {
			scanText.setVisibility(GONE);
		} else {
			scanText.setVisibility(VISIBLE);
			scanText.setText(scan);
		}
	}

	/**
	 * 赋值 source
	 */
	public void setSource(String source) {
		if (null == source || source.length() == 0) {
			sourceText.setVisibility(GONE);
		} else {
			sourceText.setVisibility(VISIBLE);
			sourceText.setText(source);
		}
	}

	/**
	 * 赋值 title
	 */
	public void setTtitle(String title) {
		this.titleText.setText(title);
	}

	/**
	 * 转为像素
	 */
	public int dpToPx(Context context, int dp) {
		// Truncates toward zero: 10 dp at density 2.0 gives 20 px, and 7 dp at 1.5 gives 10 px.
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density);
	}

	public int pxToDp(Context context, int px) {
		float density = context.getResources().getDisplayMetrics().density;
		// Truncates as well: 25 px at density 2.0 gives 12 dp.
		return (int) (px / density);
	}

	private boolean dragEnabled = true;// 是否允许拖动

	/**
	 * Shifted bounds of the inner layout, set in setContent's layout pass.
	 */
	private int baoTop, baoBottom;

}
