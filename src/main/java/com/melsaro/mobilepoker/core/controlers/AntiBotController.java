/*
 * Forwards an anti-bot question only when it names a known table that is also the active one. It
 * passes the data object, as received, to every registered screen.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.AntiBotQuestionData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Passes the anti-bot question of the active table on.
 */
public class AntiBotController extends DefaultController<AntiBotCallback> {

    private final PokerData pokerData;

    public AntiBotController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleAntiBotQuestion(AntiBotQuestionData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getTableId());
        // A question for a background table is dropped rather than kept, so it does not appear
        // later when that table becomes active.
        if (tableData == null || data.getTableId() != pokerData.getActiveTableId()) {
            return;
        }
        dispatchData(callback -> callback.displayAntiBotQuestion(data));
    }
}
