/*
 * Shows the keyword list it is given as text rows, and each tap reports the row's current position
 * to the listener. remove changes that same list and notifies the adapter, so removals show with
 * animation.
 */
package com.ixnevex.cloud.webtv.yunshang.home.search.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.cloud.webtv.yunshang.R;

import java.util.List;

/**
 * The saved search keywords, newest last; a tap searches the keyword again.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.Holder> {
    /**
     * Held, not copied: remove changes the caller's list.
     */
    private final List<String> keywords;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public HistoryAdapter(List<String> keywords) {
        this.keywords = keywords;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Drops one keyword, as a swipe asks. */
    public void remove(int position) {
        // position must lie within 0 to size minus 1, or List.remove throws.
        keywords.remove(position);
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        holder.keyword.setText(keywords.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (listener != null) {
                    // The position is read at click time because removals shift rows without
                    // rebinding them.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView keyword;

        Holder(View itemView) {
            super(itemView);
            keyword = itemView.findViewById(R.id.keyword);
        }
    }
}
