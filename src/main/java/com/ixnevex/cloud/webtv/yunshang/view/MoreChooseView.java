/*
 * Option row that inflates a text and a check box into itself and forwards the Checkable calls to
 * that check box. Any code that checks or toggles the row therefore changes the box.
 */
package com.ixnevex.cloud.webtv.yunshang.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;

public class MoreChooseView extends FrameLayout implements Checkable {
    private TextView optionText;
	private CheckBox checkBox;
	

	/**
	 * There is only a Context constructor, so this view can be built in code but not inflated from
	 * XML.
	 */
	public MoreChooseView(Context context) {
		super(context);
		View.inflate(context, R.layout.item_signup_itemchoose, this);

		optionText = (TextView) findViewById(R.id.sign_up_morechoose_option_tv);
		checkBox = (CheckBox) findViewById(R.id.sign_up_morechoose_cb);
	}

	public CheckBox getCheckBox() {
		return checkBox;
	}

	public TextView getmTextView() {
		return optionText;
	}

	@Override
	public boolean isChecked() {
		return checkBox.isChecked();
	}

	/**
	 * Replaces only the reference and does not add the view to the layout; isChecked, setChecked
	 * and toggle then act on the box given here.
	 */
	public void setCheckBox(CheckBox checkBox) {
		this.checkBox = checkBox;
	}

	@Override
	public void setChecked(boolean checked) {
		checkBox.setChecked(checked);
	}

	public void setText(String option) {
		optionText.setText(option);
	}

	public void setmTextView(TextView mTextView) {
		this.optionText = mTextView;
	}
	
	@Override
    public void toggle() {
        checkBox.toggle();
    }
}
