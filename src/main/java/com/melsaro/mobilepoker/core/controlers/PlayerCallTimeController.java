/*
 * Forwards call-time changes to the screen of the active table. The handler resolves the message's
 * table id in pokerData and passes the table itself rather than the message, so the callbacks get
 * the call-time state through the table data.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerCallTimeData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Tells the active table that its players' call-time state changed.
 */
public class PlayerCallTimeController extends DefaultController<PlayerCallTimeCallback> {

    /**
     * Source of the tables and of the active table id.
     */
    private final PokerData pokerData;

    public PlayerCallTimeController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handlePlayerCallTime(PlayerCallTimeData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null || data.getTableId() != pokerData.getActiveTableId()) {
            return;
        }
        dispatchData(callback -> callback.onPlayersCallTimeStatusChanged(tableData));
    }
}
