/*
 * Gives an empty row to items whose type no other delegate matches, so that non-top rows of an
 * unknown type still get a view.
 */
package com.ixnevex.cloud.webtv.yunshang.base.adapter;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * An item of a type no row shows: an empty row.
 */
public class ItemBinderO extends NewsDelegate {
    /**
     * Holds twenty-one types: 1 to 19 plus 100 and 101. A type given to a new delegate must also
     * be added here, or both delegates would match it.
     */
    private static final Set<String> KNOWN_TYPES = new HashSet<>(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8",
            "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "100", "101"));

    public ItemBinderO() {
        super(null);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_news_empty;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean item, int position) {
        // A null type is not in the set, so it lands here. Top items are left out even when their
        // type is unknown.
        return !item.isTop() && !KNOWN_TYPES.contains(item.getType());
    }

    @Override
    public void convert(ViewHolder holder, GlobalNewsBean bean, int position) {
    }
}
