/*
 * Holds only the table id given to its constructor, for a waiting member who has now been seated.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * The table at which the member, waiting for a seat, got seated.
 */
public class WaitingPlayerSeatedData {

    private int tableId;

    public WaitingPlayerSeatedData(int tableId) {
        this.tableId = tableId;
    }

    public int getTableId() {
        return tableId;
    }
}
