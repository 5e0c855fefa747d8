/*
 * Read-only bounty record: table, player, and the amount as a long.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * A bounty on a ring table awarded to, or collected by, a player.
 */
public class BountyRingData {

    private int tableId;
    private int playerId;
    private long amount;

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public long getAmount() {
        return amount;
    }
}
