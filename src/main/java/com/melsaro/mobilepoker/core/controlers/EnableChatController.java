/*
 * Keeps the chat in step with tables. Chat enable events are forwarded only for the active table,
 * and a table switch forwards the table being switched to. Both paths attach the member profile
 * read from the shared PokerData when they dispatch.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EnableChatData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Tells the chat which table it belongs to and whether it is enabled there.
 */
public class EnableChatController extends DefaultController<EnableChatCallback> {

    private final PokerData pokerData;

    public EnableChatController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleEnableChat(EnableChatData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null || data.getTableId() != pokerData.getActiveTableId()) {
            return;
        }
        // The looked-up TableData is passed, not just its id, so listeners get the whole table.
        dispatchData(callback -> callback.enableChat(tableData, pokerData.getMemberProfile(), data.isEnable()));
    }

    @Override
    protected void handleSwitchTable(int tableId) {
        // A tableId of -1 means the active table.
        TableData tableData = tableId == -1 ? pokerData.getActiveTable() : pokerData.getTableData(tableId);
        // An unknown id, or a null result from getActiveTable for -1, ends here without a
        // dispatch.
        if (tableData == null) {
            return;
        }
        // Unlike enable events, switches are not limited to the active table.
        dispatchData(callback -> callback.onTableChanged(tableData, pokerData.getMemberProfile(), true));
    }
}
