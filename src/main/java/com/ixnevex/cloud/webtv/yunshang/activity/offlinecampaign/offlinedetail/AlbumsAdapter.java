/*
 * Shows album pictures as tiles loaded by Glide and forwards taps and long presses on a tile to
 * one optional listener, along with the tile's current position.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign.offlinedetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignAlbumsBean;

import java.util.ArrayList;
import java.util.List;

/** The pictures of an offline campaign's album, one tile each. */
public class AlbumsAdapter extends RecyclerView.Adapter<AlbumsAdapter.Holder> {
    private final Context context;
    /**
     * Starts empty. setData puts the caller's list itself in place, and getItemCount treats a null
     * list as zero items.
     */
    private List<OffLineCampaignAlbumsBean> data = new ArrayList<>();
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public AlbumsAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the whole list and rebinds every tile; there is no partial update.
     */
    public void setData(List<OffLineCampaignAlbumsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_offline_album, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // centerCrop fills the tile, and a failed load shows the default cover.
        Glide.with(context).load(data.get(position).getImgUrl())
                .apply(new RequestOptions().centerCrop().error(R.drawable.cover_large_default)).into(holder.image);
        // Listeners are set on each bind, and the position is read when the tap happens instead of
        // being captured here. A tile that has moved therefore reports its new position, while
        // getAdapterPosition gives RecyclerView.NO_POSITION (-1) for an item that is being
        // removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(v, holder.getAdapterPosition());
                }
                // Returning true consumes the long press, so the plain click does not fire as
                // well.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.offline_album_image);
        }
    }
}
