/*
 * Supplies the row holders that both the ring-table list and the casino list use. createViewHolder
 * inflates lobby_table_item for the parent. The holder looks up its three text views once, so
 * binders fill them without calling findViewById again.
 */
package com.melsaro.mobilepoker.ui.lobby.ring;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Creates the rows of the lobby's table and tournament lists.
 */
public class LobbyTableHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so the layout's parameters resolve against it.
        return new LobbyTableViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lobby_table_item, parent, false));
    }

    /**
     * One row: name, details and players.
     */
    public static class LobbyTableViewHolder extends RecyclerView.ViewHolder {
        public final PokerTextView name;
        public final PokerTextView details;
        public final PokerTextView players;

        public LobbyTableViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.lobby_table_item_name);
            details = itemView.findViewById(R.id.lobby_table_item_details);
            players = itemView.findViewById(R.id.lobby_table_item_players);
        }
    }
}
