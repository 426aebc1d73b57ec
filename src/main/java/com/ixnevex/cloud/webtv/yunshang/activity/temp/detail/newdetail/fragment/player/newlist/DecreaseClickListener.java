/*
 * Steps the pending value in the number-pick dialog down by one, only while the shown value is
 * above zero.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.newlist;

import android.view.View;
import android.widget.EditText;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

import java.math.BigInteger;

class DecreaseClickListener implements View.OnClickListener {
    final NumberClickListener numberListener;

    DecreaseClickListener(NumberClickListener numberListener) {
        this.numberListener = numberListener;
    }

    @Override
    public void onClick(View v) {
        EditText decreaseView = (EditText) numberListener.adapter.popupWindow.dialog.getDialog().findViewById(R.id.num);
        if (StringUtils.isNotEmpty(decreaseView.getText().toString())) {
            // BigInteger reads any length of digits without overflow; a value of zero or less
            // stops further decrements.
            if (new BigInteger(decreaseView.getText().toString()).signum() <= 0) {
                // Nothing to do.
            } else {
                // Only the pending delta changes, and the shown value is rebuilt from it rather
                // than from typed text; the pool and allocation wait for commit.
                numberListener.adapter.popupWindow.voteDelta--;
                int curVote = numberListener.playerBean.getNumber() + numberListener.adapter.popupWindow.voteDelta;
                numberListener.adapter.popupWindow.dialog.setText(R.id.num, String.valueOf(curVote));
            }
        }
    }
}
