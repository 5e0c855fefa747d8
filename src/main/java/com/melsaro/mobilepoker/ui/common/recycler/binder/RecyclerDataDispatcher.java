/*
 * Receiving side of RecyclerViewBinder, which forwards each data row to onData at once and the
 * empty row to onEmptyData on a later turn of the view's message queue.
 */
package com.melsaro.mobilepoker.ui.common.recycler.binder;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.ui.common.recycler.EmptyRecyclerData;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;

/**
 * Receives each data row to bind, and the empty row when the list has no data.
 */
public interface RecyclerDataDispatcher<T> {
    void onData(RecyclerView.ViewHolder viewHolder, T data, int position);

    /**
     * Optional; the default keeps the empty row unchanged.
     */
    default void onEmptyData(EmptyItemViewHolder viewHolder, EmptyRecyclerData data) {
    }
}
