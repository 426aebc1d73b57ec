/*
 * Moves one vote from the pool to a player while any remain, then rebinds all rows so the plus
 * buttons turn off once the pool reaches zero.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.newlist;

import android.view.View;

class PlusClickListener implements View.OnClickListener {
    final PlayerAdapter adapter;
    final ActVotePopupWindow.PlayerBean playerBean;

    PlusClickListener(PlayerAdapter adapter, ActVotePopupWindow.PlayerBean playerBean) {
        this.adapter = adapter;
        this.playerBean = playerBean;
    }

    @Override
    public void onClick(View v) {
        if (adapter.popupWindow.remainingVotes > 0) {
            playerBean.setNumber(playerBean.getNumber() + 1);
            adapter.popupWindow.remainingVotes--;
            adapter.popupWindow.adapter.notifyDataSetChanged();
        }
    }
}
