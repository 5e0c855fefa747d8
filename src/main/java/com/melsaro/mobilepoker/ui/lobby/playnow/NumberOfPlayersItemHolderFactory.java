/*
 * Builds the holders for the play-now number-of-players list. Every view type gets one shared
 * popup row. The holder keeps the text view that NumberOfPlayersListAdapter fills with the
 * formatted count.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Creates the rows of the play-now number-of-players list: one text each.
 */
public class NumberOfPlayersItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, as in the other play-now factories, and the row is inflated without
        // being attached to its parent.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.play_now_popup_item, parent, false));
    }

    /**
     * Row of one number-of-players choice.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final PokerTextView text;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Found once per holder so binding reuses it; findViewById gives null if the id is
            // absent from the layout.
            text = itemView.findViewById(R.id.play_now_popup_item_text);
        }
    }
}
