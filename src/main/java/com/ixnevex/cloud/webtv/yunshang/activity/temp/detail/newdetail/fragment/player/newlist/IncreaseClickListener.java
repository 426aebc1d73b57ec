/*
 * Steps the pending value in the number-pick dialog up by one with no upper bound;
 * CommitClickListener later caps the result at the votes left in the pool.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.newlist;

import android.view.View;

import com.ixnevex.cloud.webtv.yunshang.R;

class IncreaseClickListener implements View.OnClickListener {
    final NumberClickListener numberListener;

    IncreaseClickListener(NumberClickListener numberListener) {
        this.numberListener = numberListener;
    }

    @Override
    public void onClick(View v) {
        numberListener.adapter.popupWindow.voteDelta++;
        int curVote = numberListener.playerBean.getNumber() + numberListener.adapter.popupWindow.voteDelta;
        numberListener.adapter.popupWindow.dialog.setText(R.id.num, String.valueOf(curVote));
    }
}
