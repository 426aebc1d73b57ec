/*
 * Feeds a list view with vote player rows. Each row shows a player's logo, name, summary and hit
 * count, plus a signup view that reports the row position to an OnSignupClickListener. The list
 * arrives through setList and is read directly in getView, so a caller that replaces it has to
 * notify the list view itself; a null list shows no rows. Rows are recycled through a ViewHolder
 * kept in the row view's tag, and the listener is read again each time a row is bound.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.votecampaign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.VotePlayerBean;

import java.util.List;

public class VotePlayerAdapter extends BaseAdapter {
    Context context;
    List<VotePlayerBean> list;
    private OnSignupClickListener voteInterFace;

    public VotePlayerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list, which is the state before setList is called, reports zero rows, so no row
        // is ever requested.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<VotePlayerBean> getList() {
        return list;
    }

    public void setList(List<VotePlayerBean> list) {
        // Only stores the reference. The caller must call notifyDataSetChanged for the visible
        // rows to change.
        this.list = list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and bound once. Recycled rows reuse the holder stored in their tag
        // and skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vote_player, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // relative logo paths are prefixed with the configured server address
        String imageUrl=(list.get(position).getLogo().indexOf("http")!=-1)?list.get(position).getLogo():
                (String)AppContext.getInstance().getParam("ip")+list.get(position).getLogo();
        Glide.with(context).load(imageUrl)
                .apply(new RequestOptions().error(R.drawable.cover_large_default))
                .into(holder.itemVoteplayerIcon);
        holder.itemVoteplayerName.setText(list.get(position).getName());
        holder.itemVoteplayerSummary.setText(list.get(position).getSummary());
        holder.itemVotePraise.setText(list.get(position).getHitcount());
        if (voteInterFace != null) {
            // A fresh listener is attached on every bind, so a recycled row reports its current
            // position, not the one it was first created for.
            holder.itemVoteSignup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    voteInterFace.onSignupClick(position);
                }
            });
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.item_voteplayer_icon)
        ImageView itemVoteplayerIcon;
        @BindView(R.id.item_voteplayer_name)
        TextView itemVoteplayerName;
        @BindView(R.id.item_voteplayer_summary)
        TextView itemVoteplayerSummary;
        @BindView(R.id.item_vote_praise)
        TextView itemVotePraise;
        @BindView(R.id.item_vote_signup)
        TextView itemVoteSignup;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setVoteInterFace(OnSignupClickListener voteInterFace) {
        this.voteInterFace = voteInterFace;
    }

    public OnSignupClickListener getVoteInterFace() {
        return voteInterFace;
    }

    public interface OnSignupClickListener {
        void onSignupClick(int position);
    }
}
