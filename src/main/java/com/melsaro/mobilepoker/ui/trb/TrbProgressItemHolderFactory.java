/*
 * Builds the RecyclerView holder for every item of the carousel, whatever the viewType: a fresh
 * TrueRakebackProgressView made from the parent's context, wrapped in a TrbProgressItemViewHolder.
 */
package com.melsaro.mobilepoker.ui.trb;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;

/**
 * Creates the payout band cards of the carousel.
 */
class TrbProgressItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        TrueRakebackProgressView progressView = new TrueRakebackProgressView(parent.getContext());
        // RecyclerView needs its own LayoutParams on its children; WRAP_CONTENT on both axes lets
        // the card measure itself.
        progressView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TrbProgressItemViewHolder(progressView);
    }
}
