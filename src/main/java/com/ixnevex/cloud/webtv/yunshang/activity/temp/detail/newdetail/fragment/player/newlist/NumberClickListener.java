/*
 * Opens the number-pick dialog for one row, filled in with that player's current allocation. It
 * wires the dialog's add, minus and commit buttons to listeners that share this row's player and
 * text view.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.newlist;

import android.view.View;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.CommonDialog;

class NumberClickListener implements View.OnClickListener {
    final PlayerAdapter adapter;
    final ActVotePopupWindow.PlayerBean playerBean;
    final TextView numView;

    NumberClickListener(PlayerAdapter adapter, ActVotePopupWindow.PlayerBean playerBean, TextView numView) {
        this.adapter = adapter;
        this.playerBean = playerBean;
        this.numView = numView;
    }

    @Override
    public void onClick(View v) {
        // A fresh dialog starts with no pending change, so a delta left by an earlier dialog is
        // never applied.
        adapter.popupWindow.voteDelta = 0;
        // Stored on the popup because the three dialog listeners reach its input field through
        // this field.
        adapter.popupWindow.dialog = new CommonDialog.Builder(adapter.popupWindow.activity)
                .setLayout(R.layout.dialog_num_pick)
                .setCancelable(true)
                .setText(R.id.num, String.valueOf(playerBean.getNumber()))
                .addOnClickListener(R.id.add_btn, new IncreaseClickListener(this))
                .addOnClickListener(R.id.minus_btn, new DecreaseClickListener(this))
                .addOnClickListener(R.id.commit, new CommitClickListener(this));
        adapter.popupWindow.dialog.show();
    }
}
