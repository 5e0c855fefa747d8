/*
 * Read-only: a table id and the number of cards that may be discarded there.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * How many cards the local player may discard on a draw-game table.
 */
public class DiscardCardCountData {

    private int tableId;
    private int count;

    public int getTableId() {
        return tableId;
    }

    public int getCount() {
        return count;
    }
}
