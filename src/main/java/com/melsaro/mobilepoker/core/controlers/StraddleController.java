/*
 * Forwards straddle changes to the screen of the active table. Like the other table controllers,
 * it resolves the table by id. It passes the table data rather than the message, so the callbacks
 * get the straddle state through the table.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StraddleData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Tells the active table that its straddle state changed.
 */
public class StraddleController extends DefaultController<StraddleCallback> {

    private final PokerData pokerData;

    public StraddleController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleStraddle(StraddleData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null || data.getTableId() != pokerData.getActiveTableId()) {
            return;
        }
        dispatchData(callback -> callback.onStraddleStatusChanged(tableData));
    }
}
