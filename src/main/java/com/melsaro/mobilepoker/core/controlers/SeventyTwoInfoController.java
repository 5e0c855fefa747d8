/*
 * Forwards the 7-2 side game message of the active table to the callbacks. The table lookup serves
 * only as a filter: the callbacks receive the message itself, not the table data.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.SeventyTwoInfoData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Passes the 7-2 side game info of the active table.
 */
public class SeventyTwoInfoController extends DefaultController<SeventyTwoInfoCallback> {

    /**
     * Source of the tables and of the active table id.
     */
    private final PokerData pokerData;

    public SeventyTwoInfoController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleSeventyTwoInfo(SeventyTwoInfoData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null || data.getTableId() != pokerData.getActiveTableId()) {
            return;
        }
        dispatchData(callback -> callback.onSeventyTwoInfo(data));
    }
}
