/*
 * Shows each directory entry as a row with its title and phone number. Tapping a row starts a dial
 * intent with the number filled in, which opens the dialer without placing the call. The title
 * goes through the overridable title method, so a subclass can change how it is rendered while
 * keeping the binding and the tap.
 */
package com.ixnevex.cloud.webtv.yunshang.city.bestone.ontype;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.BestoneItemTypeBean;

import java.util.List;

/**
 * The directory's rows: name and phone number; a tap dials the number.
 */
public class BestoneTypeAdapter extends RecyclerView.Adapter<BestoneTypeAdapter.Holder> {
    protected final Context context;
    /**
     * Held, not copied, so changes made to the caller's list appear once the adapter is notified.
     */
    protected final List<BestoneItemTypeBean> items;

    public BestoneTypeAdapter(Context context, List<BestoneItemTypeBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_bestone_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final BestoneItemTypeBean item = items.get(position);
        holder.title.setText(title(item));
        holder.phone.setText(item.getPhone());
        // item is captured per bind, so a recycled row's listener dials the entry it was last
        // bound to.
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getPhone()))));
    }

    protected CharSequence title(BestoneItemTypeBean item) {
        return item.getTitle();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView phone;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            phone = view.findViewById(R.id.phone);
        }
    }
}
