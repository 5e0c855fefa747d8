/*
 * Read-only discard notice giving the table, the seat and the number of cards.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * A player's discard of selected cards on a draw-game table.
 */
public class DiscardSelectedCardsData {

    private int tableId;
    private int seatId;
    private int numberOfCards;
    /**
     * True when the discard was made automatically rather than by the player.
     */
    private boolean fromAutomation;

    public int getTableId() {
        return tableId;
    }

    public int getSeatId() {
        return seatId;
    }

    public int getNumberOfCards() {
        return numberOfCards;
    }

    public boolean isFromAutomation() {
        return fromAutomation;
    }
}
