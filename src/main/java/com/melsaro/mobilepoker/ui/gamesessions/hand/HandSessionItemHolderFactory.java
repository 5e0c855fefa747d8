/*
 * Builds a hand-list row by inflating the row layout and wrapping it in a
 * HandSessionItemViewHolder, ignoring the view type.
 */
package com.melsaro.mobilepoker.ui.gamesessions.hand;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;

/**
 * Creates the rows of the hand list.
 */
class HandSessionItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is still
        // passed so the layout's own size parameters are applied.
        return new HandSessionItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hand_session_item_layout, parent, false));
    }
}
