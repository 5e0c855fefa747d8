/*
 * Turns the server's HandSession list into row data for the hand list. create walks the sessions
 * in order and gives each row its index as position. Each row copies the fields the row views
 * show. The row keeps the hand id for a replay request.
 */
package com.melsaro.mobilepoker.ui.gamesessions.hand;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.retrofit.player.sessions.hand.HandSession;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the hand list: the hand's number, cards, start, main pot, winners and the member's
 * balance of the hand.
 */
class HandSessionUIData extends RecyclerData {
    /**
     * Private, unlike the other fields; it is read through getId.
     */
    private final long handId;
    final List<CardData> cards;
    final CharSequence startedAt;
    final CharSequence mainPot;
    final CharSequence mainPotWinners;
    final CharSequence handBalance;
    /**
     * The balance as a number, next to handBalance, which is the text shown.
     */
    final long handBalanceAmount;

    private HandSessionUIData(int position, HandSession handSession) {
        super(position);
        handId = handSession.getId();
        // A missing card list becomes an empty one, so row code can loop over cards without a null
        // check.
        cards = handSession.getCards() != null ? handSession.getCards() : new ArrayList<>();
        startedAt = handSession.getStartedAt();
        mainPot = handSession.getMainPot();
        mainPotWinners = handSession.getMainPotWinners();
        handBalance = handSession.getHandBalance();
        handBalanceAmount = handSession.getHandBalanceAmount();
    }

    /**
     * Rows in list order.
     */
    static List<HandSessionUIData> create(List<HandSession> handSessions) {
        // Positions follow list order: three sessions become rows at positions 0, 1 and 2. An
        // empty list gives no rows; handSessions itself must not be null, since size() is called
        // on it.
        List<HandSessionUIData> list = new ArrayList<>();
        for (int i = 0; i < handSessions.size(); i++) {
            list.add(new HandSessionUIData(i, handSessions.get(i)));
        }
        return list;
    }

    /**
     * The hand's number, which a replay request names.
     */
    long getId() {
        return handId;
    }
}
