/*
 * Names the table and the player who started a rabbit hunt there.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * A player started a rabbit hunt on a table.
 */
public class StartedRabbitHuntingData {

    private int tableId;
    private int playerId;

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }
}
