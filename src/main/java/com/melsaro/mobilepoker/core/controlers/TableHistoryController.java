/*
 * Forwards table log events and table switches to the TableHistoryCallback listeners, reading
 * tables from the shared PokerData. Log events pass only when their table is open and also the
 * active one. A switch passes whichever open table it names.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.LogEvent;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Passes the active table's log events, and the table after a switch.
 */
public class TableHistoryController extends DefaultController<TableHistoryCallback> {

    /**
     * The shared state that both handlers read on every call; this controller keeps no state of
     * its own.
     */
    private final PokerData pokerData;

    public TableHistoryController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    public void handleTableLogEvent(int tableId, LogEvent logEvent) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(tableId);
        if (tableData == null || tableId != pokerData.getActiveTableId()) {
            return;
        }
        dispatchData(callback -> callback.logTableEvent(logEvent));
    }

    @Override
    protected void handleSwitchTable(int tableId) {
        // A tableId of -1 means the active table.
        TableData tableData = tableId == -1 ? pokerData.getActiveTable() : pokerData.getTableData(tableId);
        // When the id names no open table, the lookup gives null and no listener is told of the
        // switch.
        if (tableData == null) {
            return;
        }
        dispatchData(callback -> callback.tableInformation(tableData));
    }
}
