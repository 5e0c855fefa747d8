/*
 * myCards holds the hand as last given, and drawCards rebuilds every CardView from it, so every
 * change to the list is followed by a redraw. Each card's tap sends a SelectCardRequest with the
 * card's position and the table id stored by updateRoundNameAndVisibility, so that method must
 * have run for a tap to name the right table. discardSelectedCards removes cards from myCards at
 * once but lets their views slide out and fade for 300 ms before the redraw. initView must come
 * first, since the other methods use the views and the sender it stores.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.SelectCardRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.GameStatus;
import com.melsaro.mobilepoker.ui.stockUI.UIMessageSender;
import com.melsaro.mobilepoker.ui.table.customViews.CardView;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Draw games: the local player's hand, large, under the table, where the cards to replace are
 * marked, and the name of the betting round. initView takes the root view and the sender.
 */
public class DrawingGameController {

    /**
     * The card type handed to CardView.setCardDrawable for every card of the hand.
     */
    private static final String CARD_TYPE = "card_draw_type";

    private ViewGroup drawContainer;
    private LinearLayout myCardsContainer;
    private PokerTextView roundNameTextView;
    private final List<CardData> myCards = new ArrayList<>();
    private UIMessageSender uiMessageSender;
    /**
     * Zero until a visible updateRoundNameAndVisibility reads it from the table information; card
     * taps send it.
     */
    private int tableId;

    public void initView(View rootView, UIMessageSender uiMessageSender) {
        drawContainer = rootView.findViewById(R.id.drawGameContainer);
        myCardsContainer = rootView.findViewById(R.id.drawMyCardsContainer);
        roundNameTextView = rootView.findViewById(R.id.drawRoundTextView);
        this.uiMessageSender = uiMessageSender;
    }

    /**
     * The marks for discard changed: the hand is drawn again from the player's cards.
     */
    public void toggleMyCards(PlayerData myData, CardConfig cardConfig) {
        if (myData != null) {
            setMyCards(myData.getCardDatas(), cardConfig);
        }
    }

    public void setMyCards(List<CardData> cards, CardConfig cardConfig) {
        // A null list leaves the hand empty, and the row is drawn with no cards.
        myCards.clear();
        if (cards != null) {
            myCards.addAll(cards);
        }
        drawCards();
    }

    /**
     * The panel shows in draw games only, for a seated player; the round name follows the game
     * status.
     */
    public void updateRoundNameAndVisibility(TableData tableData) {
        // A spectator, who has no own data, or a variant that is not a draw game hides the whole
        // panel.
        boolean visible = PokerUtil.isDrawGame(tableData.getVariant()) && tableData.getMyData() != null;
        drawContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Without table information, the table id and the round name keep their previous values.
        if (!visible || tableData.getTableInformation() == null) {
            return;
        }
        tableId = tableData.getTableInformation().getId();
        GameStatus status = GameStatus.getByValue(tableData.getTableInformation().getStatus());
        // The board statuses are reused for draw rounds: PRE_FLOP is the first betting round, and
        // FLOP, TURN and RIVER are the first, second and third draw; any other status blanks the
        // name.
        switch (status) {
            case PRE_FLOP:
                roundNameTextView.setText(R.string.draw_round_first_bet);
                break;
            case FLOP:
                roundNameTextView.setText(R.string.draw_round_first_draw);
                break;
            case TURN:
                roundNameTextView.setText(R.string.draw_round_second_draw);
                break;
            case RIVER:
                roundNameTextView.setText(R.string.draw_round_third_draw);
                break;
            default:
                roundNameTextView.setText("");
                break;
        }
    }

    public void resetMyCards(UIMessageSender uiMessageSender) {
        myCards.clear();
        drawCards();
    }

    /**
     * The discarded cards leave the hand: count cards from start, shifted out to the left or
     * right.
     */
    public void discardSelectedCards(UIMessageSender uiMessageSender, int start, int count, boolean toLeft) {
        // start and count are clamped to the hand. With five cards, start 4 and count 3 give from
        // 4 and to 5, so one card is removed; a negative count removes nothing.
        int from = Math.max(0, Math.min(start, myCards.size()));
        int to = Math.min(myCards.size(), from + Math.max(0, count));
        for (int i = from; i < to; i++) {
            // Views are matched by index, which relies on the row holding one child per card, in
            // myCards order, as drawCards builds it.
            View cardView = myCardsContainer.getChildAt(i);
            if (cardView != null) {
                int width = cardView.getWidth();
                // Slides the card one card width to the chosen side while fading it out.
                cardView.animate().translationX(toLeft ? -width : width).alpha(0f).setDuration(300).start();
            }
        }
        // subList().clear() removes the range from myCards itself, before the views are gone.
        myCards.subList(from, to).clear();
        // The redraw waits the same 300 ms as the animation, so the cards vanish before the row is
        // rebuilt.
        myCardsContainer.postDelayed(this::drawCards, 300);
    }

    private void drawCards() {
        // Before initView there is no row to draw into.
        if (myCardsContainer == null) {
            return;
        }
        myCardsContainer.removeAllViews();
        int width = myCardsContainer.getResources().getDimensionPixelSize(R.dimen.table_card_width);
        int height = myCardsContainer.getResources().getDimensionPixelSize(R.dimen.table_card_height);
        for (CardData card : myCards) {
            CardView cardView = new CardView(myCardsContainer.getContext());
            cardView.setCardDrawable(CARD_TYPE, card);
            // a tap marks the card to replace, or unmarks it
            int index = myCardsContainer.getChildCount();
            cardView.setOnClickListener(v -> uiMessageSender.sendMessage(SelectCardRequest.create(tableId, index)));
            myCardsContainer.addView(cardView, new LinearLayout.LayoutParams(width, height));
        }
    }
}
