/*
 * A comment bar that switches between a normal mode and an edit mode. Normal mode shows a text
 * preview and collect, share and comment controls; edit mode shows an input field and a send
 * button. A TextWatcher copies each edit into the preview, so the preview shows the draft after
 * the bar returns to normal mode. The hidden flags remember which normal-mode controls the caller
 * switched off, and setNormalMode respects them. Clicks go through onClick to one EditBarListener.
 * Most setters return this so calls can be chained.
 */
package com.ixnevex.cloud.webtv.yunshang.view.editbar;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.utils.AppContextHolder;

public class EditBar extends LinearLayout implements View.OnClickListener {
	public final static int TYPE_NORMAL = 0;
	public final static int TYPE_EDIT = 1;

	/**
	 * Starts as TYPE_NORMAL, so the first setNormalMode call returns at once; the initial
	 * visibilities come from the inflated layout.
	 */
	private int type = TYPE_NORMAL;
	private boolean collected = false;
	/**
	 * Kept so that leaving edit mode, which hides every control, does not show a control the
	 * caller turned off.
	 */
	private boolean commentHidden = false;
	private boolean shareHidden = false;
	private boolean collectHidden = false;

	private RippleImageView shareButton;
	private RippleImageView collectButton;
	private RippleTextView commentText;
	private RippleTextView sendText;
	private EditText editText;
	private TextView contentText;
	/**
	 * When true, tapping the preview opens edit mode; when false, it reports a comment click
	 * instead.
	 */
	private boolean contentClickEdits = true;
	private LinearLayout backgroundLayout;
	private EditBarListener listener;
	/**
	 * Passed to setEditMode when the preview is tapped; a null value makes setEditMode use the
	 * application context instead.
	 */
	private Activity activity;
	public final static int MAX_LENGTH = 200;

	public EditBar(Context context) {
		this(context, null);
	}

	public EditBar(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EditBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.editbar_view, this, true);
		editText = (EditText) findViewById(R.id.contented);
		collectButton = (RippleImageView) findViewById(R.id.imgCollect);
		shareButton = (RippleImageView) findViewById(R.id.imgShare);
		commentText = (RippleTextView) findViewById(R.id.commentNum);
		sendText = (RippleTextView) findViewById(R.id.send_text);
		contentText = (TextView) findViewById(R.id.content_text);
		backgroundLayout = findViewById(R.id.editbar_background);

		// Default background; setBackgroundRes replaces it.
		backgroundLayout.setBackgroundResource(R.color.white);

