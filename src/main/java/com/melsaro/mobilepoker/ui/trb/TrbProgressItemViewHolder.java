/*
 * Keeps the progress view, which is also the holder's itemView, in a typed field so code that
 * binds a payout band can reach it without a cast.
 */
package com.melsaro.mobilepoker.ui.trb;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the one view of a payout band in the carousel.
 */
class TrbProgressItemViewHolder extends RecyclerView.ViewHolder {
    final TrueRakebackProgressView trueRakebackProgressView;

    TrbProgressItemViewHolder(TrueRakebackProgressView trueRakebackProgressView) {
        super(trueRakebackProgressView);
        this.trueRakebackProgressView = trueRakebackProgressView;
    }
}
