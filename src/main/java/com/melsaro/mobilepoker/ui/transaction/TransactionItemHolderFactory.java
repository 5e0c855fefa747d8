/*
 * Builds every transaction row holder from one layout, whatever the view type. The row is inflated
 * with the parent's context but not attached to the parent, so the RecyclerView can add it itself.
 */
package com.melsaro.mobilepoker.ui.transaction;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;

/**
 * Creates the rows of the transaction list.
 */
class TransactionItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new TransactionItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_item_layout, parent, false));
    }
}
