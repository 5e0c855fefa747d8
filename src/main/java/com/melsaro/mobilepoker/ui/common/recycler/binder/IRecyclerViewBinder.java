/*
 * Lets a screen fill RecyclerAdapter rows: data rows arrive with the item and adapter position,
 * the empty row after the adapter has set its image and title.
 */
package com.melsaro.mobilepoker.ui.common.recycler.binder;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.ui.common.recycler.EmptyRecyclerData;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;

/**
 * Binds the rows of a RecyclerAdapter: each data row, and the empty row when the list has no data.
 */
public interface IRecyclerViewBinder<T> {
    void onBindViewHolder(RecyclerView.ViewHolder holder, T data, int position);

    /**
     * The default leaves the adapter's empty row as it is.
     */
    default void onEmptyItem(EmptyItemViewHolder holder, EmptyRecyclerData emptyRecyclerData) {
    }
}
