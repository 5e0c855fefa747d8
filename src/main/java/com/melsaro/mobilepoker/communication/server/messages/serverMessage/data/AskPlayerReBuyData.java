/*
 * Read-only; the table id is the only value it holds.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * The server asks the member to rebuy at a table.
 */
public class AskPlayerReBuyData {

    private int tableId;

    public int getTableId() {
        return tableId;
    }
}
