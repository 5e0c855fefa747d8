/*
 * Creates holders for the card list nested in each recent-table row. The card layout is inflated
 * into the parent, and its CardView is kept on the holder so binding code can show a card without
 * another lookup.
 */
package com.melsaro.mobilepoker.ui.recentTableBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.table.customViews.CardView;

/**
 * Rows of a recent table's small card list: one card each.
 */
public class RecentCardHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recent_card_item, parent, false));
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final CardView cardView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.recent_card);
        }
    }
}
