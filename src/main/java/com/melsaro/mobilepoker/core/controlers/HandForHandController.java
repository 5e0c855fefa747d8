/*
 * Forwards hand-for-hand start and end events to listeners, only for a table known to PokerData
 * that is also the active table. PokerData is the shared state given at construction.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandForHandData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Tells the active tournament table when hand-for-hand play starts or ends.
 */
public class HandForHandController extends DefaultController<HandForHandCallback> {

    private final PokerData pokerData;

    public HandForHandController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleHandForHand(HandForHandData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null || data.getTableId() != pokerData.getActiveTableId()) {
            return;
        }
        // Only the enabled flag is passed; the table id is not needed, because it matched the
        // active table.
        dispatchData(callback -> callback.onHandForHandChanged(data.isEnabled()));
    }
}
