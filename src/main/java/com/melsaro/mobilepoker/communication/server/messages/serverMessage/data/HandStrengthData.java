/*
 * Read-only hand strength for one table.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import java.util.List;

/**
 * The best hand the local player holds: its HandType value and the cards that make it.
 */
public class HandStrengthData {

    private int tableId;
    /**
     * Kept as a raw int rather than the HandType itself.
     */
    private int value;
    private List<CardData> cards;

    public int getTableId() {
        return tableId;
    }

    public int getValue() {
        return value;
    }

    public List<CardData> getCards() {
        return cards;
    }
}
