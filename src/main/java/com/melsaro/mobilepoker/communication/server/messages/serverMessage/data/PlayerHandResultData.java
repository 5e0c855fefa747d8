/*
 * Pairs one pot winner with his hand rank as a raw number, the cards that make the hand and the
 * amount he takes.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import java.util.List;

/**
 * What one winner of a pot holds: his HandType value and the cards that make it.
 */
public class PlayerHandResultData {

    private int idPlayer;
    /**
     * Decode with HandType.getByValue, which turns an unknown number into HIDDEN.
     */
    private int handResult;
    private List<CardData> cardDataList;
    private long amount;

    public int getIdPlayer() {
        return idPlayer;
    }

    public int getHandResult() {
        return handResult;
    }

    public List<CardData> getCardDataList() {
        return cardDataList;
    }

    public long getAmount() {
        return amount;
    }
}
