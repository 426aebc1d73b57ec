/*
 * Applies the number typed or stepped in the number-pick dialog to one player's allocation. It
 * keeps the pool from going negative and the player from going below the minimum, then hides the
 * keyboard and closes the dialog.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.newlist;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

import es.dmoral.toasty.Toasty;

class CommitClickListener implements View.OnClickListener {
    final NumberClickListener numberListener;

    CommitClickListener(NumberClickListener numberListener) {
        this.numberListener = numberListener;
    }

    @Override
    public void onClick(View v) {
        EditText commit = (EditText) numberListener.adapter.popupWindow.dialog.getDialog().findViewById(R.id.num);
        // voteDelta becomes the typed value minus the current allocation; empty or non-numeric
        // text makes it 0.
        try {
            numberListener.adapter.popupWindow.voteDelta = Integer.parseInt(commit.getText().toString()) - numberListener.playerBean.getNumber();
        } catch (Exception e) {
            numberListener.adapter.popupWindow.voteDelta = 0;
        }
        // Asking for more than the pool holds gives the player all that is left: with number 2,
        // remaining 3 and typed 10, the delta is 8, so the player ends at 5 and the pool at 0.
        if (numberListener.adapter.popupWindow.voteDelta > numberListener.adapter.popupWindow.remainingVotes) {
            Toasty.normal(numberListener.adapter.popupWindow.activity, "剩余票数不足！", Toast.LENGTH_LONG).show();
            numberListener.numView.setText(String.valueOf(numberListener.playerBean.getNumber() + numberListener.adapter.popupWindow.remainingVotes));
            numberListener.playerBean.setNumber(numberListener.playerBean.getNumber() + numberListener.adapter.popupWindow.remainingVotes);
            numberListener.adapter.popupWindow.remainingVotes = 0;
            numberListener.adapter.popupWindow.adapter.notifyDataSetChanged();
        } else if (StringUtils.isNotEmpty(commit.getText().toString())) {
            // A result below the minimum is raised to it: with minimum 2, number 5 and typed 0,
            // the delta becomes -3, the pool gains 3 and the player ends at 2.
            if (numberListener.playerBean.getNumber() + numberListener.adapter.popupWindow.voteDelta < numberListener.adapter.minVotes) {
                Toasty.normal(numberListener.adapter.popupWindow.activity, "至少投" + numberListener.adapter.minVotes + "票", Toast.LENGTH_LONG).show();
                numberListener.adapter.popupWindow.voteDelta = numberListener.adapter.minVotes - numberListener.playerBean.getNumber();
                numberListener.adapter.popupWindow.remainingVotes -= numberListener.adapter.popupWindow.voteDelta;
                numberListener.playerBean.setNumber(numberListener.adapter.minVotes);
            } else {
                numberListener.numView.setText(String.valueOf(numberListener.playerBean.getNumber() + numberListener.adapter.popupWindow.voteDelta));
                numberListener.adapter.popupWindow.remainingVotes -= numberListener.adapter.popupWindow.voteDelta;
                numberListener.playerBean.setNumber(numberListener.playerBean.getNumber() + numberListener.adapter.popupWindow.voteDelta);
            }
            // In the minimum case the row text is not set directly; this rebind redraws it along
            // with the plus and minus states.
            numberListener.adapter.popupWindow.adapter.notifyDataSetChanged();
        }
        InputMethodManager imm = (InputMethodManager) numberListener.adapter.popupWindow.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(commit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        numberListener.adapter.popupWindow.dialog.dismiss();
    }
}
