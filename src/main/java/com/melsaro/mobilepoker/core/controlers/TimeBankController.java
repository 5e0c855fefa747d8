/*
 * Forwards the server's time bank message to the TimeBankCallback listeners, but only when its
 * table is open in PokerData and is the active one. The player id, the call time and the
 * start-game-timer flag are taken straight from the message.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TimeBankData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Tells the active table that a player's time bank started.
 */
public class TimeBankController extends DefaultController<TimeBankCallback> {

    private final PokerData pokerData;

    public TimeBankController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleTimeBank(TimeBankData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null || data.getTableId() != pokerData.getActiveTableId()) {
            return;
        }
        // The three values are copied out of the message; the table is looked up only for the
        // check above and is not passed on.
        dispatchData(callback -> callback.onTimeBankStart(data.getPlayerId(), data.getCallTime(), data.isStartGameTimer()));
    }
}
