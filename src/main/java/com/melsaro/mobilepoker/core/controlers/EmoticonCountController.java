/*
 * Forwards the member's remaining emoticon count from server events to listeners, only for a table
 * known to PokerData that is also the active table. PokerData is the shared state given at
 * construction.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EmoticonCountData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Passes how many emoticons the member has left at the active table.
 */
public class EmoticonCountController extends DefaultController<EmoticonCountCallback> {

    private final PokerData pokerData;

    public EmoticonCountController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleEmoticonCount(EmoticonCountData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null || data.getTableId() != pokerData.getActiveTableId()) {
            return;
        }
        // Only the count is passed; the table id is dropped, because by this point it is the
        // active table's.
        dispatchData(callback -> callback.onEmoticonCount(data.getCount()));
    }
}
