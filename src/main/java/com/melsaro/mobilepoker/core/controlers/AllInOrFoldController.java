/*
 * Filters the server's all-in-or-fold events down to the active table. It forwards that table's
 * visibility flag and its call and bet amounts, unchanged, to every registered screen.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AllInOrFoldData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Shows or hides the all-in-or-fold controls of the active table.
 */
public class AllInOrFoldController extends DefaultController<AllInOrFoldCallback> {

    /**
     * Holds the table map and the active table id that the filter compares against.
     */
    private final PokerData pokerData;

    public AllInOrFoldController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleAllInOrFold(AllInOrFoldData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getTableId());
        // Example: with table 7 active, an event for the known table 9 stops here.
        if (tableData == null || data.getTableId() != pokerData.getActiveTableId()) {
            return;
        }
        dispatchData(callback -> callback.onAllInOrFoldUpdateRequest(data.isVisible(), data.getCallAmount(), data.getBetAmount()));
    }
}
