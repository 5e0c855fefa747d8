/*
 * Identifies the table and the player who swapped cards in a draw round. The new cards themselves
 * are not part of it.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * A player who replaced cards on a draw-game table.
 */
public class PlayerReplacedCardsData {

    private int tableId;
    private int playerId;

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }
}
