/*
 * Immutable record of a leave: the table id, plus a flag that tells the reader whether to ask the
 * member before forgetting the table.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

/**
 * The local member left a table: the table to forget; or, while it plays a hand there, the
 * member must be asked first.
 */
public class LocalLeaveTableData {

    private final int tableId;
    private final boolean askFirst;

    /**
     * Defaults askFirst to false, so new LocalLeaveTableData(7) means leave table 7 at once.
     */
    public LocalLeaveTableData(int tableId) {
        this(tableId, false);
    }

    public LocalLeaveTableData(int tableId, boolean askFirst) {
        this.tableId = tableId;
        this.askFirst = askFirst;
    }

    public boolean isAskFirst() {
        return askFirst;
    }

    public int getTableId() {
        return tableId;
    }
}
