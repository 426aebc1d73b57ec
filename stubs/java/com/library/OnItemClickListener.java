// Stand-in for the PopupView library (not served): told which font size step was picked.
package com.library;

public interface OnItemClickListener {
    /** position and size are the picked step (0 smallest .. 4 largest); text is its label. */
    void onItemClick(int position, int size, String text);
}
