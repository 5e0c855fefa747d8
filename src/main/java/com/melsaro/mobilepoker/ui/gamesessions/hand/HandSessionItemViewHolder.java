/*
 * Holds the views of one hand row, found once when the holder is created. Binding code then writes
 * the hand's texts, replay icon and cards straight into these fields. Lookups are not repeated
 * when a row is recycled.
 */
package com.melsaro.mobilepoker.ui.gamesessions.hand;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.table.customViews.CardView;

/**
 * The views of one hand row: its texts, the replay icon and up to seven cards.
 */
class HandSessionItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Package-private and final: binding code in this package sets them directly, and a holder
     * always keeps the views of the item view it was built with.
     */
    final TextView handIdTextView;
    final TextView dateHandPlayedTextView;
    final TextView mainPotTextView;
    final TextView winnerTextView;
    final TextView handBalanceTextView;
    final ImageView startHandReplayImageView;
    /**
     * Seven fixed card slots, one per card id in the row layout; a hand with fewer cards leaves
     * some slots for the binding code to deal with.
     */
    final CardView cardView1;
    final CardView cardView2;
    final CardView cardView3;
    final CardView cardView4;
    final CardView cardView5;
    final CardView cardView6;
    final CardView cardView7;

    /**
     * Each findViewById runs once per holder, not per bind; an id missing from the layout leaves
     * its field null.
     */
    HandSessionItemViewHolder(@NonNull View itemView) {
        super(itemView);
        handIdTextView = itemView.findViewById(R.id.hand_session_item_hand_id);
        dateHandPlayedTextView = itemView.findViewById(R.id.hand_session_item_date);
        mainPotTextView = itemView.findViewById(R.id.hand_session_item_main_pot);
        winnerTextView = itemView.findViewById(R.id.hand_session_item_winner);
        handBalanceTextView = itemView.findViewById(R.id.hand_session_item_hand_balance);
        startHandReplayImageView = itemView.findViewById(R.id.hand_session_item_replay);
        cardView1 = itemView.findViewById(R.id.hand_session_item_card_1);
        cardView2 = itemView.findViewById(R.id.hand_session_item_card_2);
        cardView3 = itemView.findViewById(R.id.hand_session_item_card_3);
        cardView4 = itemView.findViewById(R.id.hand_session_item_card_4);
        cardView5 = itemView.findViewById(R.id.hand_session_item_card_5);
        cardView6 = itemView.findViewById(R.id.hand_session_item_card_6);
        cardView7 = itemView.findViewById(R.id.hand_session_item_card_7);
    }
}
