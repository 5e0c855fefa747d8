/*
 * Binds the buy-in choices of the play-now popup. It formats each amount with its own currency and
 * then hands the text to the shared bold-selection binding of PlayNowListAdapter.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow.adapters;

import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.lobby.playnow.BuyInItemHolderFactory;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.BuyIn;

/**
 * The buy-ins of the play-now popup, each shown in its currency.
 */
public class BuyInListAdapter extends PlayNowListAdapter<BuyIn> {

    public BuyInListAdapter(ItemHolderFactory holderFactory, RecyclerViewBinder<BuyIn> viewBinder) {
        super(holderFactory, viewBinder);
    }

    public void onBindBuyInItem(BuyInItemHolderFactory.ItemViewHolder holder, BuyIn buyIn, int position) {
        // position is unused; the text comes from the item's currency formatting its buy-in
        // amount.
        bindItem(holder.itemView, holder.text, buyIn.getCurrency().getUserFriendlyValue(buyIn.getBuyIn()), buyIn);
    }
}
