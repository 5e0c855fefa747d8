/*
 * Read-only jackpot win giving the table, the winner's id and name, and the amount as a long.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * A jackpot won on a table.
 */
public class JackpotWonData {

    private int tableId;
    private int playerId;
    private String playerName;
    private long amount;

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public long getAmount() {
        return amount;
    }
}
