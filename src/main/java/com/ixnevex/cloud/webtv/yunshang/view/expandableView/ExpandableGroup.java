package com.ixnevex.cloud.webtv.yunshang.view.expandableView;

import java.util.List;

/**
 * A group row of an expandable list and its children, shown while it is expanded.
 */
public class ExpandableGroup {
    final String title;
    final List<Item> items;
    boolean expanded;

    ExpandableGroup(String title, List<Item> items) {
        this.title = title;
        this.items = items;
    }
}
