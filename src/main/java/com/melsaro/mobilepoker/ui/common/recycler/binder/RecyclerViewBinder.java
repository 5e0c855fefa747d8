/*
 * Adapts one RecyclerDataDispatcher to IRecyclerViewBinder, passing data rows through unchanged
 * and deferring the empty row.
 */
package com.melsaro.mobilepoker.ui.common.recycler.binder;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.ui.common.recycler.EmptyRecyclerData;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;

/**
 * Binder that hands every row to one dispatcher.
 */
public class RecyclerViewBinder<T> implements IRecyclerViewBinder<T> {
    private final RecyclerDataDispatcher<T> dispatcher;

    public RecyclerViewBinder(RecyclerDataDispatcher<T> dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, T data, int position) {
        dispatcher.onData(holder, data, position);
    }

    /**
     * The dispatcher runs after onBindViewHolder has returned, so whatever it sets on the holder
     * wins over the adapter's defaults.
     */
    @Override
    public void onEmptyItem(EmptyItemViewHolder holder, EmptyRecyclerData emptyRecyclerData) {
        // posted past the list's layout pass, which would lose the layout of views the dispatcher shows
        holder.itemView.post(() -> dispatcher.onEmptyData(holder, emptyRecyclerData));
    }
}
