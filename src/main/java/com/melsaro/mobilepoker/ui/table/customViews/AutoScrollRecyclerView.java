/*
 * Sets a RecyclerView up as a horizontal list with the given adapter. On each data update it
 * scrolls to the last item.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;

import java.util.List;

/**
 * Puts a short horizontal list (a recent table's cards) into a RecyclerView and keeps it scrolled
 * to its newest item whenever its data changes.
 */
public class AutoScrollRecyclerView<T> {

    private final RecyclerView recyclerView;
    private final RecyclerAdapter<T> adapter;

    public AutoScrollRecyclerView(RecyclerView recyclerView, RecyclerAdapter<T> adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        // The false argument keeps the item order unreversed, so the newest, last item sits at the
        // right end.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    public void updateData(List<T> data) {
        adapter.updateList(data);
        // An empty list skips the scroll, since position -1 does not exist.
        if (adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }
}
