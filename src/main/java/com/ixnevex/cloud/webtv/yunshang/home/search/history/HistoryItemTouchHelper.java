/*
 * Attaches swipe-to-delete to a HistoryAdapter: a swipe either way removes the row from the
 * adapter and its list.
 */
package com.ixnevex.cloud.webtv.yunshang.home.search.history;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swiping a saved keyword sideways deletes it.
 */
public class HistoryItemTouchHelper extends ItemTouchHelper {

    public HistoryItemTouchHelper(final HistoryAdapter adapter) {
        // Zero drag directions turn dragging off; swipes go left or right.
        super(new SimpleCallback(0, LEFT | RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                                  @NonNull RecyclerView.ViewHolder target) {
                // Never reached with dragging off; false means no move.
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // The adapter removes the keyword and notifies the row's removal.
                adapter.remove(viewHolder.getAdapterPosition());
            }
        });
    }
}
