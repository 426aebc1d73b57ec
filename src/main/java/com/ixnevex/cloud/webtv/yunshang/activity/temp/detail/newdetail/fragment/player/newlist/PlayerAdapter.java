/*
 * Binds each player row of the vote popup: cover image, name, existing count and current
 * allocation. Plus and minus are enabled only when a move is possible. minVotes is the per-player
 * minimum, the same num that every row starts at.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.newlist;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;


import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

class PlayerAdapter extends CommonAdapter<ActVotePopupWindow.PlayerBean> {

    final ActVotePopupWindow popupWindow;
    final int minVotes;

    PlayerAdapter(ActVotePopupWindow popupWindow, Context context, int layoutId, List<ActVotePopupWindow.PlayerBean> players, int votes) {
        super(context, layoutId, players);
        this.popupWindow = popupWindow;
        this.minVotes = votes;
    }

    @Override
    protected void convert(ViewHolder holder, ActVotePopupWindow.PlayerBean item, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.cover);
        Glide.with(popupWindow.activity).load(item.getCover()).apply(new RequestOptions().placeholder(R.drawable.cover_large_default).placeholder(R.drawable.cover_large_default)).into(imageView);
        holder.setText(R.id.name, item.getName());
        holder.setText(R.id.vote_num, "当前票数" + item.getCurNum() + "票");
        TextView plus = (TextView) holder.getView(R.id.add_btn);
        TextView minus = (TextView) holder.getView(R.id.minus_btn);
        TextView num = (TextView) holder.getView(R.id.num);
        num.setText(String.valueOf(item.getNumber()));
        // Minus is off at or below the minimum, matching the check in MinusClickListener.
        if (item.getNumber() <= minVotes) {
            minus.setEnabled(false);
        } else {
            minus.setEnabled(true);
        }
        // Plus is off for every row once the pool is empty.
        if (popupWindow.remainingVotes <= 0) {
            plus.setEnabled(false);
        } else {
            plus.setEnabled(true);
        }
        // Listeners are made anew on each bind so that a recycled row acts on the item it now
        // shows, not on the one it showed before.
        plus.setOnClickListener(new PlusClickListener(this, item));
        minus.setOnClickListener(new MinusClickListener(this, item));
        num.setOnClickListener(new NumberClickListener(this, item, num));
    }
}
