/*
 * Composite bar that inflates a layout into itself and shows an activity's follower count and
 * finish time. setState switches the state icon and the text colours on isContinue, and it can be
 * chained because it returns the bar.
 */
package com.ixnevex.cloud.webtv.yunshang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * 活动状态
 */

public class ItemActivityStateBar extends RelativeLayout {
    /**
     * Inflating with attachToRoot true returns the root passed in, so this field holds the bar
     * itself, and the lookups below search the inflated children.
     */
    View rootView;
    ImageView continueIcon;
    TextView followNumView;
    TextView followWordView;

    TextView finishTimeView;
    TextView finishTimeWordView;

    /**
     * Every constructor calls initViews, so the child views exist however the bar is created.
     */
    public ItemActivityStateBar(Context context) {
        super(context);
        initViews(context);
    }

    public ItemActivityStateBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ItemActivityStateBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 初始化view
     *
     * @param mContext
     */
    private void initViews(Context mContext) {
        rootView = LayoutInflater.from(mContext).inflate(R.layout.include_activity_statebar, this, true);
        continueIcon = (ImageView) rootView.findViewById(R.id.activity_isContinue_iv);

        followNumView = (TextView) rootView.findViewById(R.id.activity_followNum_tv);
        followWordView = (TextView) rootView.findViewById(R.id.activity_followWord_tv);
        finishTimeView = (TextView) rootView.findViewById(R.id.activity_finishTime);
        finishTimeWordView = (TextView) rootView.findViewById(R.id.activity_finishTimeWord);
    }

    /**
     * isContinue true shows the off icon with both count texts in grey; false shows the on icon
     * with the count in the base colour and the word in black. Both branches set the same count
     * and finish-time text.
     */
    public ItemActivityStateBar  setState(String followNum, String finishTime, boolean isContinue) {
        if(isContinue){
            continueIcon.setImageResource(R.drawable.activity_off_icon);
                followNumView.setText(followNum);
                followNumView.setTextColor(getResources().getColor(R.color.global_gray_lv2));
                followWordView.setTextColor(getResources().getColor(R.color.global_gray_lv2));

                finishTimeView.setText(finishTime);
        }else {
                continueIcon.setImageResource(R.drawable.activity_on_icon);
                followNumView.setText(followNum);
                followNumView.setTextColor(getResources().getColor(R.color.global_base));
                followWordView.setTextColor(getResources().getColor(R.color.global_black_lv1));

                finishTimeView.setText(finishTime);

        }
        return this;
    }
}
