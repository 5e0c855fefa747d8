/*
 * Forwards disconnection protection events from the server to listeners, but only when the event's
 * table is known to PokerData and is the active one. PokerData, given at construction, is the
 * shared state used for both the table lookup and the active table id.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.DisconnectionProtectionData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Passes a player's disconnection protection on the active table.
 */
public class DisconnectionProtectionController extends DefaultController<DisconnectionProtectionCallback> {

    /**
     * Shared table and session state, read on every event and never replaced.
     */
    private final PokerData pokerData;

    public DisconnectionProtectionController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleDisconnectionProtection(DisconnectionProtectionData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null || data.getTableId() != pokerData.getActiveTableId()) {
            return;
        }
        // The player id and reconnect seconds go through unchanged; the looked-up TableData is
        // used only for the check above.
        dispatchData(callback -> callback.onDisconnectionProtection(data.getPlayerId(), data.getReconnectTimeSeconds()));
    }
}
