/*
 * Keeps one seat's CardView objects in a list that mirrors the children of the seat's card row, so
 * a discard can remove a card from both at once. populateCardsList must run first, because it
 * finds the row that addCards and onDiscardCards write to; only the reset, fold and reveal paths
 * check for a missing row. addCards appends, while revealCards and resetCards start over.
 * onPlayerFold dims the row until the next reset or add brings it back to full opacity.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.ui.table.customViews.CardView;
import com.melsaro.mobilepoker.ui.table.customViews.PlayerView;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the cards of one seat into its card row: hidden backs for other players, faces for the
 * local player and for revealed hands.
 */
public class CardsController {

    /**
     * Null until populateCardsList runs; addCards and onDiscardCards need it set.
     */
    private LinearLayout cardsContainer;
    /**
     * Holds the same CardViews, in the same order, as the row's children: cards enter both through
     * addCards and leave both through the reset and discard paths.
     */
    private final List<CardView> cardViews = new ArrayList<>();

    /**
     * Binds the controller to the seat's card row.
     */
    public void populateCardsList(PlayerView playerView) {
        cardsContainer = playerView.findViewById(R.id.playerCardsContainer);
        // Both the list and the row are emptied, so a seat that is bound again starts with no
        // cards.
        cardViews.clear();
        cardsContainer.removeAllViews();
    }

    /**
     * Adds the cards after those already shown. Cards of other players are drawn face down
     * unless the server sent their faces.
     */
    public void addCards(Context context, List<CardData> cardDatas, String cardType, CardConfig cardConfig,
                         boolean isMe) {
        // A null list changes nothing, not even the row's visibility or alpha.
        if (cardDatas == null) {
            return;
        }
        cardsContainer.setVisibility(View.VISIBLE);
        // Full opacity undoes any dimming left by onPlayerFold.
        cardsContainer.setAlpha(1f);
        int width = ((ThemeManager) context.getResources()).getCardDimension(R.dimen.player_card_width, true);
        int height = ((ThemeManager) context.getResources()).getCardDimension(R.dimen.player_card_height, true);
        for (CardData cardData : cardDatas) {
            CardView cardView = new CardView(context);
            cardView.setCardDrawable(cardType, cardData);
            cardsContainer.addView(cardView, new LinearLayout.LayoutParams(width, height));
            cardViews.add(cardView);
        }
    }

    public void resetCards() {
        cardViews.clear();
        if (cardsContainer != null) {
            cardsContainer.removeAllViews();
            cardsContainer.setAlpha(1f);
        }
    }

    public void onHandStart() {
        resetCards();
    }

    /**
     * A folded hand stays visible, dimmed.
     */
    public void onPlayerFold() {
        if (cardsContainer != null) {
            cardsContainer.setAlpha(0.4f);
        }
    }

    /**
     * Replaces the seat's cards by the revealed ones.
     */
    public void revealCards(List<CardData> cardDatas, String cardType, CardConfig cardConfig, boolean isMe) {
        if (cardsContainer == null || cardDatas == null) {
            return;
        }
        Context context = cardsContainer.getContext();
        // The revealed cards replace the shown ones rather than follow them: the reset empties
        // both the list and the row first.
        resetCards();
        addCards(context, cardDatas, cardType, cardConfig, isMe);
    }

    /**
     * Removes the cards marked for discard.
     */
    public void onDiscardCards() {
        // Iterates a copy because matching cards are removed from cardViews inside the loop; cards
        // with no data are always kept.
        for (CardView cardView : new ArrayList<>(cardViews)) {
            if (cardView.getCardData() != null && cardView.getCardData().isSelectedForDiscard()) {
                cardsContainer.removeView(cardView);
                cardViews.remove(cardView);
            }
        }
    }
}
