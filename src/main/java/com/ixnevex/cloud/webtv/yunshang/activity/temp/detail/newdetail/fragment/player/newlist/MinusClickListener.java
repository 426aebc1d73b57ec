/*
 * Moves one vote from a player back to the pool but never takes the player below the per-player
 * minimum, then rebinds all rows so the button states follow.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.newlist;

import android.view.View;

class MinusClickListener implements View.OnClickListener {
    final PlayerAdapter adapter;
    final ActVotePopupWindow.PlayerBean playerBean;

    MinusClickListener(PlayerAdapter adapter, ActVotePopupWindow.PlayerBean playerBean) {
        this.adapter = adapter;
        this.playerBean = playerBean;
    }

    @Override
    public void onClick(View v) {
        if (playerBean.getNumber() > adapter.minVotes) {
            playerBean.setNumber(playerBean.getNumber() - 1);
            adapter.popupWindow.remainingVotes++;
            adapter.popupWindow.adapter.notifyDataSetChanged();
        }
    }
}
