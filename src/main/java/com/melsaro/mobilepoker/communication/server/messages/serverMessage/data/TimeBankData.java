/*
 * Reports a player's time bank on a table, with its call time and a flag saying whether a game
 * timer should also start.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * A player's time bank that started on a table.
 */
public class TimeBankData {

    private int tableId;
    private int playerId;
    private long callTime;
    private boolean startGameTimer;

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public long getCallTime() {
        return callTime;
    }

    public boolean isStartGameTimer() {
        return startGameTimer;
    }
}
