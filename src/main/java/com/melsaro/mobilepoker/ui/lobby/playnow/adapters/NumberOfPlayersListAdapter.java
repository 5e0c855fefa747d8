/*
 * Binds the table-size choices of the play-now popup. It formats each player count through a
 * string resource taken from the row's context, then uses PlayNowListAdapter's shared binding for
 * text, bold selection and clicks.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow.adapters;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.lobby.playnow.NumberOfPlayersItemHolderFactory;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.NumberOfPlayer;

/**
 * The table sizes of the play-now popup.
 */
public class NumberOfPlayersListAdapter extends PlayNowListAdapter<NumberOfPlayer> {

    public NumberOfPlayersListAdapter(ItemHolderFactory holderFactory, RecyclerViewBinder<NumberOfPlayer> viewBinder) {
        super(holderFactory, viewBinder);
    }

    public void onBindNumberOfPlayersItem(NumberOfPlayersItemHolderFactory.ItemViewHolder holder, NumberOfPlayer numberOfPlayer, int position) {
        // The count is passed as a String, so the resource's format argument receives text rather
        // than a number.
        String text = holder.itemView.getContext().getString(R.string.number_of_players_value_play_now,
                String.valueOf(numberOfPlayer.getNumberOfPlayer()));
        bindItem(holder.itemView, holder.text, text, numberOfPlayer);
    }
}
