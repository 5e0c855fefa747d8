/*
 * Holds the views of one rakeback history row, looked up once by id when the holder is built, so
 * an adapter can fill the date, rakeback, multiplier and collect button without searching again.
 */
package com.melsaro.mobilepoker.ui.trb;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

class TrbHistoryItemViewHolder extends RecyclerView.ViewHolder {
    public final PokerTextView trbHistoryDate;
    public final PokerTextView trbHistoryRakeback;
    public final PokerTextView trbHistoryMultiplier;
    public final PokerButton trbHistoryCollect;

    public TrbHistoryItemViewHolder(final View item) {
        super(item);
        trbHistoryDate = item.findViewById(R.id.trb_history_item_date);
        trbHistoryRakeback = item.findViewById(R.id.trb_history_item_rakeback);
        trbHistoryMultiplier = item.findViewById(R.id.trb_history_item_multiplier);
        trbHistoryCollect = item.findViewById(R.id.trb_history_collect);
    }
}
