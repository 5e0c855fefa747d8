/*
 * Read-only: table and player, with the reconnect time in seconds held as a long.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * A player's disconnection protection on a table.
 */
public class DisconnectionProtectionData {

    private int tableId;
    private int playerId;
    private long reconnectTimeSeconds;

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public long getReconnectTimeSeconds() {
        return reconnectTimeSeconds;
    }
}
