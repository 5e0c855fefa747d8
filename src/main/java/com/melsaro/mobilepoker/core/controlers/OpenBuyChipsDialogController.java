/*
 * Handles a request to open the buy-chips dialog. It reads the active table from pokerData and
 * drops the request when none is active. Otherwise it looks up the cash balance for the table's
 * currency id, then passes the table and the balance to the callbacks.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Opens the buy-chips dialog of the active table with the member's balance in its currency.
 */
public class OpenBuyChipsDialogController extends DefaultController<OpenBuyChipsDialogCallback> {

    private final PokerData pokerData;

    public OpenBuyChipsDialogController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleOpenBuyChipsDialog() {
        TableData activeTable = pokerData.getActiveTable();
        if (activeTable == null) {
            return;
        }
        PlayerBalanceData balanceData = pokerData.getCashCurrencyBalance(activeTable.getCurrencyData().getId());
        dispatchData(callback -> callback.openBuyChipsDialog(activeTable, balanceData));
    }
}
