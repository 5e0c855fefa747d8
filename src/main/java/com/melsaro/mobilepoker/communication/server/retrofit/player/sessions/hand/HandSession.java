/*
 * Plain data holder for one row of the hand history, filled from the server's JSON answer; it has
 * no setters, so its fields are only read through the getters.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.player.sessions.hand;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;

import java.util.List;

/**
 * One hand that the member played: its number, the member's cards and the board, when it started,
 * the main pot and its winners as display texts, and the member's balance of the hand, as a text
 * and as an amount in the currency's smallest unit.
 */
public class HandSession {

    private long id;
    private List<CardData> cards;
    /**
     * startedAt and the pot texts are kept exactly as the server formats them; nothing here parses
     * them.
     */
    private String startedAt;
    private String mainPot;
    private String mainPotWinners;
    private String handBalance;
    /**
     * The numeric form of handBalance; as a long it holds amounts in the smallest unit beyond the
     * int range.
     */
    private long handBalanceAmount;

    public long getId() {
        return id;
    }

    public List<CardData> getCards() {
        return cards;
    }

    public String getStartedAt() {
        return startedAt;
    }

    public String getMainPot() {
        return mainPot;
    }

    public String getMainPotWinners() {
        return mainPotWinners;
    }

    public String getHandBalance() {
        return handBalance;
    }

    public long getHandBalanceAmount() {
        return handBalanceAmount;
    }
}
