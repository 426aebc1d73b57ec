/*
 * Keeps the added groups plus a flat rows list built from them, and rows is the adapter's data:
 * each group, followed by its items when it is expanded. build() installs a GridLayoutManager
 * whose span lookup gives group rows the full width and child rows one span. It then fills rows
 * and attaches the adapter. A tap on a group flips its expanded flag, rebuilds rows, redraws the
 * list and only then tells the listener; a tap on a child only tells the listener.
 */
package com.ixnevex.cloud.webtv.yunshang.view.expandableView;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of groups that open on a tap to show their children, spanCount to a row. Add the groups,
 * then build() puts the list into the RecyclerView.
 */
public class ExpandableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;

    private final Context context;
    private final RecyclerView recyclerView;
    private final ExpandableListener listener;
    private final int spanCount;
    private final List<ExpandableGroup> groups = new ArrayList<>();
    /** The shown rows: groups, and the children of the expanded ones. */
    private final List<Object> rows = new ArrayList<>();

    public ExpandableAdapter(Context context, RecyclerView recyclerView, ExpandableListener listener, int spanCount) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.listener = listener;
        this.spanCount = spanCount;
    }

    /**
     * Returns this for chaining. rows is rebuilt only in build() and on a group tap, so a group
     * added later shows up only after one of those.
     */
    public ExpandableAdapter addGroup(String title, List<Item> items) {
        groups.add(new ExpandableGroup(title, items));
        return this;
    }

    public void build() {
        GridLayoutManager manager = new GridLayoutManager(context, spanCount);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A group spans all columns; with spanCount 3, four children fill one row of three
                // and a second row of one.
                return getItemViewType(position) == TYPE_GROUP ? spanCount : 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        // Rows are filled before the adapter is attached, so the first item count already includes
        // every group.
        refreshRows();
        recyclerView.setAdapter(this);
    }

    private void refreshRows() {
        // Groups start collapsed, so right after build() rows holds only groups. With A expanded
        // over two items and B closed, rows is [A, a1, a2, B].
        rows.clear();
        for (ExpandableGroup group : groups) {
            rows.add(group);
            if (group.expanded) {
                rows.addAll(group.items);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof ExpandableGroup ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (viewType == TYPE_GROUP) {
            text.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Object row = rows.get(position);
        TextView text = (TextView) holder.itemView;
        if (row instanceof ExpandableGroup) {
            text.setText(((ExpandableGroup) row).title);
        } else {
            text.setText(((Item) row).getName());
        }
        // The click listener captures the row object rather than its position, so a tap acts on
        // the row bound here.
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (row instanceof ExpandableGroup) {
                    ExpandableGroup group = (ExpandableGroup) row;
                    group.expanded = !group.expanded;
                    refreshRows();
                    // Every row is redrawn, because the number and positions of the rows after
                    // this group change.
                    notifyDataSetChanged();
                    listener.onGroupClick(group);
                } else {
                    listener.onChildClick((Item) row);
                }
            }
        });
    }
}
