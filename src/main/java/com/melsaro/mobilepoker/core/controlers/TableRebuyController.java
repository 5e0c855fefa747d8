/*
 * Turns the server's rebuy, add-on and re-entry questions into calls on the TableRebuyCallback
 * listeners. Each handler looks the table up in the shared PokerData and goes on only when that
 * table is open and active. It then adds what the matching prompt needs: the cash balance for a
 * rebuy, the table for an add-on, and the tournaments with the table's currency for a re-entry.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskPlayerAddOnData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskPlayerReBuyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskPlayerReEntryData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.table.callbacks.TableRebuyCallback;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Asks the member of the active table to rebuy, to take the add-on or to re-enter.
 */
public class TableRebuyController extends DefaultController<TableRebuyCallback> {

    /**
     * The shared state read on each question; nothing is stored here between questions.
     */
    private final PokerData pokerData;

    public TableRebuyController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleAskPlayerReBuy(AskPlayerReBuyData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null || data.getTableId() != pokerData.getActiveTableId()) {
            return;
        }
        // This is the member's cash in the table's currency, with its free value set to cash less
        // cash on tables. It is null when no cash account exists in that currency, and the null is
        // passed on.
        PlayerBalanceData balanceData = pokerData.getCashCurrencyBalance(tableData.getCurrencyData().getId());
        dispatchData(callback -> callback.askPlayerReBuy(tableData, balanceData));
    }

    @Override
    protected void handleAskPlayerAddOn(AskPlayerAddOnData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null || data.getTableId() != pokerData.getActiveTableId()) {
            return;
        }
        // Only the table goes with an add-on; the message adds nothing else.
        dispatchData(callback -> callback.askPlayerAddOn(tableData));
    }

    @Override
    protected void handleAskPlayerReEntry(AskPlayerReEntryData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null || data.getTableId() != pokerData.getActiveTableId()) {
            return;
        }
        // The tournaments come from the message and the currency from the open table, so the
        // prompt shows amounts in the currency that table is played in.
        dispatchData(callback -> callback.askPlayerReEntry(data.getTournamentSummaries(), tableData.getCurrencyData()));
    }
}
