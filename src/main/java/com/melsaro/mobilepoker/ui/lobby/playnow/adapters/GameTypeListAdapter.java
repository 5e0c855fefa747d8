/*
 * Binds the game-type choices of the play-now popup. It turns each item's variant and hi-lo flag
 * into a title through PokerUtil, then uses PlayNowListAdapter's shared binding for text, bold
 * selection and clicks.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow.adapters;

import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.lobby.playnow.GameTypeItemHolderFactory;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.GameType;
import com.melsaro.mobilepoker.util.PokerUtil;

/**
 * The game types of the play-now popup, each shown by its variant's name.
 */
public class GameTypeListAdapter extends PlayNowListAdapter<GameType> {

    public GameTypeListAdapter(ItemHolderFactory holderFactory, RecyclerViewBinder<GameType> viewBinder) {
        super(holderFactory, viewBinder);
    }

    public void onBindGameTypeItem(GameTypeItemHolderFactory.ItemViewHolder holder, GameType gameType, int position) {
        // position is unused; two game types with the same variant and hi-lo flag get the same
        // title.
        bindItem(holder.itemView, holder.text, PokerUtil.getPlayNowVariantTitle(gameType.getVariant(), gameType.isHiLo()), gameType);
    }
}
