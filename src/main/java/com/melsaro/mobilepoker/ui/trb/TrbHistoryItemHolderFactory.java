/*
 * Builds every rakeback history row holder from one layout, whatever the view type. The row is
 * inflated with the parent's context but not attached to the parent, so the RecyclerView adds it
 * itself.
 */
package com.melsaro.mobilepoker.ui.trb;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;

/**
 * Creates the rows of the rakeback history.
 */
class TrbHistoryItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new TrbHistoryItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.trb_history_item_layout, parent, false));
    }
}
