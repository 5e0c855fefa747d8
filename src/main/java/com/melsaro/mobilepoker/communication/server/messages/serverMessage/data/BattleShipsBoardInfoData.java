/*
 * Read-only; the table id is the only value it holds.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * The battle-ships side game board the server keeps for a table.
 */
public class BattleShipsBoardInfoData {

    private int tableId;

    public int getTableId() {
        return tableId;
    }
}
