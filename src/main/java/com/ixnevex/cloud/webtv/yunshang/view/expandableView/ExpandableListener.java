package com.ixnevex.cloud.webtv.yunshang.view.expandableView;

/**
 * Taps on an expandable list.
 */
public interface ExpandableListener {
    /** A group was tapped; it has already opened or closed. */
    void onGroupClick(ExpandableGroup group);

    void onChildClick(Item item);
}