		contentText.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		commentText.setOnClickListener(this);
		sendText.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		editText.setOnClickListener(this);
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Runs after every change, including clearText, so the preview always matches the
				// input field.
				contentText.setText(editText.getText().toString());
			}
		});
	}

	/**
	 * 设置普通状态
	 */
	public void setNormalMode(Activity act) {
		// Visibilities are reapplied only on a real mode change; the hidden setters update the
		// views directly at any time.
		if (type == TYPE_NORMAL) return;
		type = TYPE_NORMAL;
		//可见的
		contentText.setVisibility(VISIBLE);   //创作浮标：点击此区域可直接进入编辑状态
		if (collectHidden) {
			collectButton.setVisibility(GONE);     //收藏（心型）按钮
		} else {
			collectButton.setVisibility(VISIBLE);
		}
		if (shareHidden) {
			shareButton.setVisibility(GONE);         //分享按钮
		} else {
			shareButton.setVisibility(VISIBLE);
		}
		if (commentHidden) {
			commentText.setVisibility(GONE);         //评论区域
		} else {
			commentText.setVisibility(VISIBLE);
		}
		//不可见的
		sendText.setVisibility(GONE);               //发送（字样）按钮
		editText.setVisibility(GONE);               //编辑框
	}

	/**
	 * 设置编辑状态，并弹出输入法
	 */
	public void setEditMode(Activity act) {
		// Already in edit mode: the views are left as they are, but focus and the keyboard are
		// still requested, so a repeated call reopens the keyboard.
		if (type == TYPE_EDIT) {
		} else {
			type = TYPE_EDIT;
			contentText.setVisibility(GONE);         //创作浮标：点击此区域可直接进入编辑状态
			collectButton.setVisibility(GONE);     //收藏（心型）按钮
			shareButton.setVisibility(GONE);         //分享按钮
			commentText.setVisibility(GONE);         //评论区域
			sendText.setVisibility(VISIBLE);               //发送（字样）按钮
			editText.setVisibility(VISIBLE);               //编辑框
		}
		// The field must be focusable and hold focus before showSoftInput can attach the keyboard
		// to it.
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		InputMethodManager im = null;
		if (act != null) {
			im = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
		} else {
			im = (InputMethodManager) AppContextHolder.getInstance().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		im.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * 清理编辑框文字
	 */
	public void clearText() {
		editText.setText("");
	}

	/**
	 * 收起键盘
	 */
	public void hideKeyboard(Activity act) {
		// Needs a non-null Activity; hides whatever keyboard is attached to the input field's
		// window.
		InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); //强制隐藏输入法
	}

	public EditBar setCollectHidden(boolean hidden) {
		collectHidden = hidden;
		if (hidden) {
			collectButton.setVisibility(GONE);     //收藏（心形）按钮
		} else {
			collectButton.setVisibility(VISIBLE);
		}
		return this;
	}

	/**
	 * 获取发言内容
	 */
	public String getContent() {
		// Trimmed, so "  hi " gives "hi" and input of only spaces gives an empty string.
		return editText.getText().toString().trim();
	}

	public EditText getEditText() {
		return editText;
	}

	/**
	 * 获取状态，普通或编辑
	 */
	public int getType() {
		return type;
	}

	public EditBar setCommentHidden(boolean hidden) {
		commentHidden = hidden;
		if (hidden) {
			commentText.setVisibility(GONE);         //评论区域
		} else {
			commentText.setVisibility(VISIBLE);
		}
		return this;
	}

	public EditBar setShareHidden(boolean hidden) {
		shareHidden = hidden;
		if (hidden) {
			shareButton.setVisibility(GONE);         //分享按钮
		} else {
			shareButton.setVisibility(VISIBLE);
		}
		return this;
	}

	public boolean isCollected() {
		return collected;
	}

	public EditBar setContentClickEdits(boolean contentClickEdits) {
		this.contentClickEdits = contentClickEdits;
		return this;
	}

	public EditBar setBackgroundRes(int colorRes) {
		backgroundLayout.setBackgroundResource(colorRes);
		return this;
	}

	public EditBar setCollected(boolean collected) {
		this.collected = collected;
		if (collected) {
			collectButton.setImageResource(R.drawable.editbar_collect_on_press);
		} else {
			collectButton.setImageResource(R.drawable.editbar_collect_press);
		}
		return this;
	}

	public EditBar setCommentCount(int count) {
		// A positive count shows the number, for example 5 shows "5"; zero or a negative count
		// shows the fixed label.
		commentText.setText(count > 0 ? count + "" : "评论");
		return this;
	}

	@Override
	public void onClick(View view) {
		// With no listener set, every tap is ignored, including a preview tap that would open edit
		// mode.
		if (listener == null) return;
		switch (view.getId()) {
			case R.id.contented:
				listener.onEditTextClick();
				break;
			case R.id.content_text:
				if (contentClickEdits) {
					setEditMode(activity);
				} else {
					listener.onCommentClick();
				}
				break;

			case R.id.commentNum:
				listener.onCommentClick();
				break;

			case R.id.imgCollect:
				// The state and icon are flipped first, so the listener receives the new value.
				setCollected(!collected);
				listener.onCollectClick(collected);
				break;

			case R.id.send_text:
				listener.onSendClick();
				break;

			case R.id.imgShare:
				listener.onShareClick();
				break;
		}
	}

	public EditBar setEditHint(String hint) {
		editText.setHint(hint);
		return this;
	}

	public EditBar setSendTextColor(int color) {
		sendText.setTextColor(color);
		return this;
	}

	public EditBar setShareIcon(int resId) {
		shareButton.setImageResource(resId);
		return this;
	}

	public EditBar setContentHint(String hint) {
		contentText.setHint(hint);
		return this;
	}

	public void setActivity(Activity act) {
		this.activity = act;
	}

	/**
	 * Limits the input to MAX_LENGTH characters and says so in its hint.
	 */
	public EditBar setCountEnabled(boolean countEnabled) {
		// Passing false sets an empty filter array, which removes every length filter, and clears
		// the hint. With true, pasting 250 characters keeps the first 200.
		editText.setFilters(countEnabled ? new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)} : new InputFilter[0]);
		editText.setHint(countEnabled ? "最多输入" + MAX_LENGTH + "字" : "");
		return this;
	}

	public void setEditBarOnClickListener(EditBarListener listener) {
		// Only one listener is kept; a later call replaces it, and null turns click handling off.
		this.listener = listener;
	}
}
