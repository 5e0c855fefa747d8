package com.melsaro.mobilepoker.communication.local.requests.messages.data;

/**
 * The local member left a table: the table to forget.
 */
public class LocalLeaveTableData {

    private final int tableId;

    public LocalLeaveTableData(int tableId) {
        this.tableId = tableId;
    }

    public int getTableId() {
        return tableId;
    }
}
