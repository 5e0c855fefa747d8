/*
 * Read-only; it carries only the table id, not the change itself.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * A change of a table's state that touches the local player's seat.
 */
public class InfoTableData {

    private int tableId;

    public int getTableId() {
        return tableId;
    }
}
