package com.ixnevex.cloud.webtv.yunshang.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.RadioButton;

/**
 * One option of a single-choice question: a radio button with the option's text.
 */
public class ChooseView extends FrameLayout {
    private final RadioButton radioButton;

    public ChooseView(Context context) {
        super(context);
        radioButton = new RadioButton(context);
        radioButton.setFocusable(false);
        addView(radioButton);
    }

    public RadioButton getmRadioButton() {
        return radioButton;
    }

    public void setText(String option) {
        radioButton.setText(option);
    }
}
