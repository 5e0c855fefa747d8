/*
 * Builds the holders for data rows and picks each item's view type.
 */
package com.melsaro.mobilepoker.ui.common.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Creates the view holders of a list's data rows. A factory with more than one kind of row tells
 * the kind of each item through getItemViewType; view type 0 is taken by the adapter's empty row.
 */
public interface ItemHolderFactory {
    /**
     * 1 keeps data rows apart from the empty row's type 0.
     */
    int DEFAULT_VIEW_TYPE = 1;

    RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType);

    default int getItemViewType(Object item) {
        return DEFAULT_VIEW_TYPE;
    }
}
