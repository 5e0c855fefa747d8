/*
 * Creates one holder type for the player statistics list from a single layout, whatever the view
 * type. The holder exposes four text views that match the columns of a StatsUIData row: name,
 * hands played, total gain and gain per hand.
 */
package com.melsaro.mobilepoker.ui.table.chat.playerstatistics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Creates the rows of the session statistics of the table's players.
 */
public class PlayerStatisticsItemFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.player_statistics_item, parent, false));
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final PokerTextView nameTextView;
        public final PokerTextView handsPlayedTextView;
        public final PokerTextView gainTextView;
        public final PokerTextView gainPerHandTextView;

        /**
         * All four views are found once, when the holder is created, so binding a row only sets
         * text on these fields.
         */
        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.statsNameTextView);
            handsPlayedTextView = itemView.findViewById(R.id.statsHandsPlayedTextView);
            gainTextView = itemView.findViewById(R.id.statsGainTextView);
            gainPerHandTextView = itemView.findViewById(R.id.statsGainPerHandTextView);
        }
    }
}
